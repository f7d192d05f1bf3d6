package app.execution;

import app.dispatch.TaskDispatcher;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicBoolean;

/** Runs its queued tasks one at a time on the underlying executor (drained by TaskDispatcher task 1). */
public class SerialExecutor implements Executor {
    public final Executor executor;
    public final ConcurrentLinkedQueue<Runnable> queue = new ConcurrentLinkedQueue<>();
    public final AtomicBoolean running = new AtomicBoolean();

    public SerialExecutor(Executor executor) {
        this.executor = executor;
    }

    @Override
    public void execute(Runnable task) {
        queue.add(task);
        // Queues first, then posts the drain task, so the task is already queued when the drain
        // runs; every call posts its own drain.
        executor.execute(new TaskDispatcher(1, this));
    }
}
