// Stand-in for androidx.lifecycle's Lifecycle: only its Event, with the events this app's code sends.
package androidx.lifecycle;

public abstract class Lifecycle {
    public enum Event {
        ON_PAUSE, ON_STOP
    }
}
