// Stand-in for androidx's colour filter LRU cache: one PorterDuffColorFilter per colour and mode.
package widget;

import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.util.LruCache;
import java.util.List;

public final class ColorFilterCache {
    private static final LruCache<List<Object>, PorterDuffColorFilter> CACHE = new LruCache<>(6);

    private ColorFilterCache() {}

    public static PorterDuffColorFilter getColorFilter(int color, PorterDuff.Mode mode) {
        List<Object> key = List.of(color, mode);
        PorterDuffColorFilter filter = CACHE.get(key);
        if (filter == null) {
            filter = new PorterDuffColorFilter(color, mode);
            CACHE.put(key, filter);
        }
        return filter;
    }
}
