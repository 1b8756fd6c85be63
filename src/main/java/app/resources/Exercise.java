/*
 * Describes one exercise and shows it in an animated image view. Custom exercises, whose type is
 * "custom", get a white-tinted settings icon with padding and reduced alpha. Library exercises
 * play their animation file, looping if loop is set.
 */
package app.resources;

import android.graphics.Color;
import android.text.TextUtils;

import com.talvenix.legsplits.Program;
import com.talvenix.legsplits.R;
import com.talvenix.sportsprofile.ui.AnimatedImageView;

import app.common.DrawableCache;

public class Exercise {
    public String type;
    public String title;
    public String subtitle;
    public String image;
    public boolean loop;

    public Exercise() { }

    /**
     * Only the type and title are set, so a custom exercise has no image to animate.
     */
    public Exercise(String title) {
        type = "custom";
        this.title = title;
    }

    public boolean isCustom() {
        return TextUtils.equals(type, "custom");
    }

    public void bindView(AnimatedImageView view) {
        if (isCustom()) {
            int padding = Program.dpToPx(6.0f);
            view.clearFrames();
            view.setImageDrawable(DrawableCache.getTintedDrawable(R.drawable.ic_settings, Color.WHITE));
            view.setPadding(padding, padding, padding, padding);
            view.setAlpha(0.7f);
        } else {
            view.setAnimationFile(image, loop);
            view.setPadding(0, 0, 0, 0);
            view.setAlpha(1.0f);
        }
    }
}
