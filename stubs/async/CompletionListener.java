// Stand-in for Play services' OnCompleteListener: told when a task finishes, successfully or not.
package async;

import tasks.Task;

public interface CompletionListener {
    void onComplete(Task task);
}
