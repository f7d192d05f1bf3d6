package app.pool;

/** A linked queue of nodes from head to tail; emptied nodes go back to the recycler. */
public class NodeQueue {
    public Object head;
    public Object tail;
    public int count;
    public long totalSize;
    /**
     * Set once; emptied nodes are returned to it rather than dropped.
     */
    public final Object recycler;

    public NodeQueue(Object recycler) {
        this.recycler = recycler;
    }
}
