/*
 * Draws a three-quarter ring whose start angle follows the uptime clock, so each frame shows it
 * further round. While running is set, onDraw asks for the next animation frame, and start() sets
 * the flag and makes the first redraw. stop() only clears the flag, so the ring stays at its last
 * angle until something else redraws it.
 */
package com.desasdk.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

/**
 * A spinning arc drawn with the stroke colour; it turns between start() and stop().
 */
public class LoadingView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private boolean running;

    public LoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeWidth(3 * getResources().getDisplayMetrics().density);
        paint.setColor(Color.WHITE);
    }

    public void setStrokeColor(int color) {
        paint.setColor(color);
        invalidate();
    }

    public void start() {
        running = true;
        invalidate();
    }

    public void stop() {
        running = false;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float inset = paint.getStrokeWidth() / 2;
        // Insetting by half the stroke keeps the stroke inside the view. The start angle is uptime
        // mod 1000 times 0.36: at 1250 ms that is 250 × 0.36 = 90 degrees, and the arc then sweeps
        // 270 degrees.
        oval.set(inset, inset, getWidth() - inset, getHeight() - inset);
        // One turn a second.
        canvas.drawArc(oval, SystemClock.uptimeMillis() % 1000 * 0.36f, 270, false, paint);
        if (running) {
            postInvalidateOnAnimation();
        }
    }
}
