package com.myhampi.app;

import app.channel.DispatchHandler;
import io.flutter.embedding.android.FlutterActivity;
import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.plugin.common.MethodChannel;

/** The app's start: hosts the Flutter engine and answers its method channel through DispatchHandler. */
public class MainActivity extends FlutterActivity {
    /**
     * Must match the channel name used on the Dart side, or calls go unanswered.
     */
    public static final String CHANNEL = "com.myhampi.app/sms";

    @Override
    public void configureFlutterEngine(FlutterEngine flutterEngine) {
        // Set up each time the engine is configured.
        new MethodChannel(flutterEngine.getDartExecutor(), CHANNEL).setMethodCallHandler(new DispatchHandler(1, this));
    }
}
