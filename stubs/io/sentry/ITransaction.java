// Stand-in for Sentry core's transaction: a span that can be finished at a given end date.
package io.sentry;

public interface ITransaction extends ISpan {
    void finish(SpanStatus status, SentryDate endDate);
}
