package app.request;

/** A request waiting for its outcome, which goes to its callback. */
public class PendingRequest {
    /**
     * Fixed at construction: the one place this request's outcome goes.
     */
    private final RequestCallback callback;

    public PendingRequest(RequestCallback callback) {
        this.callback = callback;
    }

    public RequestCallback callback() {
        return callback;
    }
}
