package app.provider;

import java.util.ArrayList;
import java.util.List;
import providers.Supplier;

/** Collects suppliers until its values exist (values null), then their values. */
public class Queue {
    public final List<Supplier<?>> pending = new ArrayList<>();
    /**
     * Null until the values exist; until then suppliers collect in pending.
     */
    public List<Object> values;
}
