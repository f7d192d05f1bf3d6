package io.sentry.android.core.performance;

import android.os.SystemClock;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * App-start state: when the process started (A, uptime millis), how many activities have been
 * created since (C), and whether the first frame was drawn (D).
 */
public final class g_2 {

    /** How long after the process start the app start may still be extended. */
    public static final long MAX_APP_START_MILLIS = 60000;

    /**
     * Fixed at construction. Uptime stops during deep sleep, so a suspended device does not age
     * the start.
     */
    public long A = SystemClock.uptimeMillis();

    public final AtomicInteger C = new AtomicInteger();

    public final AtomicBoolean D = new AtomicBoolean();

    /** True while the app start lies within MAX_APP_START_MILLIS of now; without checkTimeout, always. */
    public boolean g(final boolean checkTimeout) {
        // With A = 1000, now = 61000 gives 60000, still in time; now = 61001 gives 60001, which is
        // past the limit.
        return !checkTimeout || SystemClock.uptimeMillis() - A <= MAX_APP_START_MILLIS;
    }
}
