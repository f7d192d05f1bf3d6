package app.service;

import app.scheduling.TaskQueue;

/** Hosts a service whose work runs on the host's task queue. */
public class ServiceHost {
    public final TaskQueue taskQueue;
    /**
     * Run by DispatchTask kind 1 when posted on taskQueue.
     */
    public final Runnable service;

    public ServiceHost(TaskQueue taskQueue, Runnable service) {
        this.taskQueue = taskQueue;
        this.service = service;
    }
}
