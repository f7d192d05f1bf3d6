// Stand-in for the media player's internal player: its current state, and the listener it is to renderers.
package player;

import media.PlaybackParameters;

public final class PlayerHolder {
    /** The player's current playback state. */
    public static final class State {
        public PlaybackParameters playbackParameters;
    }

    public final State state = new State();
}
