// Stand-in for androidx DrawableUtils.canSafelyMutateDrawable: only drawables that share a constant
// state need (and can take) a mutate().
package widget;

import android.graphics.drawable.Drawable;

public final class DrawableMutation {
    private DrawableMutation() {}

    public static boolean canSafelyMutate(Drawable drawable) {
        // androidx gives true for most drawables; here a null constant state gives false.
        return drawable.getConstantState() != null;
    }
}
