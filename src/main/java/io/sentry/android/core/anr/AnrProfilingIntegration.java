package io.sentry.android.core.anr;

/** Profiles the main thread around ANRs; t is when the main thread last answered. */
public final class AnrProfilingIntegration {
    /**
     * Volatile so the watchdog thread reads the main thread's latest write.
     */
    public volatile long t;
}
