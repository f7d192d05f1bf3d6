// Stand-in for Flutter's BinaryMessenger (the engine's Dart executor): channel handlers, and send() playing Dart's side.
package io.flutter.plugin.common;

import java.util.HashMap;
import java.util.Map;

public class BinaryMessenger {
    private final Map<String, MethodChannel.MethodCallHandler> handlers = new HashMap<>();

    public void setMessageHandler(String channel, MethodChannel.MethodCallHandler handler) {
        handlers.put(channel, handler);
    }

    /** A call from Dart: the channel's handler answers it through reply. */
    public void send(String channel, MethodCall call, MethodChannel.Result reply) {
        // Unhandled channel throws; Flutter replies empty.
        handlers.get(channel).onMethodCall(call, reply);
    }
}
