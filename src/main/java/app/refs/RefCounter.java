package app.refs;

/** Counts references; the callback is released when the last one goes. */
public class RefCounter {
    /** Told when the count reaches zero. */
    public interface Callback {
        void release();
    }

    /**
     * Not synchronized; callers must guard count themselves when it is shared.
     */
    public int count;
    public final Callback callback;

    public RefCounter(int count, Callback callback) {
        this.count = count;
        this.callback = callback;
    }
}
