// Stand-in for Sentry core's null-check reporter (shrunken name): each report throws.
package io.sentry;

public final class q0_2 {
    /** Reports a null where a value is required. */
    public static void g(String message) {
        throw new NullPointerException(message);
    }
}
