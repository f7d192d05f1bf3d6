package app.channel;

import app.request.PendingRequest;
import app.request.RequestCallback;
import java.util.concurrent.Executor;
import pending.PendingCallback;

/** A pending request whose deferred callbacks are made on its executor. */
public class Completer extends PendingRequest {
    /** Makes deferred callbacks. */
    public interface Dispatcher {
        void dispatch(PendingCallback callback);
    }

    private final Dispatcher dispatcher;

    public Completer(Executor executor, RequestCallback callback) {
        super(callback);
        // Each deferred callback goes to the executor, so invoke runs on the executor's thread,
        // not the caller's.
        this.dispatcher = pending -> executor.execute(pending::invoke);
    }

    public Dispatcher getDispatcher() {
        return dispatcher;
    }
}
