// Stand-in for the media player's decoder counters, which its callers also lock on.
package player;

public final class Lock {
    public int droppedCount;
    public int renderedCount;
}
