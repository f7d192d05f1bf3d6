// Stand-in for the media player's playback-stats listener: the frame counts and errors it gathers.
package analytics;

import media.PlaybackException;

public abstract class MetricsListener implements AnalyticsListener {
    public long droppedFrames;
    public long playedFrames;
    public PlaybackException pendingError;
    public int ioErrorType;
}
