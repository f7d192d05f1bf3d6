// Stand-in for Play services' Task: the outcome of an asynchronous operation, completed once.
package tasks;

import async.FailureListener;
import async.SuccessListener;
import java.util.concurrent.Executor;

public abstract class Task {
    public abstract boolean isComplete();

    public abstract boolean isSuccessful();

    public abstract boolean isCanceled();

    /** The result; throws when the task is not complete, was canceled or failed. */
    public abstract Object getResult();

    public abstract Exception getException();

    public abstract Task addSuccessListener(Executor executor, SuccessListener listener);

    public abstract Task addFailureListener(Executor executor, FailureListener listener);

    /** A new task completed from continuation.then(this) once this task completes. */
    public abstract Task continueWith(Executor executor, Continuation continuation);

    /** As continueWith, where then(this) returns a Task whose outcome the new task takes. */
    public abstract Task continueWithTask(Executor executor, Continuation continuation);
}
