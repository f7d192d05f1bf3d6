// Stand-in for the media player's RenderersFactory: video, audio, text and metadata outputs in.
package player;

import android.os.Handler;

public interface RendererFactory {
    Renderer[] createRenderers(Handler handler, PlayerHolder video, PlayerHolder audio, PlayerHolder text, PlayerHolder metadata);
}
