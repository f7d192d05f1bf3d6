// Stand-in for the media player's PlaybackException.
package media;

public final class PlaybackException extends Exception {
    public PlaybackException(String message) {
        super(message);
    }
}
