// Stand-in for Sentry core's span interface: the members this app's code calls.
package io.sentry;

public interface ISpan {
    void finish();

    void finish(SpanStatus status);

    void finish(SpanStatus status, SentryDate endDate);

    boolean isFinished();

    /** When the span finished; null while it runs. */
    SentryDate getFinishDate();
}
