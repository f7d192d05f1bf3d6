// Stand-in for Sentry core's rate-limit observer (shrunken name).
package io.sentry.transport;

public interface m_2 {
    void onRateLimitChanged(RateLimiter rateLimiter);
}
