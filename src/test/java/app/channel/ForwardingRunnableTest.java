/*
 * Checks that ForwardingRunnable does not call its callback itself. It hands a runnable to the
 * Completer's executor, and the callback runs only when that queued runnable runs.
 */
package app.channel;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.List;
import org.junit.Test;

public class ForwardingRunnableTest {

    @Test
    public void runHandsTheCallbackToTheOwnersDispatcher() {
        List<Runnable> executed = new ArrayList<>();
        List<String> calls = new ArrayList<>();
        new ForwardingRunnable(new Completer(executed::add, null), () -> calls.add("called"), 1).run();
        assertEquals(List.of(), calls);
        executed.get(0).run();
        assertEquals(List.of("called"), calls);
    }
}
