package app.player;

/** An update from the playback thread: the new state (info) and the operations it acknowledges. */
public class PlaybackInfo {
    public final Object info;
    /**
     * How many of the player's pending operations this update acknowledges.
     */
    public final int operationAcks;
    public final boolean positionDiscontinuity;
    /**
     * Meaningful only when positionDiscontinuity is set.
     */
    public final int discontinuityReason;

    public PlaybackInfo(Object info, int operationAcks, boolean positionDiscontinuity, int discontinuityReason) {
        this.info = info;
        this.operationAcks = operationAcks;
        this.positionDiscontinuity = positionDiscontinuity;
        this.discontinuityReason = discontinuityReason;
    }
}
