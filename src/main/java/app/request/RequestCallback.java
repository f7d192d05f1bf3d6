package app.request;

/** Receives the outcome of one request: a result or an error. */
public interface RequestCallback {
    void onResult(Object result);

    /**
     * Errors arrive as plain objects, not necessarily Throwable.
     */
    void onError(Object error);
}
