// Stand-in for Play services' TaskCompletionSource: owns the task (a Packet) whose outcome a callback sets.
package tasks;

public class TaskResultSource {
    public final Packet task = new Packet();
}
