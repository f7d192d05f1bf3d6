// Stand-in for androidx.lifecycle's LifecycleRegistry: handleLifecycleEvent moves the state and tells the observers, removeObserver removes one.
package androidx.lifecycle;

import java.util.concurrent.CopyOnWriteArrayList;

public class LifecycleRegistry {
    public final CopyOnWriteArrayList<LifecycleEventObserver> observers = new CopyOnWriteArrayList<>();
    public Lifecycle.Event state;

    public void handleLifecycleEvent(Lifecycle.Event event) {
        state = event;
        for (LifecycleEventObserver observer : observers) {
            observer.onStateChanged(event);
        }
    }

    public void removeObserver(LifecycleEventObserver observer) {
        observers.remove(observer);
    }
}
