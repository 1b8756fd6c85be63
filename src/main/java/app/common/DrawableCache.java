package app.common;

import android.graphics.drawable.Drawable;

import androidx.core.graphics.drawable.DrawableCompat;

import com.talvenix.legsplits.Program;

import compat.ResourceHelper;

/**
 * Tinted copies of drawables. Each call gives a new copy, so callers may change its alpha or
 * bounds freely.
 */
public class DrawableCache {
    public static Drawable getTintedDrawable(int resId, int color) {
        Drawable drawable = ResourceHelper.getDrawable(Program.getContext(), resId);
        // mutate() gives this drawable its own state, so the tint does not reach other drawables
        // loaded from the same resource.
        drawable = DrawableCompat.wrap(drawable.mutate());
        DrawableCompat.setTint(drawable, color);
        // Bounds at the intrinsic size let callers draw it without sizing it first.
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        return drawable;
    }
}
