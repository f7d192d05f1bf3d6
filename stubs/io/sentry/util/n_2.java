// Stand-in for Sentry's random holder (shrunken name): the shared random source.
package io.sentry.util;

public final class n_2 {
    private static final k_2 RANDOM = new k_2();

    private n_2() {}

    public static k_2 a() {
        return RANDOM;
    }
}
