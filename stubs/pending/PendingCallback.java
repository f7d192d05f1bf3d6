// Stand-in for a library's deferred callback: one call held back until a dispatcher makes it.
package pending;

public interface PendingCallback {
    void invoke();
}
