// Stand-in for the media player's cue group, passed to listeners as it is.
package text;

public final class CueGroup {
}
