// Stand-in for Kotlin's Intrinsics: null-safe equality.
package runtime;

public final class Intrinsics {
    private Intrinsics() {}

    public static boolean areEqual(Object first, Object second) {
        return first == null ? second == null : first.equals(second);
    }
}
