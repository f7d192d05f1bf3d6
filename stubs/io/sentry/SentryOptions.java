// Stand-in for Sentry core's options: the settings this app's code reads.
package io.sentry;

import android.util.Log;

public class SentryOptions {
    private ILogger logger = new ILogger() {
        @Override
        public void f(SentryLevel level, String message) {
            Log.println(level == SentryLevel.ERROR ? Log.ERROR : Log.WARN, "Sentry", message);
        }

        @Override
        public void t(SentryLevel level, String message, Throwable throwable) {
            f(level, message + ": " + throwable);
        }
    };

    public ILogger getLogger() {
        return logger;
    }

    public void setLogger(ILogger logger) {
        this.logger = logger;
    }
}
