// Stand-in for a shrunken holder of Firebase Messaging's reply unwrapping (j_2.p): the reply's bundle
// becomes the result; a failed reply fails the new task.
package io.sentry.hints;

import tasks.Continuation;
import tasks.Task;

public final class j_2 {
    public static final Continuation p = Task::getResult;

    private j_2() {}
}
