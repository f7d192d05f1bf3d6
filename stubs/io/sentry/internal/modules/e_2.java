// Stand-in for Sentry core's modules loader (shrunken name): a() loads the module list from b once.
package io.sentry.internal.modules;

import java.util.Map;
import java.util.function.Supplier;

public final class e_2 {
    public final Supplier<Map<String, String>> b;
    public volatile Map<String, String> c;

    public e_2(Supplier<Map<String, String>> source) {
        this.b = source;
    }

    public synchronized void a() {
        if (c == null) {
            c = b.get();
        }
    }
}
