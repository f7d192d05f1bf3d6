package app.timeline;

import java.util.Collections;

/** Stands in for a timeline not known yet: no periods, not seekable. */
public class PlaceholderTimeline extends MediaTimeline {
    public PlaceholderTimeline(long durationUs) {
        // No periods, so isEmpty is true and getPeriod throws for any uid.
        super(durationUs, false, Collections.emptyMap());
    }
}
