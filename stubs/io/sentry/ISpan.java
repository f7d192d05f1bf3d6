// Stand-in for Sentry core's span interface: the members this app's code calls.
package io.sentry;

public interface ISpan {
    void finish();

    boolean isFinished();

    /** Finishes the span with a status; spans that keep no status just finish. */
    default void finish(SpanStatus status) {
        finish();
    }

    /** Finishes the span at endDate; spans that keep no dates finish with the status alone. */
    default void finish(SpanStatus status, SentryDate endDate) {
        finish(status);
    }

    /** When the span finished; null while it runs or when it keeps no dates. */
    default SentryDate getFinishDate() {
        return null;
    }
}
