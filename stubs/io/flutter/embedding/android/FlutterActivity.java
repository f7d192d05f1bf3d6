// Stand-in for Flutter's FlutterActivity: creates its engine on create and lets the app configure it.
package io.flutter.embedding.android;

import android.app.Activity;
import android.os.Bundle;
import io.flutter.embedding.engine.FlutterEngine;

public abstract class FlutterActivity extends Activity {
    private FlutterEngine flutterEngine;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        flutterEngine = new FlutterEngine();
        configureFlutterEngine(flutterEngine);
    }

    public abstract void configureFlutterEngine(FlutterEngine flutterEngine);

    public FlutterEngine getFlutterEngine() {
        return flutterEngine;
    }
}
