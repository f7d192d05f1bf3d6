// Stand-in for the Sentry NDK's scope observer (shrunken name): its native scope b.
package io.sentry.android.ndk;

import io.sentry.ndk.NativeScope;

public final class e_2 {
    public final NativeScope b;

    public e_2(NativeScope nativeScope) {
        this.b = nativeScope;
    }
}
