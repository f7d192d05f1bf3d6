// Stand-in for androidx.lifecycle's LifecycleEventObserver: told of each lifecycle event.
package androidx.lifecycle;

public interface LifecycleEventObserver {
    void onStateChanged(Lifecycle.Event event);
}
