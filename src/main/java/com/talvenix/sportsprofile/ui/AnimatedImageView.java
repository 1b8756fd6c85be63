package com.talvenix.sportsprofile.ui;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.bumptech.glide.Glide;

/**
 * Shows an exercise animation found by its drawable name; a mirrored animation is flipped
 * horizontally.
 */
public class AnimatedImageView extends AppCompatImageView {
    private boolean glideEnabled = true;

    public AnimatedImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Loads the frames without Glide, straight on this thread.
     */
    public void disableGlide() {
        glideEnabled = false;
    }

    public void clearFrames() {
        if (glideEnabled)
            Glide.with(getContext()).clear(this);
        setImageDrawable(null);
        // Undoes any mirroring that setAnimationFile applied.
        setScaleX(1f);
    }

    public void setAnimationFile(String name, boolean mirror) {
        Context context = getContext();
        // getIdentifier returns 0 when no drawable has this name.
        int id = context.getResources().getIdentifier(name, "drawable", context.getPackageName());
        if (glideEnabled)
            Glide.with(context).load(id).into(this);
        else
            setImageResource(id);
        // A negative x scale flips the image around the view's pivot.
        setScaleX(mirror ? -1f : 1f);
    }
}
