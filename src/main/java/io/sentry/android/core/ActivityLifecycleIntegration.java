package io.sentry.android.core;

import io.sentry.ISpan;

/** Ends an activity's start-up spans once its first frame is drawn. */
public final class ActivityLifecycleIntegration {

    /** Finishes the time-to-initial-display span, then the transaction it belongs to. */
    public void G(final ISpan transaction, final ISpan ttidSpan) {
        if (ttidSpan != null && !ttidSpan.isFinished()) {
            ttidSpan.finish();
        }
        if (transaction != null && !transaction.isFinished()) {
            transaction.finish();
        }
    }
}
