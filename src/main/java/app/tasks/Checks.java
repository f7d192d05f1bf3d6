package app.tasks;

/** State checks that throw when they fail. */
public final class Checks {
    private Checks() {}

    public static void checkState(boolean expression) {
        if (!expression) {
            // No message, so the stack trace is the only context.
            throw new IllegalStateException();
        }
    }
}
