package app.player;

import app.analytics.Analytics;
import app.timeline.MediaTimeline;
import java.util.ArrayList;

/** The application-side player: its playback state, the acks it waits for and its tracks. */
public class Player {
    public final Analytics analytics = new Analytics();
    public final ArrayList<TrackState> trackStates = new ArrayList<>();
    /** Scratch period filled by timeline lookups. */
    public final MediaTimeline.Period period = new MediaTimeline.Period();
    /**
     * Replaced whole on each update, never changed in place.
     */
    public PeriodPosition playbackInfo;
    public int pendingOperationAcks;
    public boolean pendingDiscontinuity;
    public int pendingDiscontinuityReason;
    public int maskingWindowIndex;
    public long maskingPositionMs;
    /** The reason of the last position discontinuity applied, -1 when the last update had none. */
    public int lastDiscontinuityReason = -1;
    public long lastDiscontinuityPositionUs;

    public Player(PeriodPosition playbackInfo) {
        this.playbackInfo = playbackInfo;
    }

    public void updatePlaybackInfo(PeriodPosition newPlaybackInfo, int timelineChangeReason, boolean positionDiscontinuity,
            int discontinuityReason, long discontinuityPositionUs, int oldMaskingWindowIndex, boolean repeatCurrentItem) {
        playbackInfo = newPlaybackInfo;
        // -1 marks an update with no discontinuity, so a reason from an earlier update never
        // lingers.
        lastDiscontinuityReason = positionDiscontinuity ? discontinuityReason : -1;
        // Stored even without a discontinuity, so read it together with lastDiscontinuityReason.
        lastDiscontinuityPositionUs = discontinuityPositionUs;
    }
}
