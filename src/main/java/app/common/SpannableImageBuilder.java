package app.common;

import android.text.SpannableStringBuilder;
import android.text.Spanned;

/**
 * Builds text with images in it.
 */
public class SpannableImageBuilder extends SpannableStringBuilder {
    /**
     * Appends one character that the span draws as its image.
     */
    public SpannableImageBuilder appendImage(Object span) {
        int start = length();
        // The space is the placeholder character the span covers. EXCLUSIVE_EXCLUSIVE keeps text
        // appended later out of the span.
        append(" ");
        setSpan(span, start, start + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return this;
    }
}
