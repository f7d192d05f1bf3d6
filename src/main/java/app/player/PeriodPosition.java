package app.player;

import mediasource.PeriodKey;
import app.timeline.MediaTimeline;

/** The player's playback state: timeline, playing period and positions in it. */
public class PeriodPosition {
    public final MediaTimeline timeline;
    /**
     * Identifies a period inside timeline; look it up in that same timeline.
     */
    public final PeriodKey periodId;
    /** Where playback of the period was asked to start. */
    public final long startPositionUs;
    /** Where playback is now. */
    public final long positionUs;

    /**
     * Both positions are in microseconds, as the Us suffix marks.
     */
    public PeriodPosition(MediaTimeline timeline, PeriodKey periodId, long startPositionUs, long positionUs) {
        this.timeline = timeline;
        this.periodId = periodId;
        this.startPositionUs = startPositionUs;
        this.positionUs = positionUs;
    }
}
