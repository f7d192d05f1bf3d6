// Stand-in for Sentry core's executor service: a(timeout) finishes the pending work, waiting at most timeoutMillis.
package io.sentry;

public interface ISentryExecutorService {
    void a(long timeoutMillis);
}
