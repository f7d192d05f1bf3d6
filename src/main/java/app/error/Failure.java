package app.error;

/** A failed request, reported to its callback. */
public class Failure extends Exception {
    /**
     * Carries only a message; no cause is attached.
     */
    public Failure(String message) {
        super(message);
    }
}
