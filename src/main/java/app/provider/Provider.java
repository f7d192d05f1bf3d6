package app.provider;

import providers.Supplier;

/** A provider whose supplier comes later, once; the handler waits for it until then. */
public class Provider {
    /** The delegate until the supplier is provided: gives nothing. */
    public static final Supplier<Object> UNSET = () -> null;

    /** Told once of the supplier when it is provided. */
    public interface Handler {
        void handle(Supplier<?> supplier);
    }

    /**
     * Starts at UNSET, which gives null, so reads before the supplier arrives return null.
     */
    public Supplier<?> delegate = UNSET;
    public Handler handler;

    public Provider(Handler handler) {
        this.handler = handler;
    }
}
