// Stand-in for Sentry core's executor service: close(timeoutMillis) finishes the pending work, waiting at most timeoutMillis.
package io.sentry;

public interface ISentryExecutorService {
    void close(long timeoutMillis);
}
