// Stand-in for Sentry core's span status.
package io.sentry;

public enum SpanStatus {
    OK
}
