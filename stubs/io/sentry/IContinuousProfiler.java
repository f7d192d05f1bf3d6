// Stand-in for Sentry core's continuous profiler (no-op when profiling is off).
package io.sentry;

public interface IContinuousProfiler {
    void close(boolean isTerminating);
}
