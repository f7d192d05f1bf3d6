// Stand-in for androidx.lifecycle's LifecycleRegistry: handleLifecycleEvent tells the observers, removeObserver removes one.
package androidx.lifecycle;

import java.util.concurrent.CopyOnWriteArrayList;

public class LifecycleRegistry {
    public final CopyOnWriteArrayList<LifecycleEventObserver> observers = new CopyOnWriteArrayList<>();

    /**
     * Forwards events to all observers, without androidx's state tracking.
     */
    public void handleLifecycleEvent(Lifecycle.Event event) {
        for (LifecycleEventObserver observer : observers) {
            observer.onStateChanged(event);
        }
    }

    public void removeObserver(LifecycleEventObserver observer) {
        observers.remove(observer);
    }
}
