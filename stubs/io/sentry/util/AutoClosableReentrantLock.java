// Stand-in for Sentry core's lock: acquire() takes it and close() lets it go, so try-with-resources releases it.
package io.sentry.util;

import java.util.concurrent.locks.ReentrantLock;

public final class AutoClosableReentrantLock extends ReentrantLock implements AutoCloseable {
    /**
     * Sentry's acquire returns a token to close; this lock closes itself.
     */
    public void acquire() {
        lock();
    }

    @Override
    public void close() {
        unlock();
    }
}
