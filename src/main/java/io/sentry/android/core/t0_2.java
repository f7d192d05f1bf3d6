package io.sentry.android.core;

/** A pool of free nodes, linked through x1_2.c from a. */
public final class t0_2 {
    /**
     * Null when the pool is empty. Returned nodes are pushed here, so the last one returned comes
     * out first.
     */
    public x1_2 a;
}
