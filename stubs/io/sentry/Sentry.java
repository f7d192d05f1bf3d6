// Stand-in for Sentry core's static entry point.
package io.sentry;

public final class Sentry {
    private static final SentryOptions OPTIONS = new SentryOptions();
    private static IScopes scopes = () -> OPTIONS;

    private Sentry() {}

    public static IScopes getCurrentScopes() {
        return scopes;
    }
}
