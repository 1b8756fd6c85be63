/*
 * Draws a circular countdown and drives it with a 50 ms tick. start() stores the wall-clock start
 * and the total, then posts run() on the handler. Each tick recomputes remainingTime and updates
 * the shown number. It plays optional taps in the last two seconds and reports onAlmostComplete
 * once and onComplete at zero. It reposts itself until it completes. onMeasure must run before
 * onDraw, because it squares the view and builds the ring bounds, text size and icon paths that
 * drawing uses. pause() and resume() freeze the tick and shift startTime so paused time is not
 * counted, while getValue() and reset() report elapsed whole seconds, kept in savedValue once
 * stopped.
 */
package com.talvenix.legsplits.ui;

import com.talvenix.legsplits.R;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.os.Handler;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import app.common.SoundPlayer;

import com.talvenix.legsplits.Program;

import java.lang.ref.WeakReference;

public class TimerView extends View implements Runnable {

    public interface TimerListener {
        void onAlmostComplete(TimerView view);

        void onComplete(TimerView view);
    }

    /**
     * Only the exact value "fill" adds the shaded wedge; any other value, including null from an
     * unset attribute, draws the arc alone.
     */
    private String style = "stroke";

    private final RectF bounds = new RectF();
    private Paint ringPaint;
    private Paint progressPaint;
    private Paint fillPaint;
    private TextPaint textPaint;
    private Paint iconPaint;
    private int strokeWidth;
    private int durationSeconds;
    private float textSize;
    private String text = "";
    /**
     * Elapsed whole seconds stored when the timer stops; getValue() returns it while startTime is
     * 0.
     */
    private int savedValue;
    private long totalTime;
    private long remainingTime;
    /**
     * Zero means stopped; run(), getValue() and reset() all branch on it.
     */
    private long startTime;
    /**
     * Remaining-time threshold for the next tap: 2000, then 1000, then 0, which no positive
     * remaining time is below, so there are at most two taps per start().
     */
    private long nextBeepTime;
    Handler handler = new Handler();
    /**
     * Held weakly so the view does not keep its listener alive; each callback site checks for
     * null.
     */
    private WeakReference<TimerListener> listener = new WeakReference<>(null);
    /**
     * Remaining milliseconds below which onAlmostComplete fires; run() sets it to 0 after firing
     * so it fires only once.
     */
    private int warningTime;
    private boolean paused;
    private Path playIcon;
    private Path pauseIcon;
    private float iconScale;
    private boolean shortBeep;

    public TimerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        nextBeepTime = 2000;
        shortBeep = true;
        initPaints(context, attrs);
    }

    private void initPaints(Context context, AttributeSet attrs) {
        strokeWidth = Program.dpToPx(2);
        int ringColor = 0x2FFFFFFF;
        int foregroundColor = Color.WHITE;
        if (attrs != null) {
            TypedArray a = context.getTheme().obtainStyledAttributes(attrs, R.styleable.TimerView, 0, 0);
            try {
                strokeWidth = a.getDimensionPixelSize(R.styleable.TimerView_timerStrokeWidth, strokeWidth);
                ringColor = a.getColor(R.styleable.TimerView_timerRingColor, ringColor);
                foregroundColor = a.getColor(R.styleable.TimerView_timerForegroundColor, foregroundColor);
                style = a.getString(R.styleable.TimerView_timerStyle);
            } finally {
                a.recycle();
            }
        }

        ringPaint = new Paint();
        ringPaint.setAntiAlias(true);
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setColor(ringColor);
        ringPaint.setStrokeWidth(strokeWidth);

        progressPaint = new Paint();
        progressPaint.setAntiAlias(true);
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setColor(foregroundColor);
        progressPaint.setStrokeWidth(strokeWidth);

        fillPaint = new Paint();
        fillPaint.setAntiAlias(true);
        fillPaint.setStyle(Paint.Style.FILL);
        // The mask caps alpha at 0x2F and keeps the color channels, giving a faint tint of the
        // foreground color.
        fillPaint.setColor(foregroundColor & 0x2FFFFFFF);
        fillPaint.setStrokeWidth(strokeWidth);

        textPaint = new TextPaint();
        textPaint.setAntiAlias(true);
        textPaint.setColor(foregroundColor);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTypeface(Typeface.create("sans-serif-thin", Typeface.NORMAL));

        iconPaint = new Paint();
        iconPaint.setAntiAlias(true);
        iconPaint.setStyle(Paint.Style.FILL);
        iconPaint.setColor(foregroundColor);

        SoundPlayer.loadSounds();
    }

    public void release() {
        reset();
        // Removes any pending tick so run() is not called again after release.
        handler.removeCallbacks(this);
        listener.clear();
    }

    public boolean isPaused() {
        return paused;
    }

    public void pause() {
        paused = true;
        postInvalidate();
    }

    public void resume() {
        if (!paused) return;
        paused = false;
        // Chosen so that totalTime - (now - startTime) equals the frozen remainingTime: with 10000
        // total and 4000 left, startTime becomes now - 6000.
        startTime = System.currentTimeMillis() - totalTime + remainingTime;
        postInvalidate();
    }

    public void setTimer(TimerListener listener, int seconds) {
        durationSeconds = seconds;
        // Because run() only checks the warning while remaining time is positive, passing 0
        // seconds, as setOnCompleteListener does, means onAlmostComplete never fires.
        warningTime = seconds * 1000;
        this.listener = new WeakReference<>(listener);
    }

    public void start(int seconds) {
        startTime = System.currentTimeMillis();
        remainingTime = totalTime = seconds * 1000;
        nextBeepTime = 2000;
        paused = false;
        // Re-arms the warning from the setTimer() duration, which can differ from seconds here:
        // setTimer(l, 5) then start(30) warns with 5 s left.
        warningTime = durationSeconds * 1000;
        text = Long.toString(seconds);
        handler.removeCallbacks(this);
        handler.postDelayed(this, 50);
        postInvalidate();
    }

    public int getValue() {
        if (startTime == 0) return savedValue;
        // While paused, elapsed time comes from the frozen remainingTime, not the clock.
        if (paused) return (int) (totalTime - remainingTime) / 1000;
        long delta = System.currentTimeMillis() - startTime;
        return (int) delta / 1000;
    }

    public void reset() {
        // Resuming first shifts startTime past the paused span, so the stored value excludes it.
        if (paused) resume();
        if (startTime != 0) {
            long delta = System.currentTimeMillis() - startTime;
            savedValue = (int) delta / 1000;
        }
        // With both zeroed, the next pending run() computes a negative remainingTime and takes its
        // completion branch.
        startTime = 0;
        totalTime = 0;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawCircle(bounds.centerX(), bounds.centerY(), (bounds.width() / 2), ringPaint);
        // The sweep is proportional to remaining time: 2500 ms left of 10000 gives -90 degrees,
        // and negative sweeps run counterclockwise from the top at -90.
        float degPerMs = 360.0f / totalTime;
        canvas.drawArc(bounds, -90, -remainingTime * degPerMs, false, progressPaint);
        if ("fill".equals(style)) {
            canvas.drawArc(bounds, -90, -remainingTime * degPerMs, true, fillPaint);
        }
        // Lowering the baseline by a quarter of the text size roughly centers the digits
        // vertically.
        canvas.drawText(text, bounds.centerX(), bounds.centerY() + textSize / 4.0f, textPaint);
        canvas.drawPath(paused ? playIcon : pauseIcon, iconPaint);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int min = Math.min(getMeasuredWidth(), getMeasuredHeight());
        setMeasuredDimension(min, min);

        // Strokes straddle their path, so insetting by half the stroke keeps the whole ring inside
        // the view.
        int halfStroke = strokeWidth / 2;
        bounds.set(
                getPaddingLeft() + halfStroke,
                getPaddingTop() + halfStroke,
                min - getPaddingRight() - halfStroke,
                min - getPaddingBottom() - halfStroke);
        textSize = min / 2.5f;
        textPaint.setTextSize(textSize);

        pauseIcon = new Path();
        // Icon shapes are laid out in a unit square from 0 to 1 and scaled below.
        pauseIcon.moveTo(0.25f, 0.21f);
        pauseIcon.lineTo(0.42f, 0.21f);
        pauseIcon.lineTo(0.42f, 0.79f);
        pauseIcon.lineTo(0.25f, 0.79f);
        pauseIcon.lineTo(0.25f, 0.21f);

        pauseIcon.moveTo(0.58f, 0.21f);
        pauseIcon.lineTo(0.75f, 0.21f);
        pauseIcon.lineTo(0.75f, 0.79f);
        pauseIcon.lineTo(0.58f, 0.79f);
        pauseIcon.lineTo(0.58f, 0.21f);

        playIcon = new Path();
        playIcon.moveTo(0.31f, 0.16f);
        playIcon.lineTo(0.8f, 0.5f);
        playIcon.lineTo(0.31f, 0.84f);
        playIcon.lineTo(0.31f, 0.16f);

        iconScale = textSize / 2.5f;
        Matrix matrix = new Matrix();
        // Scaling about (0.5, 0.5) keeps the unit square's center fixed, and the offsets then move
        // that center near the ring center, 1.7 icon sizes lower; for a 300 px side, textSize is
        // 120 and iconScale 48.
        matrix.setScale(iconScale, iconScale, 0.5f, 0.5f);
        pauseIcon.transform(matrix);
        pauseIcon.offset(bounds.centerX(), bounds.centerY() + iconScale * 1.7f);
        playIcon.transform(matrix);
        playIcon.offset(bounds.centerX(), bounds.centerY() + iconScale * 1.7f);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        // Touches outside the square bounds or outside the inscribed circle are not handled, so
        // click handling only sees taps on the ring's disc.
        if (!bounds.contains(x, y)) return false;
        float dx = bounds.centerX() - x;
        float dy = bounds.centerY() - y;
        float rad = bounds.width() / 2.0f;
        float distSq = dx * dx + dy * dy;
        if (distSq > rad * rad) return false;

        return super.onTouchEvent(event);
    }

    @Override
    public void run() {
        // While paused the tick keeps polling without touching remainingTime, so the display and
        // value stay frozen.
        if (paused) {
            handler.postDelayed(this, 50);
            return;
        }
        // Computed from the wall clock each tick, so late ticks do not make the countdown drift.
        remainingTime = totalTime - (System.currentTimeMillis() - startTime);

        if (remainingTime <= 0) {
            // startTime is 0 after reset(), so a reset timer finishing neither stores a value nor
            // plays the alert, though the listener still gets onComplete. A finished timer keeps
            // the value it stored.
            if (startTime != 0) {
                long delta = System.currentTimeMillis() - startTime;
                savedValue = (int) delta / 1000;
                startTime = 0;
                SoundPlayer.playAlert();
            }
            TimerListener l = listener.get();
            if (l != null) l.onComplete(this);
            return;
        }

        if (remainingTime < warningTime) {
            warningTime = 0;
            TimerListener l = listener.get();
            if (l != null) l.onAlmostComplete(this);
        }

        // At most one tap per tick; with shortBeep off the threshold still advances, so taps are
        // skipped rather than delayed.
        if (remainingTime < nextBeepTime) {
            if (shortBeep) SoundPlayer.playTap();
            nextBeepTime -= 1000;
        }
        // Rounds up to whole seconds: 2999 ms shows 3, and 1 ms shows 1.
        text = Long.toString((remainingTime / 1000) + 1);
        handler.postDelayed(this, 50);
        postInvalidate();
    }

    public void setEnableShortBeep(boolean state) {
        shortBeep = state;
    }

    public void setOnCompleteListener(TimerListener listener) {
        setTimer(listener, 0);
    }

    public void setValue(int value) {
        // getValue() returns this only while the timer is stopped.
        savedValue = value;
    }
}
