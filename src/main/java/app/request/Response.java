package app.request;

import app.session.SessionHolder;

/** A response to be attached to its request, keyed, with the session it belongs to (may be null). */
public class Response {
    /**
     * The key the request group tracks this response's request by.
     */
    private final Object key;
    /**
     * May be null; check before reading its target.
     */
    public final SessionHolder session;
    /** Runs before the response is attached. */
    public final Runnable beforeAttach;

    public Response(Object key, SessionHolder session, Runnable beforeAttach) {
        this.key = key;
        this.session = session;
        this.beforeAttach = beforeAttach;
    }

    public Object key() {
        return key;
    }
}
