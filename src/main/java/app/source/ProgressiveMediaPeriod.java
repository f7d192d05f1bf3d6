package app.source;

import app.timeline.MediaTimeline;

/** A progressive media period: takes the extractor's timeline and reports it once prepared. */
public class ProgressiveMediaPeriod {
    /** Told when the prepared period's timeline changes. */
    public interface Listener {
        void onTimelineChanged(long durationUs, boolean isSeekable, boolean isLive);
    }

    public final Listener listener;
    /** Stream headers (such as ICY), which hide the real timeline. */
    public final Object header;
    public final boolean lengthKnown;
    public MediaTimeline timeline;
    public long durationUs;
    public boolean isLive;
    public int dataType;
    /**
     * Set only by tryFinishPrepare and never cleared here.
     */
    public boolean prepared;

    public ProgressiveMediaPeriod(Listener listener, Object header, boolean lengthKnown) {
        this.listener = listener;
        this.header = header;
        this.lengthKnown = lengthKnown;
    }

    /** Prepared once a timeline is there. */
    public void tryFinishPrepare() {
        // Guarded by prepared, so a second call does nothing even if the timeline changes.
        if (!prepared && timeline != null) {
            prepared = true;
        }
    }
}
