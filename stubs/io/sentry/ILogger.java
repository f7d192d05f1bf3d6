// Stand-in for Sentry core's diagnostic logger.
package io.sentry;

public interface ILogger {
    void f(SentryLevel level, String message);

    void t(SentryLevel level, String message, Throwable throwable);
}
