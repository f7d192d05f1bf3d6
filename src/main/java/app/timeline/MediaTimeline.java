package app.timeline;

import java.util.Map;

/** A timeline: its duration, whether it can be seeked, and its periods with their offsets in the window. */
public class MediaTimeline {
    /** One period's place in the window. */
    public static final class Period {
        public long offsetUs;
    }

    private final long durationUs;
    private final boolean seekable;
    private final Map<Object, Long> periodOffsetsUs;

    public MediaTimeline(long durationUs, boolean seekable, Map<Object, Long> periodOffsetsUs) {
        this.durationUs = durationUs;
        this.seekable = seekable;
        this.periodOffsetsUs = periodOffsetsUs;
    }

    public boolean isEmpty() {
        // Empty means no periods, whatever the duration.
        return periodOffsetsUs.isEmpty();
    }

    public long getDurationUs() {
        return durationUs;
    }

    public boolean isSeekable() {
        return seekable;
    }

    public Period getPeriod(Object uid, Period period) {
        // Fills and returns the period passed in so callers can reuse one object; uid must be one
        // of this timeline's periods, or unboxing null throws.
        period.offsetUs = periodOffsetsUs.get(uid);
        return period;
    }
}
