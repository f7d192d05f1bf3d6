// Stand-in for Play services' TaskImpl: a Task completed once with a result, an exception or cancellation.
package tasks;

import async.CompletionListener;
import async.FailureListener;
import async.SuccessListener;
import java.util.ArrayDeque;
import java.util.concurrent.CancellationException;
import java.util.concurrent.Executor;

public class Packet extends Task {
    /** The queue of entries; each one is taken out and told once. */
    public static final class Listeners {
        private final ArrayDeque<CompletionListener> queue = new ArrayDeque<>();

        public synchronized void enqueue(CompletionListener entry) {
            queue.add(entry);
        }

        void flush(Task task) {
            CompletionListener entry;
            while ((entry = poll()) != null) {
                entry.onComplete(task);
            }
        }

        private synchronized CompletionListener poll() {
            return queue.poll();
        }
    }

    public final Listeners listeners = new Listeners();
    private final Object lock = new Object();
    private volatile boolean complete;
    public volatile boolean canceled;
    private Object result;
    private Exception exception;

    public void setResult(Object value) {
        if (!finish(value, null, false)) throw new IllegalStateException("Task is already complete");
    }

    public void setException(Exception e) {
        if (!finish(null, e, false)) throw new IllegalStateException("Task is already complete");
    }

    public boolean trySetCanceled() {
        return finish(null, null, true);
    }

    /** Completes the task once, then tells the queued entries; false when it was already complete. */
    private boolean finish(Object value, Exception e, boolean cancel) {
        synchronized (lock) {
            if (complete) return false;
            result = value;
            exception = e;
            canceled = cancel;
            complete = true;
        }
        listeners.flush(this);
        return true;
    }

    /** Tells the queued entries when the task is already complete. */
    public void flushIfComplete() {
        if (complete) listeners.flush(this);
    }

    @Override
    public boolean isComplete() {
        return complete;
    }

    @Override
    public boolean isSuccessful() {
        synchronized (lock) {
            return complete && !canceled && exception == null;
        }
    }

    @Override
    public boolean isCanceled() {
        return canceled;
    }

    @Override
    public Object getResult() {
        synchronized (lock) {
            if (!complete) throw new IllegalStateException("Task is not yet complete");
            if (canceled) throw new CancellationException("Task is already canceled.");
            // Failure is thrown as a plain RuntimeException here, not as the
            // RuntimeExecutionException that Play services' Task.getResult throws, so code that
            // catches that type will not catch it from this stub.
            if (exception != null) throw new RuntimeException(exception);
            return result;
        }
    }

    @Override
    public Exception getException() {
        synchronized (lock) {
            return exception;
        }
    }

    private Packet listen(CompletionListener entry) {
        listeners.enqueue(entry);
        flushIfComplete();
        return this;
    }

    @Override
    public Task addSuccessListener(Executor executor, SuccessListener listener) {
        return listen(task -> {
            if (task.isSuccessful()) executor.execute(() -> listener.onSuccess(task.getResult()));
        });
    }

    @Override
    public Task addFailureListener(Executor executor, FailureListener listener) {
        return listen(task -> {
            if (!task.isSuccessful() && !task.isCanceled()) executor.execute(() -> listener.onFailure(task.getException()));
        });
    }

    @Override
    public Task continueWith(Executor executor, Continuation continuation) {
        Packet next = new Packet();
        listen(task -> executor.execute(() -> {
            if (task.isCanceled()) {
                next.trySetCanceled();
                return;
            }
            // Only a RuntimeException whose cause is this task's own exception is unwrapped here;
            // Play services unwraps any RuntimeExecutionException, such as one thrown by another
            // task's getResult.
            try {
                next.setResult(continuation.then(task));
            } catch (Exception e) {
                // getResult wraps this task's own failure: the new task fails with that failure.
                next.setException(e.getCause() != null && e.getCause() == exception ? exception : e);
            }
        }));
        return next;
    }

    @Override
    public Task continueWithTask(Executor executor, Continuation continuation) {
        Packet next = new Packet();
        Packet outer = (Packet) continueWith(executor, continuation);
        outer.addFailureListener(DefaultExecutors.INLINE, next::setException);
        outer.listen(new CancelListenerEntry(DefaultExecutors.INLINE, next::trySetCanceled));
        outer.addSuccessListener(DefaultExecutors.INLINE, chained -> {
            if (chained == null) {
                next.setException(new NullPointerException("Continuation returned null"));
                return;
            }
            Task inner = (Task) chained;
            inner.addSuccessListener(DefaultExecutors.INLINE, next::setResult);
            inner.addFailureListener(DefaultExecutors.INLINE, next::setException);
            if (inner instanceof Packet) {
                ((Packet) inner).listen(new CancelListenerEntry(DefaultExecutors.INLINE, next::trySetCanceled));
            }
        });
        return next;
    }
}
