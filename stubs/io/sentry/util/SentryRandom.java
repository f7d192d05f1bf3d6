// Stand-in for Sentry's SentryRandom: the shared random source.
package io.sentry.util;

public final class SentryRandom {
    private static final Random RANDOM = new Random();

    private SentryRandom() {}

    /**
     * One instance for all threads; Sentry's keeps one per thread.
     */
    public static Random current() {
        return RANDOM;
    }
}
