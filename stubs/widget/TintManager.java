// Stand-in for androidx ResourceManagerInternal: the default tint blend mode.
package widget;

import android.graphics.PorterDuff;

public final class TintManager {
    public static final PorterDuff.Mode DEFAULT_MODE = PorterDuff.Mode.SRC_IN;

    private TintManager() {}
}
