// Stand-in for a library's result callback.
package callback;

public interface ResultCallback {
    void invoke(Object result);
}
