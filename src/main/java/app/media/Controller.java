package app.media;

/** A media controller whose callbacks hold (in p) the media holder they act on. */
public class Controller {
    /** The controller's callbacks and what they act on. */
    public static final class Callbacks {
        /**
         * The media holder the callbacks act on, typed as Object, so cast before use.
         */
        public final Object p;

        public Callbacks(Object p) {
            this.p = p;
        }
    }

    public final Callbacks callbacks;

    public Controller(Callbacks callbacks) {
        this.callbacks = callbacks;
    }
}
