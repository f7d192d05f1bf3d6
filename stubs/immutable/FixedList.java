// Stand-in for Guava's ImmutableList: a read-only list of the given items.
package immutable;

import java.util.AbstractList;

public final class FixedList extends AbstractList<Object> {
    private final Object[] items;

    public FixedList(Object... items) {
        // Nulls accepted; ImmutableList throws.
        this.items = items.clone();
    }

    @Override
    public Object get(int index) {
        return items[index];
    }

    @Override
    public int size() {
        return items.length;
    }
}
