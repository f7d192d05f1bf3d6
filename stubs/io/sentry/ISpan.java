// Stand-in for Sentry core's span interface: the members this app's code calls.
package io.sentry;

public interface ISpan {
    void finish();

    boolean isFinished();
}
