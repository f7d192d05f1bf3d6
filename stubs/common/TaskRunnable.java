// Stand-in for Play services' call runnable (shrunken holder): runs a callable and completes its task.
package common;

import java.util.concurrent.Callable;
import tasks.Packet;

public final class TaskRunnable implements Runnable {
    public final Packet task;
    public final Callable callable;
    public final int kind;
    public final boolean flag;

    public TaskRunnable(Packet task, Callable callable, int kind, boolean flag) {
        this.task = task;
        this.callable = callable;
        this.kind = kind;
        this.flag = flag;
    }

    @Override
    public void run() {
        try {
            task.setResult(callable.call());
        } catch (Exception e) {
            task.setException(e);
        } catch (Throwable t) {
            task.setException(new RuntimeException(t));
        }
    }
}
