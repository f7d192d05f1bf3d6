package app.request;

/** A request and the response attached to it, if any. */
public class Request {
    /**
     * Null until a response is attached; onAttached runs after that.
     */
    public Response response;
    /** Runs once a response has been attached. */
    public final Runnable onAttached;

    public Request(Runnable onAttached) {
        this.onAttached = onAttached;
    }
}
