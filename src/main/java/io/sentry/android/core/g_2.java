/*
 * Runnable that calls G on the stored activity lifecycle integration with the stored transaction
 * and span. Both values of kind run this same call.
 */
package io.sentry.android.core;

import io.sentry.ISpan;

public final class g_2 implements Runnable {

    public final int p;

    public final ActivityLifecycleIntegration q;

    public final ISpan r;

    public final ISpan s;

    public g_2(
            final ActivityLifecycleIntegration integration,
            final ISpan transaction,
            final ISpan ttidSpan,
            final int kind) {
        this.p = kind;
        this.q = integration;
        this.r = transaction;
        this.s = ttidSpan;
    }

    @Override
    public final void run() {
        switch (p) {
            case 0:
                q.G(r, s);
                break;

            default:
                q.G(r, s);
                break;
        }
    }
}
