// Stand-in for Play services' TaskCompletionSource that a callback binder is made with; nothing here completes it.
package tasks;

public class TaskResultSource {
}
