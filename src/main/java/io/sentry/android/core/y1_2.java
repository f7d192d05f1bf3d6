package io.sentry.android.core;

import app.pool.NodeQueue;

/** Owns the node queue h. */
public final class y1_2 {
    /**
     * Emptying this queue hands every node back to the queue's pool.
     */
    public final NodeQueue h;

    public y1_2(final NodeQueue queue) {
        this.h = queue;
    }
}
