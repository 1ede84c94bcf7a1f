package com.bellatia.smartcamera.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * Stand-in for the GL image renderer (a filtered thumbnail cell of the filter strip). It draws no
 * GL: it keeps the filter config it is given and shows the bitmap as it is. With no GL surface
 * here, the surface-created callback runs once the view is attached to a window.
 */
public class ImageGLSurfaceView extends ImageView {
    public interface OnSurfaceCreatedCallback {
        void surfaceCreated();
    }

    private OnSurfaceCreatedCallback surfaceCreatedCallback;
    private String filterConfig = "";

    public ImageGLSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setSurfaceCreatedCallback(OnSurfaceCreatedCallback callback) {
        surfaceCreatedCallback = callback;
    }

    public void setFilterWithConfig(String config) {
        filterConfig = config;
        invalidate();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (surfaceCreatedCallback != null) {
            surfaceCreatedCallback.surfaceCreated();
        }
    }
}
