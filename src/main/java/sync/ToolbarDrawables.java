/*
 * Resolves workout image names to drawable ids, falling back to gray. Also sets a black-tinted
 * toolbar image with a given alpha as the action bar background.
 */
package sync;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;

import androidx.appcompat.app.AppCompatActivity;

import app.common.DrawableCache;

import com.talvenix.legsplits.Program;
import com.talvenix.legsplits.R;

public class ToolbarDrawables {
   public static int getDrawableIdOrDefault(String workoutImage) {
      int id = getResourceIdByName(workoutImage, "drawable");
      // getIdentifier returns 0 for an unknown name, so a missing image falls back to the
      // platform's darker gray color resource.
      return id == 0 ? android.R.color.darker_gray : id;
   }

   private static int getResourceIdByName(String name, String type) {
      Context context = Program.getContext();
      return context.getResources().getIdentifier(name, type, context.getPackageName());
   }

   public static Drawable applyToolbarBackground(AppCompatActivity activity, int transparency) {
      // Gets the toolbar image tinted black; transparency is the alpha value from 0 to 255.
      Drawable drawable = DrawableCache.getTintedDrawable(R.drawable.toolbar_image, Color.BLACK);
      drawable.setAlpha(transparency);
      // The same drawable is returned, so the caller can later change its alpha, for example to
      // 128 for half transparency.
      activity.getSupportActionBar().setBackgroundDrawable(drawable);
      return drawable;
   }
}
