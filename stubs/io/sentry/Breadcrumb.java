// Stand-in for Sentry core's breadcrumb: a plain holder of one recorded event.
package io.sentry;

import java.util.HashMap;
import java.util.Map;

public final class Breadcrumb {
    public final String type;
    public final String category;
    public final Map<String, Object> data = new HashMap<>();

    public Breadcrumb(String type, String category) {
        this.type = type;
        this.category = category;
    }
}
