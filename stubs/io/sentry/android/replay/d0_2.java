// Stand-in for Sentry replay's window lookup (shrunken name): the decor view class and its window field, resolved once.
package io.sentry.android.replay;

import java.lang.reflect.Field;
import kotlin.Lazy;
import kotlin.LazyKt;

public final class d0_2 {
    /** The decor view class, or null when it can't be loaded. */
    public static final Lazy a = LazyKt.lazy(() -> {
        try {
            return Class.forName("com.android.internal.policy.DecorView");
        } catch (Throwable e) {
            return null;
        }
    });

    /** Its accessible window field, or null when the class or the field is missing. */
    public static final Lazy b = LazyKt.lazy(() -> {
        Class decorView = (Class) a.getValue();
        if (decorView == null) return null;
        try {
            Field field = decorView.getDeclaredField("mWindow");
            field.setAccessible(true);
            return field;
        } catch (Throwable e) {
            return null;
        }
    });

    private d0_2() {}
}
