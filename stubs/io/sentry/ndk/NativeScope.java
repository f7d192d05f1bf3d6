// Stand-in for the Sentry NDK's native scope: the attachments kept for native crashes.
package io.sentry.ndk;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class NativeScope {
    public static final List<String> ATTACHMENTS = new CopyOnWriteArrayList<>();

    public static void nativeClearAttachments() {
        ATTACHMENTS.clear();
    }
}
