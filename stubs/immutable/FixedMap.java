// Stand-in for Guava's ImmutableMap: a read-only copy of the entries it is built from.
package immutable;

import java.util.AbstractMap;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public final class FixedMap extends AbstractMap<Object, Object> {
    private final Map<Object, Object> entries;

    public FixedMap(Map<Object, Object> entries) {
        // Nulls accepted here; ImmutableMap rejects them.
        this.entries = Collections.unmodifiableMap(new LinkedHashMap<>(entries));
    }

    @Override
    public Object get(Object key) {
        return entries.get(key);
    }

    @Override
    public Set<Map.Entry<Object, Object>> entrySet() {
        return entries.entrySet();
    }
}
