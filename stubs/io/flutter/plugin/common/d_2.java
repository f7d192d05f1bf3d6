// Stand-in for Flutter's MethodChannel.MethodCallHandler (shrunken d_2): handles the calls that reach a channel.
package io.flutter.plugin.common;

public interface d_2 {
    void onMethodCall(MethodCall call, MethodChannel.Result result);
}
