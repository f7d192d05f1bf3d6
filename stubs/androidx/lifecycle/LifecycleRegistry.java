// Stand-in for androidx.lifecycle's LifecycleRegistry (shrunken name): e(event) moves the state and tells the observers, b removes one.
package androidx.lifecycle;

import java.util.concurrent.CopyOnWriteArrayList;

public class v {
    public final CopyOnWriteArrayList<LifecycleEventObserver> observers = new CopyOnWriteArrayList<>();
    public m_2 state;

    public void e(m_2 event) {
        state = event;
        for (LifecycleEventObserver observer : observers) {
            observer.onStateChanged(event);
        }
    }

    public void b(LifecycleEventObserver observer) {
        observers.remove(observer);
    }
}
