// Stand-in for Sentry core's diagnostic logger.
package io.sentry;

public interface ILogger {
    void log(SentryLevel level, String message);

    void log(SentryLevel level, String message, Throwable throwable);
}
