/*
 * Builds event times stamped with the device's elapsed-realtime clock, optionally tied to a media
 * period, and sends each analytics event to every registered listener, passing on only the event's
 * kind.
 */
package app.analytics;

import analytics.AnalyticsListener;
import analytics.EventTime;
import android.os.SystemClock;
import mediasource.PeriodKey;
import java.util.concurrent.CopyOnWriteArrayList;

/** Sends the player's analytics events to its listeners. */
public class Analytics {
    /** The listeners, all let go on release. */
    public static final class Listeners {
        /**
         * A copy-on-write list lets sendEvent iterate while listeners are added or cleared on
         * other threads.
         */
        public final CopyOnWriteArrayList<AnalyticsListener> all = new CopyOnWriteArrayList<>();

        public void release() {
            all.clear();
        }
    }

    /** Keeps the media period playing now. */
    public static final class PeriodTracker {
        public volatile Object currentPeriod;
    }

    public final Listeners listeners = new Listeners();
    public final PeriodTracker periodTracker = new PeriodTracker();

    public EventTime currentEventTime() {
        return new EventTime(SystemClock.elapsedRealtime());
    }

    public EventTime createEventTime(PeriodKey periodId) {
        return new EventTime(SystemClock.elapsedRealtime(), periodId);
    }

    public void sendEvent(EventTime eventTime, int eventId, AnalyticsEvent event) {
        // After release empties the list, events sent here reach no listener.
        for (AnalyticsListener listener : listeners.all) {
            listener.onEvent(eventTime, eventId, event.kind);
        }
    }
}
