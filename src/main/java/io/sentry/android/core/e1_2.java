package io.sentry.android.core;

import io.sentry.IScopes;

/** Ends the app's Sentry session when the app stays in the background (u: session tracking on). */
public final class e1_2 {
    public final IScopes t;
    /**
     * When false, no session is ended on backgrounding.
     */
    public final boolean u;

    public e1_2(final IScopes scopes, final boolean enableSessionTracking) {
        this.t = scopes;
        this.u = enableSessionTracking;
    }
}
