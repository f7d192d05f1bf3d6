// Stand-in for the media player's audio attributes, passed to listeners as they are.
package media;

public final class AudioAttributes {
}
