package io.sentry.android.core;

/** Keeps the values of its last a(flag, value) call. */
public final class w_2 {
    public volatile boolean b;
    public volatile Object c;

    /**
     * These are two separate volatile writes, so a reader may see the new flag with the old value.
     */
    public void a(final boolean flag, final Object value) {
        this.b = flag;
        this.c = value;
    }
}
