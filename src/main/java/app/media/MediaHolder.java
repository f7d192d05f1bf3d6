package app.media;

import android.net.Uri;
import app.playlist.Track;
import java.util.HashMap;

/** Holds the playlist tracker, which keeps one track per playlist URI. */
public class MediaHolder {
    /** The tracks by playlist URI. */
    public static final class Tracker {
        /**
         * Keyed by URI, so a playlist URI maps to at most one track.
         */
        public final HashMap<Uri, Track> tracks = new HashMap<>();
    }

    public final Tracker tracker = new Tracker();
}
