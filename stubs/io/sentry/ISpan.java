// Stand-in for Sentry core's span interface: the members this app's code calls.
package io.sentry;

public interface ISpan {
    void finish();

    boolean isFinished();

    /** Finishes the span with a status; spans that keep no status just finish. */
    default void finish(SpanStatus status) {
        finish();
    }

    /** When the span finished; null while it runs or when it keeps no dates. */
    default SentryDate getFinishDate() {
        return null;
    }
}
