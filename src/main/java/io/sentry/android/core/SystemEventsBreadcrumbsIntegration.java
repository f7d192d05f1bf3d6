package io.sentry.android.core;

import io.sentry.SentryOptions;

/** Adds breadcrumbs for system events once started with its options r. */
public final class SystemEventsBreadcrumbsIntegration {
    public final SentryOptions r;
    public volatile boolean s;

    public SystemEventsBreadcrumbsIntegration(final SentryOptions options) {
        this.r = options;
    }

    public void C(final SentryOptions options) {
        s = true;
    }
}
