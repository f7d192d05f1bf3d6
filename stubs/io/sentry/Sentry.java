// Stand-in for Sentry core's static entry point.
package io.sentry;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public final class Sentry {
    private static final SentryOptions OPTIONS = new SentryOptions();
    /** Breadcrumbs the current scopes kept, oldest first. */
    public static final List<Breadcrumb> BREADCRUMBS = new ArrayList<>();
    private static IScopes scopes = new IScopes() {
        @Override
        public SentryOptions getOptions() {
            return OPTIONS;
        }

        @Override
        public void endSession() {
            OPTIONS.getLogger().log(SentryLevel.DEBUG, "Session ended.");
        }

        @Override
        public void addBreadcrumb(Breadcrumb breadcrumb) {
            // No cap; Sentry keeps only the newest maxBreadcrumbs, default 100.
            BREADCRUMBS.add(breadcrumb);
        }
    };

    private Sentry() {}

    public static IScopes getCurrentScopes() {
        return scopes;
    }

    /** Deletes a stale cache file or directory with everything in it. */
    public static void f(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                f(child);
            }
        }
        file.delete();
    }
}
