package io.sentry.android.core;

import io.sentry.ISpan;
import io.sentry.SentryTracer;
import io.sentry.s0;

/** Starts the app-start transaction and ends an activity's start-up spans once its first frame is drawn. */
public final class ActivityLifecycleIntegration implements d_2 {

    /** Starts the app-start transaction with its app-start span as a child. */
    @Override
    public s0 a() {
        final SentryTracer transaction = new SentryTracer("ui.load");
        // The span is started as a child of this transaction before both are returned.
        return new s0(0, transaction, transaction.startChild("app.start"));
    }

    /** Finishes the time-to-initial-display span, then the transaction it belongs to. */
    public void G(final ISpan transaction, final ISpan ttidSpan) {
        // The span is finished before its transaction, and finished ones are skipped, so a second
        // call is harmless.
        if (ttidSpan != null && !ttidSpan.isFinished()) {
            ttidSpan.finish();
        }
        if (transaction != null && !transaction.isFinished()) {
            transaction.finish();
        }
    }
}
