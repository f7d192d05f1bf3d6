package io.sentry.android.core;

/** A node of a linked queue or free list; c is the next one. */
public final class x1_2 {
    /**
     * Null at the end of a queue. The same link chains nodes once they are pooled.
     */
    public x1_2 c;
}
