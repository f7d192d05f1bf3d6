// Stand-in for Sentry replay's named background task (shrunken name): runs task a, named b.
package io.sentry.android.replay.util;

public final class i_2 implements Runnable {
    public final Runnable a;
    public final String b;

    public i_2(Runnable task, String name) {
        this.a = task;
        this.b = name;
    }

    @Override
    public void run() {
        a.run();
    }
}
