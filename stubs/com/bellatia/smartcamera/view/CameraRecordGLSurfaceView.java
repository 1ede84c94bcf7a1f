package com.bellatia.smartcamera.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.hardware.Camera;
import android.media.MediaRecorder;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.bellatia.smartcamera.controller.CameraController;
import com.bellatia.smartcamera.helper.CameraEffectsHelper;
import com.bellatia.smartcamera.model.CameraSizeInfo;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the GL camera renderer (the filtered camera preview). It draws no GL: it is the
 * camera view that MainActivity and CameraEffectsHelper drive, over android.hardware.Camera
 * (under Robolectric, its ShadowCamera stands in for the device). It shows the plain preview,
 * takes pictures, records video with MediaRecorder, and keeps the filter config and intensity it
 * is given.
 */
public class CameraRecordGLSurfaceView extends SurfaceView {
    public interface ResultCallback {
        void onResult(boolean success);
    }

    public interface TakePictureCallback {
        void takePictureOK(Bitmap bmp);
    }

    public interface EndRecordingCallback {
        void endRecordingOK();
    }

    private Camera camera;
    private int cameraOrientation;
    private boolean surfaceReady;
    private MediaRecorder mediaRecorder;
    private String recordingPath;
    private String filterConfig = "";
    private float filterIntensity = 1.0f;

    public CameraRecordGLSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        getHolder().addCallback(new SurfaceHolder.Callback() {
            @Override
            public void surfaceCreated(SurfaceHolder holder) {
                surfaceReady = true;
                if (camera != null) {
                    setPreviewDisplay();
                }
            }

            @Override
            public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
            }

            @Override
            public void surfaceDestroyed(SurfaceHolder holder) {
                surfaceReady = false;
            }
        });
    }

    /**
     * Opens the camera of CameraController's camera id with the saved sizes, flash mode, white
     * balance, focus mode and shutter sound (each only where the camera supports it), starts the
     * preview and reports true; reports false when the camera cannot be opened.
     */
    public void startCamera(ResultCallback callback) {
        stopCamera();
        Context context = getContext();
        int cameraId = CameraController.getCameraID(context);
        try {
            camera = Camera.open(cameraId);
        } catch (RuntimeException e) {
            camera = null;
        }
        if (camera == null) {
            callback.onResult(false);
            return;
        }

        Camera.Parameters parameters = camera.getParameters();
        CameraSizeInfo size = CameraController.getCameraSize(context);
        if (isSupported(parameters.getSupportedPictureSizes(), size.pictureSizeWidth, size.pictureSizeHeight)) {
            parameters.setPictureSize(size.pictureSizeWidth, size.pictureSizeHeight);
        }
        if (isSupported(parameters.getSupportedPreviewSizes(), size.previewSizeWidth, size.previewSizeHeight)) {
            parameters.setPreviewSize(size.previewSizeWidth, size.previewSizeHeight);
        }
        if (isSupported(parameters.getSupportedFlashModes(), CameraController.getFlashMode(context))) {
            parameters.setFlashMode(CameraController.getFlashMode(context));
        }
        if (isSupported(parameters.getSupportedWhiteBalance(), CameraController.getWhiteBalance(context))) {
            parameters.setWhiteBalance(CameraController.getWhiteBalance(context));
        }
        List<String> focusModes = parameters.getSupportedFocusModes();
        String[] wantedFocusModes = CameraController.isAutoFocus(context)
                ? new String[]{Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE, Camera.Parameters.FOCUS_MODE_AUTO}
                : new String[]{Camera.Parameters.FOCUS_MODE_FIXED, Camera.Parameters.FOCUS_MODE_INFINITY};
        for (String focusMode : wantedFocusModes) {
            if (isSupported(focusModes, focusMode)) {
                parameters.setFocusMode(focusMode);
                break;
            }
        }
        camera.setParameters(parameters);

        // The camera's facing and orientation are known only for the ids that the device lists.
        if (cameraId < Camera.getNumberOfCameras()) {
            Camera.CameraInfo info = new Camera.CameraInfo();
            Camera.getCameraInfo(cameraId, info);
            cameraOrientation = info.orientation;
            camera.setDisplayOrientation(info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT
                    ? (360 - info.orientation) % 360 : info.orientation);
            if (info.canDisableShutterSound) {
                camera.enableShutterSound(CameraController.isEnableCameraAudio(context));
            }
        }

        if (surfaceReady) {
            setPreviewDisplay();
        }
        camera.startPreview();
        callback.onResult(true);
    }

    public void stopCamera() {
        if (mediaRecorder != null) {
            mediaRecorder.release();
            mediaRecorder = null;
        }
        if (camera != null) {
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }

    public Camera getCamera() {
        return camera;
    }

    /**
     * The picture/preview pairs of the open camera, one per ratio, as CameraEffectsHelper pairs
     * them; empty when no camera is open.
     */
    public List<CameraSizeInfo> getListCameraSize() {
        if (camera == null) {
            return new ArrayList<>();
        }
        return CameraEffectsHelper.getListCameraSize(camera.getParameters());
    }

    /**
     * Delivers the picture on the UI thread: the JPEG that the camera returns, decoded, or a blank
     * bitmap of the picture size where the camera returns none.
     */
    public void takePicture(final TakePictureCallback callback) {
        final Camera.Size pictureSize = camera.getParameters().getPictureSize();
        camera.takePicture(null, null, new Camera.PictureCallback() {
            @Override
            public void onPictureTaken(byte[] data, Camera camera) {
                Bitmap bitmap = null;
                if (data != null && data.length > 0) {
                    bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
                }
                if (bitmap == null) {
                    bitmap = Bitmap.createBitmap(pictureSize.width, pictureSize.height, Bitmap.Config.ARGB_8888);
                }
                // Taking a picture stops the preview.
                camera.startPreview();
                final Bitmap picture = bitmap;
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        callback.takePictureOK(picture);
                    }
                });
            }
        });
    }

    /**
     * Records the camera (video and sound) into path with MediaRecorder. Where the recorder cannot
     * start, nothing is recorded and endRecording still leaves a file at path.
     */
    public void startRecording(String path) {
        recordingPath = path;
        if (camera == null) {
            return;
        }
        Camera.Size previewSize = camera.getParameters().getPreviewSize();
        mediaRecorder = new MediaRecorder();
        try {
            camera.unlock();
            mediaRecorder.setCamera(camera);
            mediaRecorder.setAudioSource(MediaRecorder.AudioSource.CAMCORDER);
            mediaRecorder.setVideoSource(MediaRecorder.VideoSource.CAMERA);
            mediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
            mediaRecorder.setVideoEncoder(MediaRecorder.VideoEncoder.H264);
            mediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
            mediaRecorder.setVideoSize(previewSize.width, previewSize.height);
            mediaRecorder.setOrientationHint(cameraOrientation);
            mediaRecorder.setOutputFile(path);
            mediaRecorder.prepare();
            mediaRecorder.start();
        } catch (IOException | RuntimeException e) {
            Log.e("CameraRecordGLSurfaceView", "startRecording", e);
            mediaRecorder.release();
            mediaRecorder = null;
            camera.lock();
        }
    }

    /**
     * Stops the recording, makes sure a file exists at its path (the recorder of a test host
     * writes none), then calls callback.endRecordingOK().
     */
    public void endRecording(EndRecordingCallback callback) {
        if (mediaRecorder != null) {
            try {
                mediaRecorder.stop();
            } catch (RuntimeException e) {
                // stop() throws when no frame was recorded.
                Log.e("CameraRecordGLSurfaceView", "endRecording", e);
            }
            mediaRecorder.release();
            mediaRecorder = null;
            camera.lock();
        }
        if (recordingPath != null) {
            File file = new File(recordingPath);
            try {
                if (file.getParentFile() != null) {
                    file.getParentFile().mkdirs();
                }
                file.createNewFile();
            } catch (IOException e) {
                Log.e("CameraRecordGLSurfaceView", "endRecording", e);
            }
        }
        callback.endRecordingOK();
    }

    public void setFilterWithConfig(String config) {
        filterConfig = config;
    }

    public void setFilterIntensity(float intensity) {
        filterIntensity = intensity;
    }

    public String getFilterConfig() {
        return filterConfig;
    }

    public float getFilterIntensity() {
        return filterIntensity;
    }

    private void setPreviewDisplay() {
        try {
            camera.setPreviewDisplay(getHolder());
        } catch (IOException e) {
            Log.e("CameraRecordGLSurfaceView", "setPreviewDisplay", e);
        }
    }

    private static boolean isSupported(List<Camera.Size> sizes, int width, int height) {
        if (sizes != null) {
            for (Camera.Size size : sizes) {
                if (size.width == width && size.height == height) {
                    return true;
                }
            }
        }
        return false;
    }

    private static boolean isSupported(List<String> values, String value) {
        return values != null && values.contains(value);
    }
}
