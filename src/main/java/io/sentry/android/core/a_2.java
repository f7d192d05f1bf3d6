package io.sentry.android.core;

import java.util.concurrent.atomic.AtomicBoolean;

/** ANR watchdog state: when the main thread last answered (w), and whether an ANR is reported (x). */
public final class a_2 {
    public volatile long w;
    /**
     * Atomic, so threads can test and set it as one step.
     */
    public final AtomicBoolean x = new AtomicBoolean();
}
