// Stand-in for Flutter's replying MethodChannel.Result (shrunken a_2): a=success, b=notImplemented, c=error, each sent back to the caller.
package io.flutter.plugin.common;

public final class a_2 implements MethodChannel.Result {
    private final MethodChannel.Result reply;

    public a_2(MethodChannel.Result reply) {
        this.reply = reply;
    }

    public void a(Object result) {
        reply.success(result);
    }

    public void b() {
        reply.notImplemented();
    }

    public void c(String code, String message, Object details) {
        reply.error(code, message, details);
    }

    @Override
    public void success(Object result) {
        a(result);
    }

    @Override
    public void error(String code, String message, Object details) {
        c(code, message, details);
    }

    @Override
    public void notImplemented() {
        b();
    }
}
