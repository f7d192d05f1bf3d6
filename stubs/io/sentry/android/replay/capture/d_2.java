// Stand-in for Sentry replay's capture strategy (shrunken name): options a, executor e, cache i, value l, state j (k sets it), replay id n.
package io.sentry.android.replay.capture;

import io.sentry.SentryOptions;
import io.sentry.android.replay.ReplayCache;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.atomic.AtomicLong;

public class d_2 {
    public final SentryOptions a;
    public final ExecutorService e;
    public ReplayCache i;
    public Object j;
    public final AtomicLong l = new AtomicLong();
    public b_2 n;

    public d_2(SentryOptions options, ExecutorService executor) {
        this.a = options;
        this.e = executor;
    }

    public void k(Object state) {
        j = state;
    }
}
