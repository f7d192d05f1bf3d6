package io.sentry.android.core;

import android.os.ProfilingResult;
import io.sentry.SentryLevel;
import java.util.function.Consumer;

/** Takes a Perfetto result that came when no one waits any more: it is logged and dropped. */
public final class p1_2 implements Consumer<ProfilingResult> {
    public final q1_2 a;

    public p1_2(final q1_2 profiler) {
        this.a = profiler;
    }

    /**
     * Set as the waiting consumer once the wait times out, so a late result is only logged, never
     * delivered.
     */
    @Override
    public void accept(final ProfilingResult result) {
        // The result itself is ignored. Only the owning profiler's logger is used.
        a.a.log(SentryLevel.DEBUG, "Dropped a Perfetto profiling result that came after the timeout.");
    }
}
