// Stand-in for a custom renderer added after the default set; its output is its configuration.
package renderer;

import player.Renderer;

public final class CustomRenderer extends Renderer {
    public static final int TRACK_TYPE_CUSTOM = 10000;

    public CustomRenderer(RendererConfig config) {
        super(TRACK_TYPE_CUSTOM, null, config);
    }
}
