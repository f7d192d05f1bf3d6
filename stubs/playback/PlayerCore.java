// Stand-in for the media player (no engine): its state is the playback snapshot and position its owner sets,
// read on the thread that made it.
package playback;

import media.TimelineData;

public final class PlayerCore {
    private final Thread applicationThread = Thread.currentThread();
    public PlaybackSnapshot playbackInfo;
    public long positionMs;

    public PlayerCore(PlaybackSnapshot playbackInfo) {
        this.playbackInfo = playbackInfo;
    }

    public void verifyApplicationThread() {
        if (Thread.currentThread() != applicationThread) throw new IllegalStateException("Player is accessed on the wrong thread");
    }

    public TimelineData getCurrentTimeline() {
        verifyApplicationThread();
        return playbackInfo.timeline;
    }

    /**
     * Unlike the media player, the getters from here on skip the thread check.
     */
    public boolean isPlayingAd() {
        return playbackInfo.periodId.adGroupIndex != -1;
    }

    public long getCurrentPosition() {
        return positionMs;
    }

    public int getCurrentAdGroupIndex() {
        return isPlayingAd() ? playbackInfo.periodId.adGroupIndex : -1;
    }

    public int getCurrentAdIndexInAdGroup() {
        return isPlayingAd() ? playbackInfo.periodId.adIndexInAdGroup : -1;
    }
}
