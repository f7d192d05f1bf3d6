package app.tasks;

import android.app.Activity;
import java.lang.ref.WeakReference;
import java.util.ArrayList;

/** The activities whose frame metrics are watched, and the listener added to each. */
public class Packet {
    public final ArrayList<WeakReference<Activity>> activities = new ArrayList<>();
    public Object listener;
}
