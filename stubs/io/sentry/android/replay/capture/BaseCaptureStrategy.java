// Stand-in for Sentry replay's BaseCaptureStrategy: options, replay executor, cache, start and segment timestamps, and the current replay id's delegate.
package io.sentry.android.replay.capture;

import io.sentry.SentryOptions;
import io.sentry.android.replay.ReplayCache;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.atomic.AtomicLong;

public class BaseCaptureStrategy {
    public final SentryOptions options;
    public final ExecutorService replayExecutor;
    public ReplayCache cache;
    public Object segmentTimestamp;
    public final AtomicLong replayStartTimestamp = new AtomicLong();
    public b_2 currentReplayIdDelegate;

    public BaseCaptureStrategy(SentryOptions options, ExecutorService replayExecutor) {
        this.options = options;
        this.replayExecutor = replayExecutor;
    }

    public void setSegmentTimestamp(Object segmentTimestamp) {
        this.segmentTimestamp = segmentTimestamp;
    }
}
