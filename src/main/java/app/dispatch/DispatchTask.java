package app.dispatch;

import app.service.ServiceHost;

/** A job posted on a ServiceHost's task queue; kind 1 runs the host's service. */
public final class DispatchTask implements Runnable {
    public final int kind;
    public final ServiceHost host;

    public DispatchTask(int kind, ServiceHost host) {
        this.kind = kind;
        this.host = host;
    }

    @Override
    public void run() {
        // Other kinds do nothing; kind 1 runs the service in the thread running this task.
        if (kind == 1) {
            host.service.run();
        }
    }
}
