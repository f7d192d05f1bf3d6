package app.analytics;

/** The kind of one analytics notice. */
public final class AnalyticsEvent {
    /**
     * Only this kind is passed on to listeners, not the event.
     */
    public final int kind;

    public AnalyticsEvent(int kind) {
        this.kind = kind;
    }
}
