// Stand-in for Sentry core's LoggerBatchProcessor: its options and executor service.
package io.sentry.logger;

import io.sentry.ISentryExecutorService;
import io.sentry.SentryOptions;

public final class LoggerBatchProcessor {
    public final SentryOptions options;
    public final ISentryExecutorService executorService;

    public LoggerBatchProcessor(SentryOptions options, ISentryExecutorService executorService) {
        this.options = options;
        this.executorService = executorService;
    }
}
