package app.scheduling;

import java.util.concurrent.Executor;

/** Posts tasks to the executor that runs them. */
public class TaskQueue {
    private final Executor executor;

    public TaskQueue(Executor executor) {
        this.executor = executor;
    }

    public void post(Runnable task) {
        // Order and thread are up to the executor passed in.
        executor.execute(task);
    }
}
