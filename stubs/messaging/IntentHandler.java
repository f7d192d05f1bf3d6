// Stand-in for Firebase Messaging's wakeful-intent completion: the intents handed back once their work is done.
package messaging;

import android.content.Intent;
import java.util.ArrayList;
import java.util.List;

public final class IntentHandler {
    public static final List<Intent> handled = new ArrayList<>();

    public static void handle(Intent intent) {
        handled.add(intent);
    }
}
