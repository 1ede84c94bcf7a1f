/*
 * Runs MainActivity on Robolectric and presses its buttons through viewBinding, reading the
 * results from CameraController's saved settings, the open Camera's parameters, the views and the
 * fragments the activity shows. start is the usual entry: it installs two cameras, starts Picasso,
 * grants the permissions for the current API level, builds the activity through setup and idles
 * the main looper once so posted work runs. Results that arrive later, such as thumbnails, the
 * filter strip or a file listing, are awaited with waitFor.
 */
package com.bellatia.smartcamera;

import android.app.Dialog;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.hardware.Camera;
import android.media.MediaMetadataRetriever;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bellatia.smartcamera.controller.CameraController;
import com.bellatia.smartcamera.model.CameraSizeInfo;
import com.bellatia.smartcamera.util.EffectsUtils;
import com.bellatia.smartcamera.util.PermissionUtils;
import com.bellatia.smartcamera.view.CameraRecordGLSurfaceView;
import com.desasdk.view.VerticalSeekBar;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.appopen.AppOpenAd;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import app.brirolin.BriroLinFragment;
import app.camera.AppOpenAdCallback;
import app.camera.filter.FilterPresets;
import app.filepicker.FileBrowserFragment;
import app.util.AppUtils;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The camera screen's jobs, through MainActivity built with MyApplication on Robolectric's camera
 * (TestCameras: a back camera with flash "auto,on,off", a front one with flash "off" only).
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * Grants exactly the list the app asks for at the current API level, so startup skips the
     * permission request.
     */
    private static void grant() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PermissionUtils.getListPermission());
    }

    private static MainActivity launch() {
        return start().get();
    }

    /**
     * Returns the controller, not the activity, so a test can recreate the activity afterwards.
     */
    private static ActivityController<MainActivity> start() {
        TestCameras.install(2);
        TestCameras.startPicasso();
        grant();
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        ShadowLooper.idleMainLooper();
        return controller;
    }

    private static Camera camera(MainActivity activity) {
        // Null until the view has opened a camera, as happens before permissions are granted.
        return activity.viewBinding.cameraRecordGLSurfaceView.getCamera();
    }

    /**
     * Idles the main looper until the condition holds, for at most 5 s. The clock moves 10 ms a
     * turn: other loopers (Picasso's dispatcher batches for 200 ms) run on the same paused clock.
     */
    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 5000;
        while (!condition.getAsBoolean()) {
            // A timeout fails the test here instead of letting the caller read a stale view.
            assertTrue("timed out", System.currentTimeMillis() < end);
            ShadowLooper.idleMainLooper(10, TimeUnit.MILLISECONDS);
            Thread.sleep(5);
        }
    }

    /** The border colour of an item of the filter strip. */
    private static int stroke(View item) {
        // Reads private fields of the background drawable by reflection; the item's background
        // must carry a stroke colour list, and the colour for the default state is returned.
        Object state = ReflectionHelpers.getField(item.getBackground(), "mGradientState");
        return ReflectionHelpers.<ColorStateList>getField(state, "mStrokeColors").getDefaultColor();
    }

    private static void touch(View view, long downTime, long time, int action, float y) {
        // x is fixed at 10 and the meta state at 0; only y and the action vary between calls.
        MotionEvent event = MotionEvent.obtain(downTime, time, action, 10, y, 0);
        view.dispatchTouchEvent(event);
        // Recycled so the pooled event can be reused by the next obtain.
        event.recycle();
    }

    /**
     * Two 10 ms taps whose downs are 100 ms apart, well within the platform's double-tap timeout.
     */
    private static void doubleTap(View view) {
        long t = SystemClock.uptimeMillis();
        touch(view, t, t, MotionEvent.ACTION_DOWN, 10);
        touch(view, t, t + 10, MotionEvent.ACTION_UP, 10);
        touch(view, t + 100, t + 100, MotionEvent.ACTION_DOWN, 10);
        touch(view, t + 100, t + 110, MotionEvent.ACTION_UP, 10);
    }

    @Test
    public void startAsksForMissingPermissionsAndOpensCameraOnceGranted() {
        // Permissions are not granted here, so startup has to ask for them.
        TestCameras.install(2);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        // Request code 1 is the code the result below is delivered with.
        assertEquals(1, request.requestCode);
        assertArrayEquals(PermissionUtils.getListPermission(), request.requestedPermissions);
        assertNull(camera(activity));

        grant();
        // One 0 (PERMISSION_GRANTED) for each of the four permissions asked for.
        activity.onRequestPermissionsResult(1, request.requestedPermissions, new int[]{0, 0, 0, 0});
        assertNotNull(camera(activity));
    }

    @Test
    public void startProbesDefaultSizesOncePerSide() {
        MainActivity activity = launch();
        CameraSizeInfo back = CameraController.getCameraSize(activity);
        // With nothing saved, startup probes and saves 4000x3000 with 1440x1080 for the back side.
        assertArrayEquals(new int[]{4000, 3000, 1440, 1080},
                new int[]{back.pictureSizeWidth, back.pictureSizeHeight, back.previewSizeWidth, back.previewSizeHeight});
        assertEquals(4000, CameraController.getPictureSizeWidthCameraFront(activity));
        assertEquals(3000, CameraController.getPictureSizeHeightCameraFront(activity));
        // The saved picture size is also set on the open camera.
        assertEquals(4000, camera(activity).getParameters().getPictureSize().width);

        // Saved sizes are kept: a second start doesn't probe again.
        CameraController.saveSizeCameraBack(activity, 4000, 4000, 1080, 1080);
        launch();
        // Had the second start probed again, the height would read 3000.
        assertEquals(4000, CameraController.getPictureSizeHeightCameraBack(activity));
    }

    /** A camera that some other app holds: open throws. */
    @Implements(Camera.class)
    public static class BusyCamera extends ShadowCamera {
        @Implementation
        protected static Camera open(int cameraId) {
            throw new RuntimeException("Fail to connect to camera service");
        }
    }

    @Test
    @Config(shadows = BusyCamera.class)
    public void cameraFailureShowsErrorAndFinishes() {
        grant();
        // Both sides get saved sizes before the activity starts.
        CameraController.saveSizeCameraBack(RuntimeEnvironment.getApplication(), 4000, 3000, 1440, 1080);
        CameraController.saveSizeCameraFront(RuntimeEnvironment.getApplication(), 4000, 3000, 1440, 1080);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The failure ends in the camera_error toast and a finished activity.
        assertEquals(activity.getString(R.string.camera_error), ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void photoCaptureSavesNamedFileAndShowsThumbnail() {
        MainActivity activity = launch();
        // kk is the hour from 1 to 24; the photo is named after the capture time.
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd_kkmmss", Locale.getDefault());
        String before = format.format(new Date());
        activity.viewBinding.layoutButtonCamera.performClick();
        // The name is taken before and after the click, and either is accepted, so a second that
        // turns between them does not fail the test.
        String after = format.format(new Date());
        // viewRed is shown while the capture is still running.
        assertEquals(View.VISIBLE, activity.viewBinding.viewRed.getVisibility());
        ShadowLooper.idleMainLooper();

        File folder = new File(AppUtils.getSavedLocation(activity));
        File photo = new File(folder, before + ".jpg");
        if (!photo.exists()) {
            photo = new File(folder, after + ".jpg");
        }
        assertTrue(photo.length() > 0);
        Bitmap thumb = ((BitmapDrawable) activity.viewBinding.ivPicThumb.getDrawable()).getBitmap();
        // The thumbnail is scaled to the photo_effect_item size.
        assertEquals(activity.getResources().getDimensionPixelSize(R.dimen.photo_effect_item), thumb.getWidth());
        assertEquals(View.GONE, activity.viewBinding.viewRed.getVisibility());
    }

    @Test
    public void videoRecordingRunsChronometerAndShowsThumbnail() throws Exception {
        MainActivity activity = launch();
        // Switches the shutter to video, so the next click starts recording.
        activity.viewBinding.ivPhotoVideoSwitch.performClick();
        activity.viewBinding.layoutButtonCamera.performClick();
        assertEquals(View.VISIBLE, activity.viewBinding.chronometer.getVisibility());
        // Robolectric's window is never app-visible, so the chronometer doesn't tick: its started
        // state is read instead.
        assertTrue((Boolean) ReflectionHelpers.getField(activity.viewBinding.chronometer, "mStarted"));

        String path = activity.videoPath;
        assertTrue(path, path.startsWith(AppUtils.getSavedLocation(activity)) && path.endsWith(".mp4"));
        // A video of 160x120 with a frame at 0 s (ThumbnailUtils reads the size and duration).
        ShadowMediaMetadataRetriever.addMetadata(path, MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH, "160");
        ShadowMediaMetadataRetriever.addMetadata(path, MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT, "120");
        ShadowMediaMetadataRetriever.addMetadata(path, MediaMetadataRetriever.METADATA_KEY_DURATION, "0");
        ShadowMediaMetadataRetriever.addFrame(path, 0, Bitmap.createBitmap(160, 120, Bitmap.Config.ARGB_8888));
        activity.viewBinding.layoutButtonCamera.performClick();
        // The second click stops recording, hides the chronometer and stops it.
        assertEquals(View.GONE, activity.viewBinding.chronometer.getVisibility());
        assertFalse((Boolean) ReflectionHelpers.getField(activity.viewBinding.chronometer, "mStarted"));
        assertTrue(new File(path).exists());
        // The video thumbnail arrives after the stop, so it is polled for.
        waitFor(() -> activity.viewBinding.ivPicThumb.getDrawable() != null);
    }

    @Test
    public void thumbnailOpensPhotoViewerOnItsFile() throws Exception {
        ActivityController<MainActivity> controller = start();
        MainActivity activity = controller.get();
        Bitmap bitmap = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
        File photo = new File(activity.getCacheDir(), "photo.jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // Makes the 64x48 photo the current thumbnail, with its path.
        MainActivity.showPhoto(activity, bitmap, photo.getPath());
        activity.viewBinding.ivPicThumb.performClick();
        ShadowLooper.idleMainLooper();

        BriroLinFragment viewer = (BriroLinFragment) activity.getSupportFragmentManager()
                .findFragmentByTag(BriroLinFragment.class.getSimpleName());
        assertEquals(photo, viewer.file);
        assertEquals("photo.jpg", ((TextView) viewer.dialog.findViewById(R.id.tv_title)).getText().toString());
        // The viewer decodes the file itself, shown when its picture is 64 wide like the saved
        // JPEG.
        waitFor(() -> viewer.photoView.getDrawable() instanceof BitmapDrawable
                && ((BitmapDrawable) viewer.photoView.getDrawable()).getBitmap().getWidth() == 64);

        // Re-created with the activity, the viewer shows its file again; the effect picker,
        // settings and library, whose listener or camera is gone, close.
        activity.viewBinding.ivEffects.performClick();
        activity.viewBinding.ivCameraSettings.performClick();
        activity.viewBinding.ivLibrary.performClick();
        ShadowLooper.idleMainLooper();
        // The viewer plus the three fragments just opened.
        assertEquals(4, activity.getSupportFragmentManager().getFragments().size());
        controller.recreate();
        ShadowLooper.idleMainLooper();
        BriroLinFragment restored = (BriroLinFragment) controller.get().getSupportFragmentManager()
                .findFragmentByTag(BriroLinFragment.class.getSimpleName());
        assertEquals("photo.jpg", ((TextView) restored.dialog.findViewById(R.id.tv_title)).getText().toString());
        // Only the viewer is left after recreation.
        assertEquals(1, controller.get().getSupportFragmentManager().getFragments().size());
    }

    @Test
    public void switchCameraByButtonAndByDoubleTapOnlyWhenOn() {
        MainActivity activity = launch();
        activity.viewBinding.ivSwitchCamera.performClick();
        // Both the stored id and the camera actually opened follow the button.
        assertEquals(1, CameraController.getCameraID(activity));
        assertEquals(1, ShadowCamera.getLastOpenedCameraId());

        doubleTap(activity.viewBinding.cameraRecordGLSurfaceView);
        // With double-tap switching on, a double tap on the preview goes back to camera 0.
        assertEquals(0, CameraController.getCameraID(activity));
        assertEquals(0, ShadowCamera.getLastOpenedCameraId());

        // Called once here, it turns double-tap switching off, as the unchanged id after the next
        // double tap shows.
        CameraController.setEnableDoubleTap(activity);
        doubleTap(activity.viewBinding.cameraRecordGLSurfaceView);
        assertEquals(0, CameraController.getCameraID(activity));
    }

    @Test
    public void flashModeCyclesCameraModesAndIsDisabledWithoutFlash() {
        MainActivity activity = launch();
        ImageView flash = activity.viewBinding.ivFlashMode;
        assertTrue(flash.isEnabled());
        // The back camera cycles auto, on, off and back to auto, so one click gives "on" and two
        // more give "auto".
        flash.performClick();
        assertEquals("on", CameraController.getFlashMode(activity));
        assertEquals("on", camera(activity).getParameters().getFlashMode());
        // Robolectric records the resource a drawable came from, which identifies the icon for
        // "on".
        assertEquals(R.drawable.ic_flash, shadowOf(flash.getDrawable()).getCreatedFromResId());
        flash.performClick();
        flash.performClick();
        assertEquals("auto", CameraController.getFlashMode(activity));
        assertEquals("auto", camera(activity).getParameters().getFlashMode());

        // The front camera offers only "off", so the button is disabled and dimmed to alpha 0.3.
        activity.viewBinding.ivSwitchCamera.performClick();
        assertFalse(flash.isEnabled());
        assertEquals(0.3f, flash.getAlpha(), 0.01f);
    }

    @Test
    public void autoFocusTogglesPreferenceAndCameraFocusMode() {
        MainActivity activity = launch();
        // Autofocus starts on, with the continuous-picture mode on the camera.
        assertEquals("continuous-picture", camera(activity).getParameters().getFocusMode());
        activity.viewBinding.ivAutoFocus.performClick();
        assertFalse(CameraController.isAutoFocus(activity));
        // Off, the preference and the camera's focus mode change together.
        assertEquals("fixed", camera(activity).getParameters().getFocusMode());
        activity.viewBinding.ivAutoFocus.performClick();
        assertTrue(CameraController.isAutoFocus(activity));
        assertEquals("continuous-picture", camera(activity).getParameters().getFocusMode());
    }

    @Test
    public void pictureSizePopupListsSizesAndResizesPreview() {
        MainActivity activity = launch();
        activity.viewBinding.ivAspectRatio.performClick();
        Dialog popup = ShadowDialog.getLatestDialog();
        LinearLayout list = popup.findViewById(R.id.layout_list);
        // The bracketed part gives the picture size swapped to portrait, for example 4000x3000 as
        // 3000x4000.
        String[] labels = {"1x1 (4000x4000)", "3x4 (3000x4000)", "9x16 (2160x3840)"};
        assertEquals(labels.length, list.getChildCount());
        for (int i = 0; i < labels.length; i++) {
            assertEquals(labels[i], ((TextView) list.getChildAt(i)).getText().toString());
            // Row 1, 3x4, holds the sizes saved at startup, so it alone is disabled.
            assertEquals(i != 1, list.getChildAt(i).isEnabled());
        }

        list.getChildAt(0).performClick();
        assertFalse(popup.isShowing());
        // Picking 1:1 saves a preview 1080 tall and sets a 4000-tall picture size on the camera.
        assertEquals(1080, CameraController.getCameraSize(activity).previewSizeHeight);
        assertEquals(4000, camera(activity).getParameters().getPictureSize().height);
        CameraRecordGLSurfaceView view = activity.viewBinding.cameraRecordGLSurfaceView;
        // The preview view's layout becomes square, like the 1:1 picture.
        assertEquals(view.getLayoutParams().width, view.getLayoutParams().height);
    }

    @Test
    public void filterStripAppliesFiltersAndIntensity() throws Exception {
        MainActivity activity = launch();
        // Applies parent effect 1, which fills the strip with one item per entry of
        // effect1Configs.
        MainActivity.applyEffect(activity, EffectsUtils.getListEffectsParent(activity).get(1), false);
        LinearLayout strip = activity.viewBinding.layoutEffectsChild;
        waitFor(() -> strip.getChildCount() == FilterPresets.effect1Configs.length);
        // Moves the clock a further 300 ms so work the strip posted with a delay runs.
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
        String[] keys = FilterPresets.effect1Configs;
        for (int i = 0; i < keys.length; i++) {
            assertEquals(FilterPresets.effect1Names[i], ((TextView) strip.getChildAt(i).findViewById(R.id.tv)).getText().toString());
        }
        // The selected item has a white border; the others use border_dark.
        assertEquals(0xffffffff, stroke(strip.getChildAt(0)));
        assertEquals(activity.getColor(R.color.border_dark), stroke(strip.getChildAt(1)));
        CameraRecordGLSurfaceView camera = activity.viewBinding.cameraRecordGLSurfaceView;
        assertEquals(keys[0], camera.getFilterConfig());
        // 0.9 is the stored default of 90 read as a fraction of 100.
        assertEquals(0.9f, camera.getFilterIntensity(), 0.001f);

        strip.getChildAt(1).performClick();
        assertEquals(keys[1], camera.getFilterConfig());
        assertEquals(activity.getColor(R.color.border_dark), stroke(strip.getChildAt(0)));
        assertEquals(0xffffffff, stroke(strip.getChildAt(1)));
        VerticalSeekBar seekBar = activity.viewBinding.verticalSeekBar;
        assertEquals(View.VISIBLE, seekBar.getVisibility());
        // Tapping the item that is already selected hides the seek bar; tapping it again shows it.
        strip.getChildAt(1).performClick();
        assertEquals(View.GONE, seekBar.getVisibility());
        strip.getChildAt(1).performClick();
        assertEquals(View.VISIBLE, seekBar.getVisibility());

        // Drag the seek bar to 40 % (bottom is 0).
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        // y lies 60 % of the way along the padded track from the top, which the bar reads as
        // progress 40 because it counts from the bottom.
        float y = seekBar.getPaddingRight() + 0.6f * (seekBar.getHeight() - seekBar.getPaddingLeft() - seekBar.getPaddingRight());
        long t = SystemClock.uptimeMillis();
        touch(seekBar, t, t, MotionEvent.ACTION_DOWN, y);
        touch(seekBar, t, t + 10, MotionEvent.ACTION_UP, y);
        assertEquals(0.4f, camera.getFilterIntensity(), 0.001f);
        // The intensity is saved per filter, under the filter's key, as a whole percent.
        assertEquals(40, AppUtils.getIntPref(activity, keys[1], 90));

        strip.getChildAt(0).performClick();
        // Filter 0 still has its default 0.9, so intensities are not shared between filters.
        assertEquals(0.9f, camera.getFilterIntensity(), 0.001f);
        strip.getChildAt(1).performClick();
        assertEquals(0.4f, camera.getFilterIntensity(), 0.001f);
        // Returning to filter 1 restores both its intensity and the bar's position.
        assertEquals(40, seekBar.getProgress());

        // The hide button toggles the strip's visibility on each click.
        activity.viewBinding.ivHideEffects.performClick();
        assertEquals(View.GONE, strip.getVisibility());
        activity.viewBinding.ivHideEffects.performClick();
        assertEquals(View.VISIBLE, strip.getVisibility());
    }

    @Test
    public void libraryOpensFileBrowserOnSavedFolder() throws Exception {
        MainActivity activity = launch();
        File folder = new File(AppUtils.getSavedLocation(activity));
        folder.mkdirs();
        // An empty file is enough, because only the listing is checked.
        File photo = new File(folder, "library.jpg");
        photo.createNewFile();
        activity.viewBinding.ivLibrary.performClick();
        ShadowLooper.idleMainLooper();

        FileBrowserFragment browser = (FileBrowserFragment) activity.getSupportFragmentManager()
                .findFragmentByTag(FileBrowserFragment.class.getSimpleName());
        // The library always opens on the folder photos are saved to.
        assertEquals(folder.getPath(), browser.rootPath);
        // The adapter is set once the first listing has loaded.
        waitFor(() -> browser.adapter != null);
        assertEquals(folder, browser.currentDir);
        assertTrue(browser.items.stream().anyMatch(item -> item.file.equals(photo)));
    }

    @Test
    public void appOpenAdShownAtStartAndFailedShowPath() {
        MyApplication.AppOpenAdManager manager = ((MyApplication) RuntimeEnvironment.getApplication()).appOpenAdManager;
        // The application has already loaded an ad before any activity starts.
        AppOpenAd first = manager.appOpenAd;
        assertNotNull(first);
        MainActivity activity = launch();
        AppOpenAd second = manager.appOpenAd;
        assertNotNull(second);
        // Starting the activity used the first ad, and a new one took its place.
        assertNotSame(first, second);
        // The flag is cleared again once the ad is done.
        assertFalse(manager.isShowingAd);

        int[] told = {0};
        // Set by hand to the state the ad manager is in while an ad is on screen.
        manager.isShowingAd = true;
        new AppOpenAdCallback(manager, () -> told[0]++, activity)
                .onAdFailedToShowFullScreenContent(new AdError(3, "No fill.", "com.google.android.gms.ads"));
        assertEquals(1, told[0]);
        assertFalse(manager.isShowingAd);
        assertNotNull(manager.appOpenAd);
        assertNotSame(second, manager.appOpenAd);
    }
}
