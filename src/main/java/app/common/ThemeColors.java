package app.common;

import android.util.SparseIntArray;
import android.util.TypedValue;
import android.view.ContextThemeWrapper;

import com.talvenix.legsplits.Program;
import com.talvenix.legsplits.R;

/**
 * Colours of the app theme, read once per attribute.
 */
public class ThemeColors {
    private static final SparseIntArray cache = new SparseIntArray();

    public static int getCachedColor(int attr) {
        // Colours stay cached for the process, so later theme changes are not seen. An attribute
        // the theme lacks leaves data at 0, and that 0 is cached.
        int index = cache.indexOfKey(attr);
        if (index >= 0)
            return cache.valueAt(index);
        TypedValue value = new TypedValue();
        new ContextThemeWrapper(Program.getContext(), R.style.AppTheme).getTheme().resolveAttribute(attr, value, true);
        cache.put(attr, value.data);
        return value.data;
    }

    /**
     * The tint of icons on the app's cards.
     */
    public static int getDefaultColor() {
        return getCachedColor(R.attr.tintNormal);
    }
}
