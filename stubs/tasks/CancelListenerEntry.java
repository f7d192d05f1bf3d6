// Stand-in for Play services' queued cancel-listener entry: runs the listener on its executor when the task is canceled.
package tasks;

import async.CompletionListener;
import java.util.concurrent.Executor;

public final class CancelListenerEntry implements CompletionListener {
    private final Executor executor;
    private final CancelListener listener;

    public CancelListenerEntry(Executor executor, CancelListener listener) {
        this.executor = executor;
        this.listener = listener;
    }

    @Override
    public void onComplete(Task task) {
        if (task.isCanceled()) {
            executor.execute(listener::onCanceled);
        }
    }
}
