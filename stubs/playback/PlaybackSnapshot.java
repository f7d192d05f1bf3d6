// Stand-in for the media player's PlaybackInfo: the timeline and the playing period.
package playback;

import media.TimelineData;
import mediasource.PeriodKey;

public final class PlaybackSnapshot {
    public final TimelineData timeline;
    public final PeriodKey periodId;

    public PlaybackSnapshot(TimelineData timeline, PeriodKey periodId) {
        this.timeline = timeline;
        this.periodId = periodId;
    }
}
