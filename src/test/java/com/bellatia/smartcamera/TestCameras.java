package com.bellatia.smartcamera;

import android.hardware.Camera;

import com.squareup.picasso.PicassoProvider;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowCamera;

/**
 * Robolectric's camera, set up as a device would have it: a back camera and, when asked, a front
 * one, each with picture and preview sizes of the three ratios, flash and focus modes.
 */
public final class TestCameras {
    public static final String PICTURE_SIZES = "4000x4000,4000x3000,3840x2160,1280x960";
    public static final String PREVIEW_SIZES = "1080x1080,1440x1080,1920x1080,640x480";

    public static void install(int count) {
        ShadowCamera.clearCameraInfo();
        for (int id = 0; id < count; id++) {
            Camera.CameraInfo info = new Camera.CameraInfo();
            info.facing = id == 0 ? Camera.CameraInfo.CAMERA_FACING_BACK : Camera.CameraInfo.CAMERA_FACING_FRONT;
            info.canDisableShutterSound = true;
            ShadowCamera.addCameraInfo(id, info);
            Camera camera = Camera.open(id);
            Camera.Parameters parameters = camera.getParameters();
            parameters.set("picture-size-values", PICTURE_SIZES);
            parameters.set("preview-size-values", PREVIEW_SIZES);
            parameters.set("flash-mode-values", id == 0 ? "auto,on,off" : "off");
            parameters.set("flash-mode", id == 0 ? "auto" : "off");
            parameters.set("focus-mode-values", "auto,continuous-picture,fixed");
            parameters.set("whitebalance-values", "auto,daylight,shade,vivid");
            parameters.set("whitebalance", "auto");
            camera.setParameters(parameters);
            camera.release();
        }
    }

    /**
     * On a device PicassoProvider (declared in the manifest) hands Picasso its context when the
     * process starts; Robolectric creates a manifest's providers only when their authority is first
     * used, so Picasso.get() fails with "context == null" until this has run.
     */
    public static void startPicasso() {
        Robolectric.setupContentProvider(PicassoProvider.class);
    }
}
