package com.myhampi.app;

import static org.junit.Assert.assertEquals;

import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowTelephony;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void channelAnswersTheDefaultSmsPackageAndNotImplementedOtherwise() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        BinaryMessenger dart = activity.getFlutterEngine().getDartExecutor();
        List<String> replies = new ArrayList<>();
        MethodChannel.Result reply = (MethodChannel.Result) Proxy.newProxyInstance(MethodChannel.Result.class.getClassLoader(),
                new Class<?>[] {MethodChannel.Result.class}, (proxy, method, args) -> replies.add(method.getName() + " " + (args == null ? "" : args[0])));
        dart.send(MainActivity.CHANNEL, new MethodCall("defaultPackage", null), reply);
        ShadowTelephony.ShadowSms.setDefaultSmsPackage("com.example.sms");
        dart.send(MainActivity.CHANNEL, new MethodCall("defaultPackage", null), reply);
        dart.send(MainActivity.CHANNEL, new MethodCall("openInbox", null), reply);
        System.out.println("defaultPackage over " + MainActivity.CHANNEL + ": " + replies.get(1));
        assertEquals(List.of("success null", "success com.example.sms", "notImplemented "), replies);
    }
}
