package app.errors;

/** An error reported to a request's callback. */
public class Error extends Exception {
    /**
     * Shares its simple name with java.lang.Error, so import it explicitly where both could apply.
     */
    public Error(String message) {
        super(message);
    }
}
