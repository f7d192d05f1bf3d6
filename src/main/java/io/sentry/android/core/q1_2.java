package io.sentry.android.core;

import android.os.ProfilingResult;
import io.sentry.ILogger;
import java.util.function.Consumer;

/** Waits for Perfetto profiling results: g is the waiting consumer (guarded by e), i the listener. */
public final class q1_2 {
    public final ILogger a;
    public final Object e = new Object();
    /**
     * Null when nobody waits. The timeout then tells i null; otherwise it tells i NOT_RECORDED and
     * replaces g with a p1_2.
     */
    public Consumer<ProfilingResult> g;
    public io.sentry.android.core.internal.profiling.a_2 i;

    public q1_2(final ILogger logger) {
        this.a = logger;
    }
}
