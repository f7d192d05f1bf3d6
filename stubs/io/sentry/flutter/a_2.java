// Stand-in for a bundled library's unsupported-type report (shrunken name): it throws.
package io.sentry.flutter;

public final class a_2 {
    private a_2() {}

    public static void e() {
        throw new IllegalArgumentException("Unsupported closeable type");
    }
}
