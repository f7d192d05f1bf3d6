package app.ui;

/** An action to be run once; cleared after it has run. */
public class OneShotAction {
    /**
     * Not final: cleared after running, so it cannot run again.
     */
    public Runnable action;

    public OneShotAction(Runnable action) {
        this.action = action;
    }
}
