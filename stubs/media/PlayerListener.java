// Stand-in for the media player's Player.Listener: the events passed on here.
package media;

import java.util.List;
import text.CueGroup;

public interface PlayerListener {
    void onPlaybackParametersChanged(PlaybackParameters playbackParameters);

    void onAudioAttributesChanged(AudioAttributes audioAttributes);

    void onCueGroup(CueGroup cueGroup);

    void onMediaMetadataChanged(MediaMetadata mediaMetadata);

    void onCues(List cues);
}
