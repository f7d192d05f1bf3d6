package app.text;

import android.graphics.Typeface;
import android.text.TextPaint;

/** Draws text with the paint it holds; a retrieved font is applied to that paint. */
public class FontRenderer {
    public final TextPaint paint;

    public FontRenderer(TextPaint paint) {
        this.paint = paint;
    }

    public void applyTypeface(Typeface typeface) {
        // Changes the shared paint, so all later text drawn with it uses this typeface.
        paint.setTypeface(typeface);
    }
}
