// Stand-in for Flutter's loader: the JNI bridge it starts the engine through.
package io.flutter.embedding.engine.loader;

import io.flutter.embedding.engine.FlutterJNI;

public class FlutterLoader {
    public final FlutterJNI nativeBridge = new FlutterJNI();
}
