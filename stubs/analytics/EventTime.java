// Stand-in for the media player's analytics event time: when an event happened.
package analytics;

public final class EventTime {
    public final long realtimeMs;
    /** The media period the event belongs to, if any. */
    public final Object periodId;

    public EventTime(long realtimeMs) {
        this(realtimeMs, null);
    }

    public EventTime(long realtimeMs, Object periodId) {
        this.realtimeMs = realtimeMs;
        this.periodId = periodId;
    }
}
