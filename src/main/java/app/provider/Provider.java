package app.provider;

import providers.Supplier;

/** A provider whose supplier comes later, once; the handler waits for it until then. */
public class Provider {
    /** The delegate until the supplier is provided: gives nothing. */
    public static final Supplier<Object> UNSET = () -> null;

    public Supplier<?> delegate = UNSET;
    public Object handler;

    public Provider(Object handler) {
        this.handler = handler;
    }
}
