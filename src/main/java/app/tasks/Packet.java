package app.tasks;

import android.app.Activity;
import java.lang.ref.WeakReference;
import java.util.ArrayList;

/** The activities whose frame metrics are watched, and the listener added to each. */
public class Packet {
    /**
     * Weak references, so watching an activity never keeps it from being collected.
     */
    public final ArrayList<WeakReference<Activity>> activities = new ArrayList<>();
    public Object listener;

    /** The watched activities still alive, in order. */
    public ArrayList<Activity> build() {
        ArrayList<Activity> live = new ArrayList<>();
        for (WeakReference<Activity> reference : activities) {
            // Null once the activity has been collected; such entries are skipped, not removed.
            Activity activity = reference.get();
            if (activity != null) {
                live.add(activity);
            }
        }
        return live;
    }
}
