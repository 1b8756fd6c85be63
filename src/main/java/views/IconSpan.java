package views;

import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

/**
 * An icon in a line of text, aligned with the text's baseline.
 */
public class IconSpan extends ImageSpan {
    public IconSpan(Drawable drawable) {
        // The drawable's bottom sits on the text baseline rather than the line's bottom.
        super(drawable, ImageSpan.ALIGN_BASELINE);
    }
}
