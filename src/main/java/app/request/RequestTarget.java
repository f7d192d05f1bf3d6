package app.request;

/** What a response's session acts for; a retained one keeps its key mapping. */
public interface RequestTarget {
    /**
     * True keeps the key mapping for this target's session.
     */
    boolean isRetained();
}
