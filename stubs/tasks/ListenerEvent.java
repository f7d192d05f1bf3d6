// Stand-in for the media player's listener-set event: one notice given to one listener.
package tasks;

public interface ListenerEvent {
    void invoke(Object listener);
}
