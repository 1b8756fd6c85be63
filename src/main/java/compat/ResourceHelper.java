/*
 * Thin static wrappers that fetch a color state list through ContextCompat and a drawable through
 * the AppCompat resource manager singleton, given a context and resource id.
 */
package compat;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;

import androidx.appcompat.widget.ResourceManagerInternal;
import androidx.core.content.ContextCompat;

public final class ResourceHelper {
   public static ColorStateList getColorStateList(Context context, int id) {
      return ContextCompat.getColorStateList(context, id);
   }

   public static Drawable getDrawable(Context context, int id) {
      return ResourceManagerInternal.get().getDrawable(context, id);
   }
}
