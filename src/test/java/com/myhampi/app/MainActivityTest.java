package com.myhampi.app;

import static org.junit.Assert.assertEquals;

import io.flutter.plugin.common.*;
import java.lang.reflect.Proxy;
import java.util.*;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.ShadowTelephony;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void channelAnswersTheDefaultSmsPackageAndNotImplementedOtherwise() {
        BinaryMessenger dart = Robolectric.buildActivity(MainActivity.class).setup().get().getFlutterEngine().getDartExecutor();
        List<String> replies = new ArrayList<>();
        MethodChannel.Result reply = (MethodChannel.Result) Proxy.newProxyInstance(MethodChannel.Result.class.getClassLoader(),
                new Class<?>[] {MethodChannel.Result.class}, (proxy, method, args) -> replies.add(method.getName() + " " + (args == null ? "" : args[0])));
        ShadowTelephony.ShadowSms.setDefaultSmsPackage("com.example.sms");
        dart.send(MainActivity.CHANNEL, new MethodCall("defaultPackage"), reply);
        dart.send(MainActivity.CHANNEL, new MethodCall("openInbox"), reply);
        System.out.println("defaultPackage over " + MainActivity.CHANNEL + ": " + replies.get(0));
        assertEquals(List.of("success com.example.sms", "notImplemented "), replies);
    }
}
