// Stand-in for Play services' Continuation: work run on a completed Task.
package tasks;

public interface Continuation {
    Object then(Task task) throws Exception;
}
