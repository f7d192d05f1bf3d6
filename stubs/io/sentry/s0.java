// Stand-in for a shrunken multi-purpose holder of the bundled libraries (s0): a kind and two values.
package io.sentry;

import android.content.Context;
import android.os.Handler;
import player.PlayerHolder;
import player.Renderer;

public final class s0 {
    public final int p;
    public final Object q;
    public final Object r;

    public s0(int kind, Object first, Object second) {
        this.p = kind;
        this.q = first;
        this.r = second;
    }

    /** The media player's default renderers factory for context (q). */
    public s0(Context context) {
        this(0, context, null);
    }

    /** The default renderer set: video, audio, text and metadata, each with its output. */
    public Renderer[] v(Handler handler, PlayerHolder video, PlayerHolder audio, PlayerHolder text, PlayerHolder metadata) {
        return new Renderer[] {new Renderer(2, handler, video), new Renderer(1, handler, audio), new Renderer(3, handler, text), new Renderer(5, handler, metadata)};
    }
}
