// Stand-in for the components library's failure reports: each one throws.
package errors;

public final class Callback {
    private Callback() {}

    public static void throwUndeclared(String prefix, Object key, String suffix) {
        throw new IllegalArgumentException(prefix + key + suffix);
    }

    public static void throwUnexpected() {
        throw new IllegalStateException("Unexpected provider");
    }
}
