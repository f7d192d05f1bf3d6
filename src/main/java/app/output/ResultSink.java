package app.output;

/** Takes a built result. */
public interface ResultSink {
    /**
     * Takes the result as a plain Object; implementations cast it.
     */
    void accept(Object result);
}
