// Stand-in for the media player's load event info.
package source;

public final class LoadEventInfo {
}
