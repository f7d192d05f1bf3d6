// Stand-in for Flutter's JNI bridge to the engine: records the font-manager prefetch.
package io.flutter.embedding.engine;

public class FlutterJNI {
    public boolean defaultFontManagerPrefetched;

    public void prefetchDefaultFontManager() {
        defaultFontManagerPrefetched = true;
    }
}
