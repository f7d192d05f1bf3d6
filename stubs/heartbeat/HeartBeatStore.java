// Stand-in for Firebase's heartbeat storage: the last day (UTC) a heartbeat was sent, per key.
package heartbeat;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

public final class HeartBeatStore {
    public static final String GLOBAL_KEY = "fire-global";

    /** Stored values; write applies a change to them. */
    public static final class Storage {
        public final Map<String, String> values = new HashMap<>();

        public synchronized void write(Runnable change) {
            change.run();
        }
    }

    public final Storage storage = new Storage();

    public static String formatDate(long millis) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format.format(new Date(millis));
    }

    /** True unless a heartbeat for key was already stored on the day of millis. */
    public boolean shouldSendHeartBeat(String key, long millis) {
        return !formatDate(millis).equals(storage.values.get(key));
    }
}
