// Stand-in for Sentry core's thread checker: isMainThread() tells whether the current thread is the main thread.
package io.sentry.util.thread;

public interface IThreadChecker {
    boolean isMainThread();
}
