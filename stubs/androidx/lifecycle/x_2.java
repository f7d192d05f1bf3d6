// Stand-in for a shrunken multi-purpose Runnable of the bundled libraries (x_2): runs its function q.
package androidx.lifecycle;

import kotlin.jvm.functions.Function0;

public final class x_2 implements Runnable {
    public final int p;
    public final Function0<?> q;

    public x_2(int kind, Function0<?> function) {
        this.p = kind;
        this.q = function;
    }

    @Override
    public void run() {
        q.invoke();
    }
}
