package app.playlist;

import android.net.Uri;
import java.util.ArrayList;

/** One media playlist of a tracker: loads its URI, or reloads its own. */
public class Track {
    public final Uri uri;
    /** Set while a load is scheduled but not started. */
    public boolean loadPending;
    public boolean allowDeltaUpdates;
    /** The URIs loaded, in order. */
    public final ArrayList<Uri> loads = new ArrayList<>();

    public Track(Uri uri) {
        this.uri = uri;
    }

    public void load(Uri uri) {
        // Repeated URIs are kept, not merged.
        loads.add(uri);
    }

    public void reload(boolean allowDeltaUpdates) {
        this.allowDeltaUpdates = allowDeltaUpdates;
        // Reloading records this track's own URI, so loads keeps every reload in order.
        load(uri);
    }
}
