/*
 * Swaps width and height wherever SeekBar sees its size, so SeekBar lays out and draws a
 * horizontal bar as long as this view is tall, and a canvas rotation turns that drawing upright.
 * Touches are turned into progress here rather than in SeekBar. Both touches and setProgress pass
 * through updateProgress, which moves the thumb and reports to the listener kept in this class.
 */
package com.desasdk.view;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.SeekBar;

/**
 * A SeekBar turned a quarter: the bottom is 0 and the top is the maximum. It measures, draws and
 * takes touches vertically; its listener hears fromUser true for touches and false for
 * setProgress calls.
 */
public class VerticalSeekBar extends SeekBar {
    private OnSeekBarChangeListener listener;

    public VerticalSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // SeekBar works out its track and thumb from the size it is given, so it is handed the
        // swapped sides.
        super.onSizeChanged(h, w, oldh, oldw);
    }

    @Override
    protected synchronized void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Measured with the specs swapped, then the result is swapped back, so the view is as tall
        // as SeekBar wanted it wide.
        super.onMeasure(heightMeasureSpec, widthMeasureSpec);
        setMeasuredDimension(getMeasuredHeight(), getMeasuredWidth());
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        // Rotating by -90 and then shifting by -height maps SeekBar's point (x, y) to (y, height -
        // x). So x = 0 lands at the bottom and x = height at the top.
        canvas.rotate(-90);
        canvas.translate(-getHeight(), 0);
        super.onDraw(canvas);
    }

    @Override
    public void setOnSeekBarChangeListener(OnSeekBarChangeListener l) {
        // Kept here and not handed to SeekBar, so its callbacks come from updateProgress and
        // onTouchEvent.
        listener = l;
    }

    @Override
    public synchronized void setProgress(int progress) {
        updateProgress(progress, false);
    }

    private void updateProgress(int progress, boolean fromUser) {
        int oldProgress = getProgress();
        super.setProgress(progress);
        // the thumb is placed in onSizeChanged, with the sides swapped
        if (getWidth() > 0) {
            onSizeChanged(getWidth(), getHeight(), 0, 0);
        }
        // The comparison is made after SeekBar has clamped the value. Setting the current value
        // again, or going past the max while already at the max, reports nothing.
        if (listener != null && getProgress() != oldProgress) {
            listener.onProgressChanged(this, getProgress(), fromUser);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                setPressed(true);
                if (getParent() != null) {
                    // Keeps a scrolling parent from taking over the vertical drag.
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                if (listener != null) {
                    listener.onStartTrackingTouch(this);
                }
                trackTouch(event);
                break;
            case MotionEvent.ACTION_MOVE:
                trackTouch(event);
                break;
            case MotionEvent.ACTION_UP:
                trackTouch(event);
                setPressed(false);
                if (listener != null) {
                    listener.onStopTrackingTouch(this);
                }
                break;
            // Cancel moves nothing; it only ends the tracking.
            case MotionEvent.ACTION_CANCEL:
                setPressed(false);
                if (listener != null) {
                    listener.onStopTrackingTouch(this);
                }
                break;
        }
        return true;
    }

    private void trackTouch(MotionEvent event) {
        // The sides are swapped, so SeekBar's left and right paddings lie along the height. With
        // the mapping in onDraw, the right padding ends up at the top.
        int height = getHeight() - getPaddingLeft() - getPaddingRight();
        if (height <= 0) {
            return;
        }
        float y = event.getY() - getPaddingRight();
        // The top of the track is the maximum. For example, with a 200px track and right padding
        // 10, a touch at y = 60 gives 50 / 200 = 0.25, so scale is 0.75 and progress is 75 of a
        // max of 100. Touches past either end clamp to max or 0.
        float scale = 1f - Math.max(0f, Math.min(1f, y / height));
        updateProgress(Math.round(scale * getMax()), true);
    }
}
