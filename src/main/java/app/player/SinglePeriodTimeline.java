package app.player;

import app.timeline.MediaTimeline;
import java.util.Collections;

/** The playlist's timeline: one period, made of the timelines of its tracks in order. */
public class SinglePeriodTimeline extends MediaTimeline {
    public final MediaTimeline[] timelines;

    public SinglePeriodTimeline(Object periodUid, long periodOffsetUs, MediaTimeline... timelines) {
        // Duration is Long.MIN_VALUE + 1; never seekable; the single period sits at
        // periodOffsetUs.
        super(-9223372036854775807L, false, Collections.singletonMap(periodUid, periodOffsetUs));
        this.timelines = timelines;
    }
}
