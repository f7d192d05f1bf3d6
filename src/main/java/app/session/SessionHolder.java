package app.session;

/** Holds the object a session acts for. */
public class SessionHolder {
    /**
     * Set once; what the session acts for never changes.
     */
    public final Object target;

    public SessionHolder(Object target) {
        this.target = target;
    }
}
