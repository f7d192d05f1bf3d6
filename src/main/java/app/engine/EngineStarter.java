package app.engine;

import io.flutter.embedding.engine.loader.FlutterLoader;

/** Background start-up work for the Flutter engine's loader. */
public class EngineStarter {
    /**
     * The loader this start-up work acts on, set once at construction.
     */
    public final FlutterLoader engine;

    public EngineStarter(FlutterLoader engine) {
        this.engine = engine;
    }
}
