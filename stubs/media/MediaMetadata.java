// Stand-in for the media player's media metadata, passed to listeners as they are.
package media;

public final class MediaMetadata {
}
