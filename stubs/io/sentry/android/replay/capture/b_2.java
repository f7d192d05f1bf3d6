// Stand-in for Sentry replay's observed property (shrunken name): value b of owner c, change listener d.
package io.sentry.android.replay.capture;

import java.util.concurrent.atomic.AtomicReference;
import kotlin.jvm.functions.Function2;

public final class b_2 {
    public final AtomicReference<Object> b;
    public final BaseCaptureStrategy c;
    public final Function2<Object, Object, ?> d;

    public b_2(Object initial, BaseCaptureStrategy owner, Function2<Object, Object, ?> onChange) {
        this.b = new AtomicReference<>(initial);
        this.c = owner;
        this.d = onChange;
    }
}
