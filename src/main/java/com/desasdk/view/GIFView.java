package com.desasdk.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ImageDecoder;
import android.graphics.Movie;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.widget.ImageView;

import java.io.File;
import java.io.IOException;

/**
 * Plays a GIF file in a loop, fitted and centred in the view: through ImageDecoder on API 28 and
 * above, through Movie below. A file that cannot be decoded shows nothing.
 */
public class GIFView extends ImageView {
    private Movie movie;
    private long startTime;

    public GIFView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.FIT_CENTER);
    }

    public void setGifPath(String path) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            Drawable drawable = null;
            try {
                drawable = ImageDecoder.decodeDrawable(ImageDecoder.createSource(new File(path)));
            } catch (IOException e) {
                e.printStackTrace();
            }
            setImageDrawable(drawable);
            // An animated GIF decodes to an AnimatedImageDrawable; a single frame does not animate.
            if (drawable instanceof Animatable) {
                ((Animatable) drawable).start();
            }
        } else {
            // Movie draws only on a software canvas.
            setLayerType(LAYER_TYPE_SOFTWARE, null);
            movie = Movie.decodeFile(path);
            startTime = 0;
            invalidate();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (movie == null || movie.width() <= 0 || movie.height() <= 0) {
            return;
        }
        long now = SystemClock.uptimeMillis();
        if (startTime == 0) {
            startTime = now;
        }
        int duration = movie.duration();
        movie.setTime(duration > 0 ? (int) ((now - startTime) % duration) : 0);
        float scale = Math.min((float) getWidth() / movie.width(), (float) getHeight() / movie.height());
        canvas.save();
        canvas.translate((getWidth() - movie.width() * scale) / 2, (getHeight() - movie.height() * scale) / 2);
        canvas.scale(scale, scale);
        movie.draw(canvas, 0, 0);
        canvas.restore();
        postInvalidateOnAnimation();
    }
}
