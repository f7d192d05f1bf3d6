// Stand-in for the media library's Assertions.checkArgument.
package media;

public final class Checks {
    private Checks() {}

    public static void checkArgument(boolean condition) {
        if (!condition) throw new IllegalArgumentException();
    }
}
