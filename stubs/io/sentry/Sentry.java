// Stand-in for Sentry core's static entry point.
package io.sentry;

import java.io.File;

public final class Sentry {
    private static final SentryOptions OPTIONS = new SentryOptions();
    private static IScopes scopes = new IScopes() {
        @Override
        public SentryOptions getOptions() {
            return OPTIONS;
        }

        @Override
        public void endSession() {
            OPTIONS.getLogger().f(SentryLevel.DEBUG, "Session ended.");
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
