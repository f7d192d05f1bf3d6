// Stand-in for Sentry core's scopes: the calls this app's code makes.
package io.sentry;

public interface IScopes {
    SentryOptions getOptions();

    void endSession();

    void addBreadcrumb(Breadcrumb breadcrumb);
}
