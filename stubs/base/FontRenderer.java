// Stand-in for the media library's Util: null-safe equality.
package base;

import java.util.Objects;

public final class FontRenderer {
    private FontRenderer() {}

    public static boolean areEqual(Object a, Object b) {
        return Objects.equals(a, b);
    }
}
