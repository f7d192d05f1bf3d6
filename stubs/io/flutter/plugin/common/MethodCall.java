// Stand-in for Flutter's MethodCall: the name of a method called over a method channel.
package io.flutter.plugin.common;

public final class MethodCall {
    public final String method;

    public MethodCall(String method) {
        this.method = method;
    }
}
