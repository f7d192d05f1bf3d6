// Stand-in for the Firebase Messaging plug-in's background executor: hands intents to the background isolate (here: keeps them) and counts the latch down.
package io.flutter.plugins.firebase.messaging;

import android.content.Intent;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;

public final class FlutterFirebaseMessagingBackgroundExecutor {
    public final List<Intent> handled = new CopyOnWriteArrayList<>();

    public void executeDartCallbackInBackgroundIsolate(Intent intent, CountDownLatch latch) {
        handled.add(intent);
        latch.countDown();
    }
}
