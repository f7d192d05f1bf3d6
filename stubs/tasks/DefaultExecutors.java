// Stand-in for Play services' TaskExecutors: the shared executors for task listeners.
package tasks;

import executors.InlineExecutor;

public final class DefaultExecutors {
    public static final InlineExecutor INLINE = InlineExecutor.INSTANCE;

    private DefaultExecutors() {}
}
