/*
 * Measures its children as an ordinary frame layout, then measures again as a square whose side is
 * the smaller of the two measured sizes.
 */
package com.talvenix.legsplits.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

/**
 * Квадратная форма.
 */
public class SquareLayout extends FrameLayout {

    public SquareLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int size = Math.min(getMeasuredWidth(), getMeasuredHeight());
        widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(size, MeasureSpec.EXACTLY);
        // The same exact spec goes to both axes, so a 300 by 500 result becomes 300 by 300.
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
    }
}
