/*
 * Runs the camera screen: a preview surface, a row of setting buttons routed through onClick, and
 * the photo, video and effect controls, all sharing the mode, recording and effect fields declared
 * below. Nothing touches the camera until every permission is granted; then start probes sizes and
 * calls openCamera. Each change that needs new camera settings (focus, aspect ratio, side) goes
 * through reopenCamera, which stops the camera and opens it again so the saved values are read
 * afresh. Capture writes a timestamp-named file under the saved location, and finished pictures
 * are passed to showPhoto for the thumbnail.
 */
package com.bellatia.smartcamera;

import android.app.Activity;
import android.graphics.Bitmap;
import android.hardware.Camera;
import android.media.ThumbnailUtils;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.FragmentActivity;

import app.camera.CameraResultListener;
import app.camera.HideAfterCaptureRunnable;
import app.camera.ImageTarget;
import app.camera.VideoClickListener;
import app.camera.VideoThumbnailRunnable;
import app.camera.settings.CameraSettingsFragment;
import app.camera.settings.EffectPickerDialog;
import app.filepicker.FileBrowserFragment;
import app.sdk.listener.FileSelectListener;
import app.util.AppUtils;

import com.bellatia.smartcamera.callback.OnEffectPickerListener;
import com.bellatia.smartcamera.controller.CameraController;
import com.bellatia.smartcamera.databinding.ActivityMainBinding;
import com.bellatia.smartcamera.helper.CameraEffectsHelper;
import com.bellatia.smartcamera.helper.CameraHelper;
import com.bellatia.smartcamera.model.EffectParentInfo;
import com.bellatia.smartcamera.util.PermissionUtils;
import com.bellatia.smartcamera.view.CameraRecordGLSurfaceView;
import com.desasdk.callback.OnAnyActionListener;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * The camera screen: it asks for the permissions, opens the camera view and joins every control of
 * activity_main to the app's dialogs and helpers.
 */
public class MainActivity extends FragmentActivity implements View.OnClickListener {
    /**
     * Always this same object, so the anonymous listeners below can pass it as a Context or
     * Activity.
     */
    public Activity activity;
    public ActivityMainBinding viewBinding;
    /**
     * Null while no effect is applied; applyEffect compares its position with the next effect's to
     * decide whether filterIndex resets.
     */
    public EffectParentInfo selectedEffect;
    /**
     * One preference key per filter of the current effect, used to save each filter's intensity;
     * null means there is no filter, and the seek bar then saves nothing.
     */
    public String[] filterKeys;
    /**
     * Index into filterKeys; set back to 0 whenever the effect is cleared or a different effect is
     * applied.
     */
    public int filterIndex;
    /**
     * Starts true, so the first tap on ivHideEffects hides the panel.
     */
    public boolean effectsPanelVisible = true;
    public boolean seekBarVisible;
    /**
     * Set each time a recording starts; it holds the .mp4 path built in capture.
     */
    public String videoPath;
    /**
     * Chooses the capture branch: false takes a photo, true starts or stops a recording.
     */
    public boolean videoMode;
    /**
     * True from startRecording until the stop branch; while true, switchCamera and the photo/video
     * toggle do nothing.
     */
    public boolean recording;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        viewBinding = ActivityMainBinding.inflate(getLayoutInflater());
        setContentView(viewBinding.getRoot());

        viewBinding.ivFlashMode.setOnClickListener(this);
        viewBinding.ivAutoFocus.setOnClickListener(this);
        viewBinding.ivAspectRatio.setOnClickListener(this);
        viewBinding.ivSwitchCamera.setOnClickListener(this);
        viewBinding.layoutButtonCamera.setOnClickListener(this);
        viewBinding.ivPhotoVideoSwitch.setOnClickListener(this);
        viewBinding.ivLibrary.setOnClickListener(this);
        viewBinding.ivCameraSettings.setOnClickListener(this);
        viewBinding.ivEffects.setOnClickListener(this);
        viewBinding.ivHideEffects.setOnClickListener(this);
        // onDown returns true so the detector is treated as handling the gesture and keeps getting
        // the later events; without it no double tap is seen.
        final GestureDetector gestureDetector = new GestureDetector(this, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                // Double tap switches sides only while the double-tap preference is on, which
                // defaults to true.
                if (CameraController.isEnableDoubleTap(activity)) {
                    switchCamera();
                }
                return true;
            }
        });
        viewBinding.cameraRecordGLSurfaceView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // The detector's result goes back to the view; true on down keeps the rest of the
                // touch sequence coming here.
                return gestureDetector.onTouchEvent(event);
            }
        });
        viewBinding.verticalSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // fromUser skips changes made in code, and the null check skips moves made when no
                // filter is set.
                if (fromUser && filterKeys != null) {
                    // Progress is divided by 100, so a progress of 75 sets an intensity of 0.75.
                    viewBinding.cameraRecordGLSurfaceView.setFilterIntensity(progress / 100.0f);
                    // Saved under the current filter's own key, so each filter remembers its own
                    // intensity.
                    AppUtils.saveInt(activity, filterKeys[filterIndex], progress);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });

        // Request code 1 is never checked on return; the result handler simply re-checks every
        // permission.
        if (PermissionUtils.isAllPermissionGranted(this)) {
            start();
        } else {
            ActivityCompat.requestPermissions(this, PermissionUtils.getListPermission(), 1);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // If any permission is still denied, start is not called and the camera stays closed.
        if (PermissionUtils.isAllPermissionGranted(this)) {
            start();
        }
    }

    /**
     * Runs once every permission is granted: probes the default sizes once per camera side, opens
     * the camera and shows the app-open ad when one is loaded.
     */
    public void start() {
        // Runs ahead of openCamera, which reads the saved sizes through getCameraSize.
        CameraEffectsHelper.getCameraInfo(this);
        openCamera();
        ((MyApplication) getApplication()).appOpenAdManager.showAdIfAvailable(this, new MyApplication.OnShowAdCompleteListener() {
            @Override
            public void onShowAdComplete() {
            }
        });
    }

    public void openCamera() {
        // The preview is sized from the current side's saved sizes before the camera starts.
        CameraHelper.changePreviewSize(this, viewBinding.cameraRecordGLSurfaceView, CameraController.getCameraSize(this));
        viewBinding.cameraRecordGLSurfaceView.startCamera(new CameraResultListener(this));
        // getCamera can return null; then flashModes stays null and the flash button is set up as
        // unavailable.
        Camera camera = viewBinding.cameraRecordGLSurfaceView.getCamera();
        List<String> flashModes = camera == null ? null : camera.getParameters().getSupportedFlashModes();
        // Flash counts as available only with more than one supported mode, since cycling one mode
        // would change nothing.
        CameraHelper.setFlashModeUI(this, flashModes != null && flashModes.size() > 1, viewBinding.ivFlashMode);
        // The auto-focus icon is dimmed to 40% opacity when the setting is off.
        viewBinding.ivAutoFocus.setAlpha(CameraController.isAutoFocus(this) ? 1.0f : 0.4f);
    }

    public void reopenCamera() {
        // Stopping first lets startCamera open the camera again with the settings just saved.
        viewBinding.cameraRecordGLSurfaceView.stopCamera();
        openCamera();
    }

    public void switchCamera() {
        // Needs at least two cameras and no running recording.
        if (Camera.getNumberOfCameras() > 1 && !recording) {
            // The id toggles: back (0) becomes 1, and any other id becomes 0.
            CameraController.setCameraID(this, CameraController.isUseBackCamera(this) ? 1 : 0);
            reopenCamera();
        }
    }

    @Override
    public void onClick(View v) {
        // Read once and shared by the flash and settings branches.
        Camera camera = viewBinding.cameraRecordGLSurfaceView.getCamera();
        if (v == viewBinding.ivFlashMode) {
            // Cycles the saved mode through the modes that the camera has.
            List<String> modes = camera.getParameters().getSupportedFlashModes();
            // Example: modes [off, auto, on] with "auto" saved gives index 2, "on"; "on" wraps to
            // (2+1)%3 = 0, "off"; a saved mode missing from the list gives indexOf -1 and so index
            // 0.
            String mode = modes.get((modes.indexOf(CameraController.getFlashMode(this)) + 1) % modes.size());
            // The mode is saved first, then applied to the live camera through a fresh Parameters
            // object.
            CameraController.setFlashMode(this, mode);
            Camera.Parameters parameters = camera.getParameters();
            parameters.setFlashMode(mode);
            camera.setParameters(parameters);
            CameraHelper.setFlashModeUI(this, true, viewBinding.ivFlashMode);
        } else if (v == viewBinding.ivAutoFocus) {
            // The focus setting only takes effect once the camera is reopened.
            CameraController.setAutoFocus(this, !CameraController.isAutoFocus(this));
            reopenCamera();
        } else if (v == viewBinding.ivAspectRatio) {
            CameraEffectsHelper.setCameraSize(this, viewBinding.ivAspectRatio, viewBinding.cameraRecordGLSurfaceView, false, new OnAnyActionListener() {
                @Override
                public void onSuccessful() {
                    // The camera is reopened only when the size dialog reports success.
                    reopenCamera();
                }
            });
        } else if (v == viewBinding.ivSwitchCamera) {
            switchCamera();
        } else if (v == viewBinding.layoutButtonCamera) {
            capture();
        } else if (v == viewBinding.ivPhotoVideoSwitch) {
            // Blocked while recording: flipping to photo mode then would send the next capture tap
            // to takePicture instead of the stop branch.
            if (!recording) {
                videoMode = !videoMode;
                viewBinding.ivPhotoVideoSwitch.setImageResource(videoMode ? R.drawable.ic_camera_video : R.drawable.ic_camera_photo);
            }
        } else if (v == viewBinding.ivLibrary) {
            // The class name is used as the tag both to check for an open copy and to show the
            // fragment, which prevents stacking two browsers.
            if (AppUtils.canShowFragment(getSupportFragmentManager(), FileBrowserFragment.class.getSimpleName())) {
                // The library only browses: its files open from their sheets.
                FileBrowserFragment fileBrowser = new FileBrowserFragment(new FileSelectListener() {
                    @Override
                    public void onFileSelected(File file) {
                    }
                });
                fileBrowser.rootPath = AppUtils.getSavedLocation(this);
                // The folder is created so the browser has a root even before the first capture.
                new File(fileBrowser.rootPath).mkdirs();
                fileBrowser.show(getSupportFragmentManager(), FileBrowserFragment.class.getSimpleName());
            }
        } else if (v == viewBinding.ivCameraSettings) {
            if (AppUtils.canShowFragment(getSupportFragmentManager(), CameraSettingsFragment.class.getSimpleName())) {
                // The settings dialog gets the live camera object read at the top of onClick.
                new CameraSettingsFragment(camera).show(getSupportFragmentManager(), CameraSettingsFragment.class.getSimpleName());
            }
        } else if (v == viewBinding.ivEffects) {
            if (AppUtils.canShowFragment(getSupportFragmentManager(), EffectPickerDialog.class.getSimpleName())) {
                // The current effect is passed in; the picker's choice comes back through
                // EffectCallback, which applies it with keepFilter false.
                new EffectPickerDialog(selectedEffect, new EffectCallback(this)).show(getSupportFragmentManager(), EffectPickerDialog.class.getSimpleName());
            }
        } else if (v == viewBinding.ivHideEffects) {
            if (effectsPanelVisible) {
                hideEffectsPanel();
            } else {
                showEffectsPanel();
            }
        }
    }

    /**
     * Takes a picture in photo mode; in video mode starts a recording, or stops the running one.
     */
    public void capture() {
        // Created on every capture, so a folder removed between captures is made again.
        File folder = new File(AppUtils.getSavedLocation(this));
        folder.mkdirs();
        // The file name comes from the saved date pattern applied to the current time; photo and
        // video share it and differ only in the .jpg or .mp4 ending.
        String name = new SimpleDateFormat(AppUtils.getFileNameFormat(this), Locale.getDefault()).format(new Date());
        if (!videoMode) {
            // viewRed stays shown until HideAfterCaptureRunnable is posted at the end of the
            // picture callback.
            viewBinding.viewRed.setVisibility(View.VISIBLE);
            final File file = new File(folder, name + ".jpg");
            viewBinding.cameraRecordGLSurfaceView.takePicture(new CameraRecordGLSurfaceView.TakePictureCallback() {
                @Override
                public void takePictureOK(Bitmap bmp) {
                    // try-with-resources closes the stream on success and on failure; JPEG quality
                    // is 95.
                    try (FileOutputStream out = new FileOutputStream(file)) {
                        bmp.compress(Bitmap.CompressFormat.JPEG, 95, out);
                        // The media scan and the thumbnail happen only after the write succeeds; a
                        // failed write shows the general error toast instead.
                        AppUtils.scanFile(activity, file);
                        showPhoto(MainActivity.this, bmp, file.getPath());
                    } catch (IOException e) {
                        AppUtils.showToast(activity, getString(R.string.error_general));
                    }
                    // Posted on success and on failure; runOnUiThread runs it at once when already
                    // on the UI thread, otherwise it queues it there.
                    runOnUiThread(new HideAfterCaptureRunnable(MainActivity.this));
                }
            });
        } else if (!recording) {
            videoPath = new File(folder, name + ".mp4").getPath();
            viewBinding.cameraRecordGLSurfaceView.startRecording(videoPath);
            // Set right after startRecording, which locks side switching and the mode toggle.
            recording = true;
            // The base is now, so the chronometer counts up from zero.
            viewBinding.chronometer.setBase(SystemClock.elapsedRealtime());
            viewBinding.chronometer.setVisibility(View.VISIBLE);
            viewBinding.chronometer.start();
        } else {
            // Cleared before endRecording so the controls unlock at once; RecordStopListener
            // handles the rest when the recording is done.
            recording = false;
            viewBinding.chronometer.stop();
            viewBinding.chronometer.setVisibility(View.GONE);
            viewBinding.cameraRecordGLSurfaceView.endRecording(new RecordStopListener(this));
        }
    }

    /**
     * seekBarVisible and the bar's visibility are always set together here and in hideSeekBar.
     */
    public void showSeekBar() {
        seekBarVisible = true;
        viewBinding.verticalSeekBar.setVisibility(View.VISIBLE);
    }

    public void hideSeekBar() {
        seekBarVisible = false;
        viewBinding.verticalSeekBar.setVisibility(View.GONE);
    }

    public void showEffectsPanel() {
        effectsPanelVisible = true;
        viewBinding.layoutEffectsChild.setVisibility(View.VISIBLE);
        // The icon shows the next action: cancel while the panel is open, plus while it is hidden.
        viewBinding.ivHideEffects.setImageResource(R.drawable.ic_circle_cancel);
    }

    public void hideEffectsPanel() {
        effectsPanelVisible = false;
        viewBinding.layoutEffectsChild.setVisibility(View.GONE);
        viewBinding.ivHideEffects.setImageResource(R.drawable.ic_circle_plus);
    }

    /**
     * Null removes the effect. Otherwise the effect's picture is loaded into ivEffects, and its
     * ImageTarget builds the filter strip; keepFilter keeps the current filter when the same
     * effect is applied again.
     */
    public static void applyEffect(MainActivity activity, EffectParentInfo effect, boolean keepFilter) {
        // Clearing resets every piece of effect state together: keys, index, the filter config,
        // the filter strip, the hide button, the effects icon and the seek bar.
        if (effect == null) {
            activity.selectedEffect = null;
            activity.filterKeys = null;
            activity.filterIndex = 0;
            activity.viewBinding.cameraRecordGLSurfaceView.setFilterWithConfig("");
            activity.viewBinding.layoutEffectsChild.removeAllViews();
            activity.viewBinding.ivHideEffects.setVisibility(View.GONE);
            activity.viewBinding.ivEffects.setImageResource(R.drawable.ic_effects);
            activity.hideSeekBar();
            return;
        }
        // Example: effect at position 3 with filterIndex 2, applied again with keepFilter true at
        // position 3, keeps index 2; applied at position 5, or with keepFilter false, resets it to
        // 0.
        if (!keepFilter || activity.selectedEffect == null || activity.selectedEffect.position() != effect.position()) {
            activity.filterIndex = 0;
        }
        activity.selectedEffect = effect;
        // Picasso loads the picture asynchronously, so the filter strip appears only once
        // ImageTarget gets the result.
        Picasso.get().load(effect.avatar()).into(activity.viewBinding.ivEffects, new ImageTarget(activity, activity.viewBinding.ivEffects));
    }

    /**
     * Shows the new picture or video's thumbnail; a tap on it opens the file.
     */
    public static void showPhoto(MainActivity activity, Bitmap bitmap, String path) {
        // extractThumbnail centre-crops the bitmap to a square of the photo_effect_item size.
        int size = activity.getResources().getDimensionPixelSize(R.dimen.photo_effect_item);
        activity.viewBinding.ivPicThumb.setImageBitmap(ThumbnailUtils.extractThumbnail(bitmap, size, size));
        // The click listener is replaced on each new capture, so a tap always opens the newest
        // file.
        activity.viewBinding.ivPicThumb.setOnClickListener(new VideoClickListener(activity, path));
    }

    @Override
    protected void onDestroy() {
        // The camera is stopped before the activity is torn down.
        viewBinding.cameraRecordGLSurfaceView.stopCamera();
        super.onDestroy();
    }

    /**
     * Applies the effect that the picker reports.
     */
    public static class EffectCallback implements OnEffectPickerListener {
        public final MainActivity mainActivity;

        public EffectCallback(MainActivity mainActivity) {
            this.mainActivity = mainActivity;
        }

        @Override
        public void onSelected(EffectParentInfo effect) {
            // keepFilter is false, so a choice from the picker always starts at the first filter.
            applyEffect(mainActivity, effect, false);
        }
    }

    /**
     * When a recording ends, adds it to the media index and shows its thumbnail.
     */
    public static class RecordStopListener implements CameraRecordGLSurfaceView.EndRecordingCallback {
        public final MainActivity mainActivity;

        public RecordStopListener(MainActivity mainActivity) {
            this.mainActivity = mainActivity;
        }

        @Override
        public void endRecordingOK() {
            // run is called directly, not posted, so it executes on whichever thread delivers
            // endRecordingOK.
            new VideoThumbnailRunnable(this).run();
        }
    }
}
