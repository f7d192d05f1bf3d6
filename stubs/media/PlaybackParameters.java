// Stand-in for the media player's playback parameters, passed to listeners as they are.
package media;

public final class PlaybackParameters {
}
