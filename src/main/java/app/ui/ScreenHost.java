package app.ui;

/** A screen whose content is refreshed on each update. */
public class ScreenHost {
    public int updates;

    public static void update(ScreenHost host) {
        // Counts updates only; not synchronized, so call from one thread.
        host.updates++;
    }
}
