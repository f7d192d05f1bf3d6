// Stand-in for Sentry replay's frame cache: close() lets its files go.
package io.sentry.android.replay;

import java.io.Closeable;

public class ReplayCache implements Closeable {
    public boolean closed;

    @Override
    public void close() {
        closed = true;
    }
}
