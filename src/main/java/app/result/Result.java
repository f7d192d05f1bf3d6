package app.result;

/** A request's result value. */
public final class Result {
    /**
     * May hold any value, including null.
     */
    public final Object value;

    public Result(Object value) {
        this.value = value;
    }
}
