package io.sentry.android.core;

import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.m_2;

/** Watches the process lifecycle, keeping the last event it was told. */
public final class j0_2 implements LifecycleEventObserver {
    public volatile m_2 a;

    @Override
    public void onStateChanged(final m_2 event) {
        this.a = event;
    }
}
