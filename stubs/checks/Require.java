// Stand-in for Play services' Preconditions null checks.
package checks;

public final class Require {
    private Require() {}

    public static Object checkNotNull(Object value) {
        if (value == null) throw new NullPointerException("null reference");
        return value;
    }

    public static Object checkNotNullWithMessage(String message, Object value) {
        if (value == null) throw new NullPointerException(message);
        return value;
    }
}
