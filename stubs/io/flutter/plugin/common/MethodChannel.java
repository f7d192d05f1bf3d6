// Stand-in for Flutter's MethodChannel: a named channel on a messenger whose calls go to one handler.
package io.flutter.plugin.common;

public final class MethodChannel {
    /** The answer to one method call. */
    public interface Result {
        void success(Object result);

        void error(String code, String message, Object details);

        void notImplemented();
    }

    /** Handles the calls that reach a channel. */
    public interface MethodCallHandler {
        void onMethodCall(MethodCall call, Result result);
    }

    private final BinaryMessenger messenger;
    private final String name;

    public MethodChannel(BinaryMessenger messenger, String name) {
        this.messenger = messenger;
        this.name = name;
    }

    public void setMethodCallHandler(MethodCallHandler handler) {
        // Thrown exceptions propagate; Flutter returns them as errors.
        messenger.setMessageHandler(name, handler);
    }
}
