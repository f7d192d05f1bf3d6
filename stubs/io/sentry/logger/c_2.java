// Stand-in for Sentry core's log batch processor (shrunken name): options q, executor t.
package io.sentry.logger;

import io.sentry.ISentryExecutorService;
import io.sentry.SentryOptions;

public final class c_2 {
    public final SentryOptions q;
    public final ISentryExecutorService t;

    public c_2(SentryOptions options, ISentryExecutorService executor) {
        this.q = options;
        this.t = executor;
    }
}
