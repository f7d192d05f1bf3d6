// Stand-in for Sentry core's tracer: a transaction or span that keeps its status and finish date.
package io.sentry;

public final class SentryTracer implements ITransaction {
    public final String operation;
    public volatile SpanStatus status;
    private volatile SentryDate finishDate;

    public SentryTracer(String operation) {
        this.operation = operation;
    }

    public SentryTracer startChild(String childOperation) {
        // The child is a new tracer with no link to this one, whereas Sentry returns a span tied
        // to this transaction.
        return new SentryTracer(childOperation);
    }

    @Override
    public void finish() {
        finish(status);
    }

    @Override
    public void finish(SpanStatus status) {
        finish(status, new SentryDate(System.nanoTime()));
    }

    @Override
    public synchronized void finish(SpanStatus status, SentryDate endDate) {
        if (finishDate == null) {
            this.status = status;
            finishDate = endDate;
        }
    }

    @Override
    public boolean isFinished() {
        return finishDate != null;
    }

    @Override
    public SentryDate getFinishDate() {
        return finishDate;
    }
}
