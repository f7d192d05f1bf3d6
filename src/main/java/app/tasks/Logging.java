package app.tasks;

import android.util.Log;

/** Logging for the player's messages. */
public final class Logging {
    private Logging() {}

    public static void error(String tag, String message, Throwable error) {
        // The error's stack trace is logged along with the message.
        Log.e(tag, message, error);
    }
}
