// Stand-in for a shrunken Sentry replay lambda (a_2): tells listener c that a value went from a to b.
package io.sentry.android.replay.capture;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class a_2 implements Function0<Unit> {
    public final Object a;
    public final Object b;
    public final Function2<Object, Object, ?> c;
    public final int d;

    public a_2(Object oldValue, Object newValue, Function2<Object, Object, ?> listener, int kind) {
        this.a = oldValue;
        this.b = newValue;
        this.c = listener;
        this.d = kind;
    }

    @Override
    public Unit invoke() {
        c.invoke(a, b);
        return Unit.INSTANCE;
    }
}
