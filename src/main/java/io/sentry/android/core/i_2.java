package io.sentry.android.core;

/** Holds a flag that h(value) sets. */
public final class i_2 {
    /**
     * Volatile so a value set by h is seen by other threads.
     */
    public volatile boolean a;

    public void h(final boolean value) {
        this.a = value;
    }
}
