package io.sentry.android.core;

import io.sentry.s0;

/**
 * Starts the app-start transaction and its span, given as s0 with q the transaction and r the span,
 * or null when none could be started.
 */
public interface d_2 {

    /**
     * Callers must handle a null return.
     */
    s0 a();

}
