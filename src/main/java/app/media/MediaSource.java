package app.media;

import android.net.Uri;

/** A media source, known by its URI. */
public class MediaSource {
    /**
     * The source's identity, fixed once the source is created.
     */
    public final Uri uri;

    public MediaSource(Uri uri) {
        this.uri = uri;
    }
}
