// Stand-in for Guava's ImmutableMap.Builder: entries in insertion order, a key given twice is refused.
package collect;

import immutable.FixedMap;
import java.util.LinkedHashMap;

public final class MapBuilder {
    private final LinkedHashMap<Object, Object> entries;

    /** expectedSize sizes the table; the second value is not used. */
    public MapBuilder(int expectedSize, int unused) {
        entries = new LinkedHashMap<>(expectedSize);
    }

    public MapBuilder put(Object key, Object value) {
        // Throws at put; Guava's builder throws only at build.
        if (entries.containsKey(key)) throw new IllegalArgumentException("Multiple entries with same key: " + key);
        entries.put(key, value);
        return this;
    }

    public FixedMap build() {
        return new FixedMap(entries);
    }
}
