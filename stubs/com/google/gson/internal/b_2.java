// Stand-in for a bundled library's precondition reporter (shrunken name): each report throws.
package com.google.gson.internal;

public final class b_2 {
    private b_2() {}

    /** Reports a failed state check. */
    public static void f(String message) {
        throw new IllegalStateException(message);
    }

    /** Reports a failed argument check. */
    public static void j(String message) {
        throw new IllegalArgumentException(message);
    }
}
