// Stand-in for the app's renderer setup: the context its renderers are built with.
package renderer;

import android.content.Context;

public final class RendererConfig {
    public final Context context;

    public RendererConfig(Context context) {
        this.context = context;
    }
}
