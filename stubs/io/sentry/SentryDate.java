// Stand-in for Sentry core's timestamp, in nanoseconds.
package io.sentry;

public final class SentryDate {
    public final long nanos;

    public SentryDate(long nanos) {
        this.nanos = nanos;
    }

    /** True when this date is after the other. */
    public boolean isAfter(SentryDate other) {
        return nanos > other.nanos;
    }
}
