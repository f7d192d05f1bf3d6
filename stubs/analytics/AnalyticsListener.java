// Stand-in for the media player's analytics listener: told of each analytics event.
package analytics;

public interface AnalyticsListener {
    void onEvent(EventTime eventTime, int eventId, int kind);
}
