// Stand-in for Play services' helpers used here: error delivery to an auth callback and the transport's logging.
package support;

import android.util.Log;
import auth.AuthCallback;
import auth.AuthException;

public final class CommonUtils {
    public static void deliverError(AuthCallback callback, AuthException error) {
        callback.onError(error);
    }

    public static String logTag(String tag) {
        return "TransportRuntime." + tag;
    }

    public static void logError(String tag, String message, Throwable error) {
        Log.e(logTag(tag), message, error);
    }

    public static void logDebug(String tag, String format, Object arg) {
        if (Log.isLoggable(logTag(tag), Log.DEBUG)) {
            Log.d(logTag(tag), String.format(format, arg));
        }
    }
}
