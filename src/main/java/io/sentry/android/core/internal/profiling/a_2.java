package io.sentry.android.core.internal.profiling;

import io.sentry.profiling.c_2;

/** Told the outcome of a profiling request. */
public interface a_2 {
    /**
     * The status may be null: with no waiting consumer, the timeout task reports null here.
     */
    void a(c_2 status);
}
