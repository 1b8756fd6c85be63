package com.talvenix.legsplits.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

/**
 * Draws a blurred copy of another view: the view drawn at an eighth of its size, then stretched
 * back over this one.
 */
public class BlurringView extends View {
    /**
     * Downscale factor: a 400x240 view blurs through a 50x30 bitmap. A smaller value blurs less
     * and costs more memory per frame.
     */
    private static final int SCALE = 8;

    /**
     * Bitmap filtering makes the stretch back to full size interpolate between pixels, and that
     * interpolation is what softens the picture.
     */
    private final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private View blurredView;
    /**
     * True only while this view draws the other one, so the nested onDraw returns at once.
     */
    private boolean drawing;

    public BlurringView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setBlurredView(View view) {
        blurredView = view;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The blurred view may hold this one: drawing it draws this view again, which then skips.
        if (blurredView == null || drawing || getWidth() == 0 || getHeight() == 0)
            return;
        drawing = true;
        // The finally block clears the flag even if drawing throws; otherwise every later onDraw
        // would return early.
        try {
            int[] mine = new int[2];
            int[] theirs = new int[2];
            getLocationInWindow(mine);
            blurredView.getLocationInWindow(theirs);
            // Integer division gives 0 for sides under SCALE pixels, and createBitmap rejects 0,
            // hence the floor of 1.
            Bitmap small = Bitmap.createBitmap(Math.max(1, getWidth() / SCALE), Math.max(1, getHeight() / SCALE), Bitmap.Config.ARGB_8888);
            Canvas smallCanvas = new Canvas(small);
            smallCanvas.scale(1f / SCALE, 1f / SCALE);
            // The offset is in full-size pixels because the scale comes first; it lines the other
            // view's window position up with this one's.
            smallCanvas.translate(theirs[0] - mine[0], theirs[1] - mine[1]);
            blurredView.draw(smallCanvas);
            canvas.drawBitmap(small, null, new Rect(0, 0, getWidth(), getHeight()), paint);
            canvas.drawColor(0x66000000);
        } finally {
            drawing = false;
        }
    }
}
