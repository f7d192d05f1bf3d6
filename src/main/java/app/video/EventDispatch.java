package app.video;

/** One posted delivery of an event of the given kind to the dispatcher's listener. */
public final class EventDispatch implements Runnable {
    private final VideoHolder.EventDispatcher dispatcher;
    private final VideoEvent event;
    private final int kind;

    public EventDispatch(VideoHolder.EventDispatcher dispatcher, VideoEvent event, int kind) {
        this.dispatcher = dispatcher;
        this.event = event;
        this.kind = kind;
    }

    @Override
    public void run() {
        // Calls the listener in the thread that runs this task, passing the kind unchanged.
        dispatcher.listener.onVideoEvent(kind, event);
    }
}
