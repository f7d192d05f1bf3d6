// Stand-in for Sentry core's rate limiter: the observers told when its limits change.
package io.sentry.transport;

import java.util.concurrent.CopyOnWriteArrayList;

public class RateLimiter {
    public final CopyOnWriteArrayList<IRateLimitObserver> rateLimitObservers = new CopyOnWriteArrayList<>();

    public interface IRateLimitObserver {
        void onRateLimitChanged(RateLimiter rateLimiter);
    }
}
