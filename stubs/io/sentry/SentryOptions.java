// Stand-in for Sentry core's options: the settings this app's code reads.
package io.sentry;

import android.os.Looper;
import android.util.Log;
import io.sentry.util.thread.IThreadChecker;

public class SentryOptions {
    /**
     * By default this logs to Logcat under the tag Sentry, with any level other than ERROR shown
     * as a warning; Sentry's own options default to a logger that does nothing.
     */
    private ILogger logger = new ILogger() {
        @Override
        public void log(SentryLevel level, String message) {
            Log.println(level == SentryLevel.ERROR ? Log.ERROR : Log.WARN, "Sentry", message);
        }

        @Override
        public void log(SentryLevel level, String message, Throwable throwable) {
            log(level, message + ": " + throwable);
        }
    };

    private final ReplayController replayController = () -> {};
    private final IContinuousProfiler continuousProfiler = isTerminating -> {};
    private final IThreadChecker threadChecker = () -> Looper.getMainLooper().isCurrentThread();
    private final long shutdownTimeoutMillis = 2000;

    public ReplayController getReplayController() {
        return replayController;
    }

    public IContinuousProfiler getContinuousProfiler() {
        return continuousProfiler;
    }

    public IThreadChecker getThreadChecker() {
        return threadChecker;
    }

    public long getShutdownTimeoutMillis() {
        return shutdownTimeoutMillis;
    }

    public ILogger getLogger() {
        return logger;
    }

    public void setLogger(ILogger logger) {
        this.logger = logger;
    }
}
