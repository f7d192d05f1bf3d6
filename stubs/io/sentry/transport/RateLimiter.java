// Stand-in for Sentry core's rate limiter: the observers (s) told when its limits change.
package io.sentry.transport;

import java.util.concurrent.CopyOnWriteArrayList;

public class RateLimiter {
    public final CopyOnWriteArrayList<m_2> s = new CopyOnWriteArrayList<>();
}
