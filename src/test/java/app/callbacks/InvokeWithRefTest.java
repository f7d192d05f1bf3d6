/*
 * Checks that an InvokeWithRef made from a Ref.ObjectRef reads the ref's element when invoked, not
 * when constructed, and passes it to the wrapped function.
 */
package app.callbacks;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.List;
import kotlin.Unit;
import kotlin.jvm.internal.Ref;
import org.junit.Test;

public class InvokeWithRefTest {

    @Test
    public void callsBackWithTheElementHeldAtCallTime() {
        List<Object> seen = new ArrayList<>();
        Ref.ObjectRef<Object> ref = new Ref.ObjectRef<>();
        ref.element = "before";
        InvokeWithRef call = new InvokeWithRef(value -> {
            seen.add(value);
            return Unit.INSTANCE;
        }, ref);
        // The element changes after construction, so the assertion holds only if the element is
        // read inside invoke.
        ref.element = "after";
        call.invoke();
        assertEquals(List.of("after"), seen);
    }
}
