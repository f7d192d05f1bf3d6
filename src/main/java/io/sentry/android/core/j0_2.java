package io.sentry.android.core;

import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.Lifecycle;

/** Watches the process lifecycle, keeping the last event it was told. */
public final class j0_2 implements LifecycleEventObserver {
    /**
     * Volatile so a reader on another thread sees the latest event without locking.
     */
    public volatile Lifecycle.Event a;

    @Override
    public void onStateChanged(final Lifecycle.Event event) {
        this.a = event;
    }
}
