// Stand-in for the Firebase Messaging plug-in's background service: its executor x takes each intent.
package io.flutter.plugins.firebase.messaging;

import android.content.Intent;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;

public final class FlutterFirebaseMessagingBackgroundService {
    public static final Executor x = new Executor();

    /** Hands intents to the background isolate (here: keeps them) and counts the latch down. */
    public static final class Executor {
        public final List<Intent> handled = new CopyOnWriteArrayList<>();

        public void a(Intent intent, CountDownLatch latch) {
            handled.add(intent);
            latch.countDown();
        }
    }
}
