/*
 * Exercises g1_2, whose reads must stop at its byte limit and whose close must skip what remains
 * of that limit, and g_2, whose run must finish both the ttid span and its transaction.
 */
package io.sentry.android.core;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import io.sentry.SentryTracer;
import java.io.BufferedInputStream;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import org.junit.Test;

public class SmallFilesTest {

    @Test
    public void boundedStreamStopsAtItsLimitAndCloseSkipsTheRest() throws IOException {
        BufferedInputStream in = new BufferedInputStream(new ByteArrayInputStream(new byte[] {1, 2, 3, 4, 5, 6, 7, 8}));
        g1_2 bounded = new g1_2(in, 6);
        assertEquals(1, bounded.read());
        byte[] buf = new byte[10];
        assertEquals(2, bounded.read(buf, 0, 2));
        assertArrayEquals(new byte[] {2, 3}, new byte[] {buf[0], buf[1]});
        assertEquals(1, bounded.skip(1));
        // After 1 + 2 bytes are read and 1 is skipped, 6 - 4 = 2 bytes of the limit remain, so
        // available and the next 10-byte read both give 2, though the source still holds more.
        assertEquals(2, bounded.available());
        assertEquals(2, bounded.read(buf, 0, 10));
        assertEquals(-1, bounded.read());
        assertEquals(-1, bounded.read(buf, 0, 10));

        g1_2 closed = new g1_2(in = new BufferedInputStream(new ByteArrayInputStream(new byte[] {1, 2, 3, 4})), 3);
        closed.read();
        closed.close();
        // With limit 3 and one byte read, close skips the other two, so the underlying stream next
        // yields byte 4.
        assertEquals(4, in.read());
        assertEquals(-1, closed.read());
    }

    @Test
    public void runnableFinishesTheTtidSpanAndTheTransaction() {
        SentryTracer transaction = new SentryTracer("ui.load");
        SentryTracer ttid = transaction.startChild("ui.load.initial_display");
        new g_2(new ActivityLifecycleIntegration(), transaction, ttid, 1).run();
        assertTrue(ttid.isFinished());
        assertTrue(transaction.isFinished());
    }
}
