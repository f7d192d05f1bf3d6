package app.receiver;

/** Work whose result completes a completion source. */
public interface Task {
    /**
     * May throw any exception, so callers must handle failure as well as a result.
     */
    Object execute() throws Exception;
}
