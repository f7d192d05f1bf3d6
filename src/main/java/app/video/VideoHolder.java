package app.video;

import android.os.Handler;

/** A video renderer and the dispatcher of its events. */
public class VideoHolder {
    /** Told of video events, each with its kind. */
    public interface VideoListener {
        /**
         * VideoEvent carries no fields, so kind is what tells events apart.
         */
        void onVideoEvent(int kind, VideoEvent event);
    }

    /** Delivers events to the listener on the handler's thread; without a handler, nothing is delivered. */
    public static final class EventDispatcher {
        /**
         * May be null, in which case no event is delivered.
         */
        public final Handler handler;
        public final VideoListener listener;

        public EventDispatcher(Handler handler, VideoListener listener) {
            this.handler = handler;
            this.listener = listener;
        }
    }

    public final EventDispatcher eventDispatcher;

    public VideoHolder(EventDispatcher eventDispatcher) {
        this.eventDispatcher = eventDispatcher;
    }
}
