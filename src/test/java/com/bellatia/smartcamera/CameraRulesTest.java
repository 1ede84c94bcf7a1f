/*
 * Checks rules below the camera screen without MainActivity: the default sizes
 * CameraEffectsHelper.getCameraInfo saves for each camera side, how the size popup labels and
 * saves a choice, and the permission sets PermissionUtils uses at each API level. The size tests
 * first give the shadow cameras size lists through sizes, then read what was saved through saved,
 * which goes by whichever camera id CameraController has stored.
 */
package com.bellatia.smartcamera;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.hardware.Camera;
import android.os.Build;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bellatia.smartcamera.controller.CameraController;
import com.bellatia.smartcamera.helper.CameraEffectsHelper;
import com.bellatia.smartcamera.model.CameraSizeInfo;
import com.bellatia.smartcamera.util.PermissionUtils;
import com.bellatia.smartcamera.view.CameraRecordGLSurfaceView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The rules under the camera screen's jobs: size labels, the default-size probe, the permission
 * sets.
 */
@RunWith(RobolectricTestRunner.class)
public class CameraRulesTest {
    /**
     * Gives camera id its supported picture and preview sizes as comma-separated "WxH" lists and
     * makes the first entry of each list its current size; the camera is released, as Android
     * requires before the same camera is opened again.
     */
    private static void sizes(int id, String pictures, String previews) {
        Camera camera = Camera.open(id);
        Camera.Parameters parameters = camera.getParameters();
        parameters.set("picture-size-values", pictures);
        parameters.set("preview-size-values", previews);
        parameters.set("picture-size", pictures.split(",")[0]);
        parameters.set("preview-size", previews.split(",")[0]);
        camera.setParameters(parameters);
        camera.release();
    }

    /**
     * Reads the sizes saved for the current camera id as {picture width, picture height, preview
     * width, preview height}.
     */
    private static int[] saved(Activity activity) {
        CameraSizeInfo size = CameraController.getCameraSize(activity);
        return new int[]{size.pictureSizeWidth, size.pictureSizeHeight, size.previewSizeWidth, size.previewSizeHeight};
    }

    @Test
    public void probePrefers3x4PairElseTheFirst() {
        // Two cameras, so there are a back side (0) and a front side (1) to probe.
        TestCameras.install(2);
        sizes(0, "4000x4000,1920x1080,4000x3000", "1080x1080,1920x1080,1440x1080");
        sizes(1, "1920x1080,4000x4000", "1920x1080,1080x1080");
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        CameraEffectsHelper.getCameraInfo(activity);
        // Camera 0's 4000x3000 and 1440x1080 share the ratio 4:3, so that pair wins over the
        // 4000x4000 and 1920x1080 listed before it.
        assertArrayEquals(new int[]{4000, 3000, 1440, 1080}, saved(activity));
        CameraController.setCameraID(activity, 1);
        // Camera 1 has no 4:3 pair; 1920x1080 comes first in both lists and shares its ratio in
        // both, so that pair is saved for the front side.
        assertArrayEquals(new int[]{1920, 1080, 1920, 1080}, saved(activity));

        // No picture size shares a ratio with a preview size: the camera's current sizes are saved.
        CameraController.setCameraID(activity, 0);
        // The back side's sizes are zeroed so the next getCameraInfo has nothing saved to keep for
        // it.
        CameraController.saveSizeCameraBack(activity, 0, 0, 0, 0);
        sizes(0, "4000x4000,1920x1080", "1440x1080");
        CameraEffectsHelper.getCameraInfo(activity);
        // Ratios are 1:1 and 16:9 against 4:3, so nothing pairs, and the current sizes that sizes
        // set, 4000x4000 and 1440x1080, are saved.
        assertArrayEquals(new int[]{4000, 4000, 1440, 1080}, saved(activity));
    }

    @Test
    public void sizePopupLabelsPlainSizesAndSavesTheFrontSide() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        CameraController.setCameraID(activity, 1);
        CameraController.saveSizeCameraFront(activity, 4000, 3000, 1440, 1080);
        // The anonymous view supplies the two sizes the popup lists, with no camera behind it.
        CameraRecordGLSurfaceView view = new CameraRecordGLSurfaceView(activity, null) {
            @Override
            public List<CameraSizeInfo> getListCameraSize() {
                return Arrays.asList(new CameraSizeInfo(4000, 3000, 1440, 1080), new CameraSizeInfo(1000, 700, 1000, 700));
            }
        };
        boolean[] picked = {false};
        CameraEffectsHelper.setCameraSize(activity, new TextView(activity), view, false, () -> picked[0] = true);
        LinearLayout list = ShadowDialog.getLatestDialog().findViewById(R.id.layout_list);
        // Row 0 matches the front side's saved sizes, so it is the current choice and cannot be
        // picked.
        assertFalse(list.getChildAt(0).isEnabled());
        TextView plain = (TextView) list.getChildAt(1);
        // No ratio names 1000:700, so the label starts with the size itself, followed as for named
        // ratios by the swapped form in brackets.
        assertEquals("1000x700 (700x1000)", plain.getText().toString());

        plain.performClick();
        assertTrue(picked[0]);
        // With camera id 1 stored, the pick is saved for the front side and the callback runs.
        assertArrayEquals(new int[]{1000, 700, 1000, 700}, saved(activity));
        // The back side, never saved in this test, still reads 0.
        assertEquals(0, CameraController.getPictureSizeWidthCameraBack(activity));
    }

    @Test
    public void permissionSetFollowsApiLevel() {
        Application app = RuntimeEnvironment.getApplication();
        String[] storage = {Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        // Only the older storage permissions and camera and audio are granted.
        shadowOf(app).grantPermissions(storage);
        assertArrayEquals(new String[]{Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO,
                Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO}, PermissionUtils.getListPermission());
        // At the default level the list asks for the media permissions, which are not granted yet.
        assertFalse(PermissionUtils.isAllPermissionGranted(app));
        // SDK_INT is a static field, so setting it changes what the code under test reads at once.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 32);
        try {
            assertArrayEquals(storage, PermissionUtils.getListPermission());
            assertTrue(PermissionUtils.isAllPermissionGranted(app));
        } finally {
            // Restored in finally, so the rest of the test runs at 35 even if an assertion above
            // fails.
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 35);
        }
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO);
        // Granting the two media permissions completes the set for level 35.
        assertTrue(PermissionUtils.isAllPermissionGranted(app));
    }
}
