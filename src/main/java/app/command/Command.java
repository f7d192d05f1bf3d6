package app.command;

/** A recorder state sent to the recorder's listener; value is the state code that goes to Dart. */
public final class Command {
    /**
     * These codes are sent to Dart as they stand, so keep them distinct.
     */
    public static final Command PAUSE = new Command(0);
    public static final Command RECORD = new Command(1);
    public static final Command STOP = new Command(2);

    public final int value;

    public Command(int value) {
        this.value = value;
    }
}
