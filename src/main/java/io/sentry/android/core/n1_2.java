package io.sentry.android.core;

import io.sentry.util.AutoClosableReentrantLock;

/** A component whose state changes under its lock G; i(value) sets the flag H. */
public class n1_2 {
    public final AutoClosableReentrantLock G = new AutoClosableReentrantLock();
    /**
     * Not volatile: write it under G, and read it under G too.
     */
    public boolean H;

    public void i(final boolean value) {
        this.H = value;
    }
}
