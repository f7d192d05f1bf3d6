// Stand-in for Play services' TaskCompletionSource: the producer side that completes the task it owns.
package tasks;

public class TaskResultSource {
    private final Packet task = new Packet();

    public Task getTask() {
        return task;
    }

    public void setResult(Object result) {
        task.setResult(result);
    }

    public void setException(Exception exception) {
        task.setException(exception);
    }
}
