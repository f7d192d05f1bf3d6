package app.receiver;

import android.content.Intent;

/** Handles a delivered intent. */
public interface Receiver {
    /**
     * Receives each delivered intent; implementations decide from its action what to do.
     */
    void handleIntent(Intent intent);
}
