package app.player;

/** A message for a target, delivered on another thread; the sender may wait until it is processed. */
public class QueuedMessage {
    /** Handles delivered messages. */
    public interface Target {
        void handle(int type, Object content) throws DeliveryException;
    }

    public final Target target;
    public final int type;
    public final Object content;
    public boolean delivered;
    public boolean processed;

    public QueuedMessage(Target target, int type, Object content) {
        this.target = target;
        this.type = type;
        this.content = content;
    }

    public synchronized void markProcessed(boolean isDelivered) {
        // Or-ed in: once delivered, a later call with false cannot undo it.
        delivered |= isDelivered;
        processed = true;
        // Wakes every sender waiting on this message, under the same lock that set the flags.
        notifyAll();
    }
}
