package app.listener;

import java.util.List;

/** Hands recognition results on to its delegate. */
public class Listener {
    /** Receives the results. */
    public interface Delegate {
        /**
         * Results arrive as untyped objects; their element types are up to the caller.
         */
        void onResults(List<Object> results);
    }

    public final Delegate delegate;

    public Listener(Delegate delegate) {
        this.delegate = delegate;
    }
}
