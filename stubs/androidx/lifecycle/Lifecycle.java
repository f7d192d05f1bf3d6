// Stand-in for androidx.lifecycle's Lifecycle.Event (shrunken name): the events this app's code sends.
package androidx.lifecycle;

public enum m_2 {
    ON_PAUSE, ON_STOP
}
