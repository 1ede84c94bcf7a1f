/*
 * Tests the settings screen that MainActivity opens, and the separate DialogSettings, against test
 * cameras. Rows are read from the RecyclerView and choices from the latest dialog. Rows are
 * addressed by adapter position: 1 is white balance, 2 shutter sound, 3 double tap, 5 saved
 * folder, 6 file name format, 7 saved files and 8 cache, as the tests below show. Results that
 * arrive later, such as folder sizes and deletions, are awaited with waitFor.
 */
package app.camera.settings;

import android.Manifest;
import android.hardware.Camera;
import android.os.Build;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import app.filepicker.FileBrowserFragment;
import app.sdk.util.FileUtils;
import app.util.AppUtils;

import com.bellatia.smartcamera.MainActivity;
import com.bellatia.smartcamera.R;
import com.bellatia.smartcamera.TestCameras;
import com.bellatia.smartcamera.controller.CameraController;
import com.bellatia.smartcamera.dialog.DialogSettings;
import com.squareup.picasso.PicassoProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.concurrent.locks.LockSupport;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/**
 * The settings screen that MainActivity's settings button opens, on the app's open camera, and its
 * twin DialogSettings. A tall screen keeps every row laid out.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w320dp-h900dp")
public class SettingsTest {
    static MainActivity startMain() {
        // Two test cameras plus granted camera, audio and media permissions let MainActivity open
        // a camera at once without asking.
        TestCameras.install(2);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO);
        // Robolectric installs no manifest provider, so Picasso's is set up by hand.
        Robolectric.setupContentProvider(PicassoProvider.class);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Idles so that work MainActivity posted during setup has run before the test starts.
        ShadowLooper.idleMainLooper();
        return activity;
    }

    static void waitFor(BooleanSupplier done) {
        // Polls for up to 5 s: each round idles the main looper, checks the condition, then parks
        // 5 ms. The check comes before the deadline test, so a condition met on the last idle
        // still passes.
        long end = System.currentTimeMillis() + 5000;
        while (true) {
            ShadowLooper.idleMainLooper();
            if (done.getAsBoolean()) {
                return;
            }
            assertTrue("timed out", System.currentTimeMillis() < end);
            LockSupport.parkNanos(5_000_000);
        }
    }

    static View row(RecyclerView rv, int position) {
        // findViewHolderForAdapterPosition gives null for a row that is not laid out, which would
        // throw here; the tall-screen qualifier keeps every row laid out.
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /** The rows of the action sheet or confirm box shown last. */
    static LinearLayout sheet() {
        // Reads R.id.layout_list, the container that the action sheets and confirm boxes share.
        return ShadowDialog.getLatestDialog().findViewById(R.id.layout_list);
    }

    static boolean switchOf(RecyclerView rv, int position) {
        return ((CompoundButton) row(rv, position).findViewById(R.id.sw)).isChecked();
    }

    /** Opens the settings from MainActivity's button; the dialog is made but nothing posted has run. */
    static CameraSettingsFragment openSettings(MainActivity activity) {
        // executePendingTransactions attaches the fragment so it can be found by tag without
        // idling the looper, which leaves posted work such as the size counts still pending.
        activity.viewBinding.ivCameraSettings.performClick();
        activity.getSupportFragmentManager().executePendingTransactions();
        return (CameraSettingsFragment) activity.getSupportFragmentManager().findFragmentByTag("CameraSettingsFragment");
    }

    static void write(File file, int bytes) throws IOException {
        // Parent folders are created first; the file holds the given number of zero bytes.
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), new byte[bytes]);
    }

    @Test
    public void cameraRowsChangeTheOpenCamera() {
        MainActivity activity = startMain();
        Camera camera = activity.viewBinding.cameraRecordGLSurfaceView.getCamera();
        CameraSettingsFragment settings = openSettings(activity);
        ShadowLooper.idleMainLooper();
        RecyclerView rv = settings.settingsList;
        // Row 1 is white balance, and the camera starts on auto.
        assertEquals("Auto", text(row(rv, 1), R.id.tv_summary));

        // The camera has auto, daylight, shade and vivid: vivid has no label, the current is disabled.
        row(rv, 1).performClick();
        LinearLayout modes = sheet();
        assertEquals(3, modes.getChildCount());
        assertEquals("Auto", text(modes.getChildAt(0), R.id.tv_item));
        assertFalse(modes.getChildAt(0).isEnabled());
        assertEquals("Shade", text(modes.getChildAt(2), R.id.tv_item));
        assertEquals("Daylight", text(modes.getChildAt(1), R.id.tv_item));
        modes.getChildAt(1).performClick();
        ShadowLooper.idleMainLooper();
        // The choice is applied to the open camera's parameters and saved under the back camera's
        // key. The front camera's key stays unset, so its default comes back.
        assertEquals("daylight", camera.getParameters().getWhiteBalance());
        assertEquals("Daylight", text(row(rv, 1), R.id.tv_summary));
        assertEquals("daylight", AppUtils.getString(activity, "WHITE_BALANCE_CAMERA_BACK", null));
        assertEquals("auto", AppUtils.getString(activity, "WHITE_BALANCE_CAMERA_FRONT", "auto"));

        // Row 2 is the shutter sound switch: it is off at the start, and one click turns the
        // camera's sound on and stores the setting.
        assertFalse(shadowOf(camera).isShutterSoundEnabled());
        row(rv, 2).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(shadowOf(camera).isShutterSoundEnabled());
        assertTrue(switchOf(rv, 2));
        assertTrue(CameraController.isEnableCameraAudio(activity));

        // Row 3, double tap, starts on; a click turns it off and stores that.
        assertTrue(switchOf(rv, 3));
        row(rv, 3).performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(switchOf(rv, 3));
        assertFalse(CameraController.isEnableDoubleTap(activity));
    }

    @Test
    public void fileRowsCountDeleteAndFormat() throws IOException {
        MainActivity activity = startMain();
        File saved = new File(AppUtils.getSavedLocation(activity));
        // 1024 + 2048 bytes, counting the file in sub, give 3072 = 3.0 KB; the cache file of 1536
        // bytes gives 1.5 KB.
        write(new File(saved, "a.jpg"), 1024);
        write(new File(saved, "sub/b.jpg"), 2048);
        File cache = activity.getExternalCacheDir();
        write(new File(cache, "c.tmp"), 1536);

        CameraSettingsFragment settings = openSettings(activity);
        // The size rows show the placeholder first, because openSettings has not yet let the
        // counts run.
        assertEquals("Calculating…", settings.settingItems.get(7).summary);
        assertEquals("Calculating…", settings.settingItems.get(8).summary);
        RecyclerView rv = settings.settingsList;
        waitFor(() -> text(row(rv, 7), R.id.tv_summary).equals("3.0 KB")
                && text(row(rv, 8), R.id.tv_summary).equals("1.5 KB"));

        // SDK 35: the saved folder cannot be changed.
        row(rv, 5).performClick();
        ShadowLooper.idleMainLooper();
        // On this SDK, row 5 only shows a toast and opens no folder browser.
        assertEquals(activity.getString(R.string.feature_not_support), ShadowToast.getTextOfLatestToast());
        assertNull(settings.getChildFragmentManager().findFragmentByTag("FileBrowserFragment"));

        // Row 6 is the file name format: it offers two choices with the current one disabled, and
        // the other is saved and shown as the summary.
        row(rv, 6).performClick();
        LinearLayout formats = sheet();
        assertEquals(2, formats.getChildCount());
        assertFalse(formats.getChildAt(0).isEnabled());
        assertEquals("ddMMyyyy_kkmmss", text(formats.getChildAt(1), R.id.tv_item));
        formats.getChildAt(1).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("ddMMyyyy_kkmmss", AppUtils.getFileNameFormat(activity));
        assertEquals("ddMMyyyy_kkmmss", text(row(rv, 6), R.id.tv_summary));

        // Cancel keeps the files; OK empties the folder and the row is counted again.
        row(rv, 7).performClick();
        assertEquals(activity.getString(R.string.confirm_delete_file_all),
                text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.tv_message));
        // Cancel closes the box and leaves a.jpg and sub in the folder.
        ShadowDialog.getLatestDialog().findViewById(R.id.bt_cancel).performClick();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(2, saved.list().length);
        row(rv, 7).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.bt_ok).performClick();
        // The summary switches to the deleting text at once, then to 0 B once the folder is empty,
        // sub included.
        assertEquals("Deleting…", settings.settingItems.get(7).summary);
        waitFor(() -> text(row(rv, 7), R.id.tv_summary).equals("0 B"));
        assertEquals(0, saved.list().length);

        // The cache row deletes without a confirm box; the click alone starts it.
        row(rv, 8).performClick();
        assertEquals("Deleting…", settings.settingItems.get(8).summary);
        waitFor(() -> text(row(rv, 8), R.id.tv_summary).equals("0 B"));
        assertEquals(0, cache.list().length);
    }

    @Test
    public void unknownWhiteBalanceShowsAuto() {
        MainActivity activity = startMain();
        // vivid has no label on this screen, so the summary falls back to Auto.
        AppUtils.saveString(activity, "WHITE_BALANCE_CAMERA_BACK", "vivid");
        CameraSettingsFragment settings = openSettings(activity);
        ShadowLooper.idleMainLooper();
        assertEquals("Auto", text(row(settings.settingsList, 1), R.id.tv_summary));
    }

    @Test
    public void formatSizeUnitsAndFolderSize() throws IOException {
        // Below 1024 the count stays in bytes. From 1024 up it is divided by 1024 per unit and
        // shown with one decimal, e.g. 1024 × 1536 bytes = 1536 KB = 1.5 MB.
        assertEquals("0 B", AppUtils.formatSize(0));
        assertEquals("1023 B", AppUtils.formatSize(1023));
        assertEquals("1.0 KB", AppUtils.formatSize(1024));
        assertEquals("1.5 MB", AppUtils.formatSize(1024 * 1536));
        // One byte short of 1 GB stays in MB and rounds to 1024.0 rather than moving up a unit.
        assertEquals("1024.0 MB", AppUtils.formatSize(1024L * 1024 * 1024 - 1));
        assertEquals("2.0 GB", AppUtils.formatSize(2L * 1024 * 1024 * 1024));

        File dir = Files.createTempDirectory("size").toFile();
        write(new File(dir, "a"), 10);
        write(new File(dir, "b/c/d"), 20);
        write(new File(dir, "b/e"), 5);
        // Sizes add up through subfolders: 10 + 20 + 5 = 35.
        assertEquals(35, AppUtils.getFolderSize(dir));
        // A plain file gives its own length; a missing path or null gives 0.
        assertEquals(5, AppUtils.getFolderSize(new File(dir, "b/e")));
        assertEquals(0, AppUtils.getFolderSize(new File(dir, "missing")));
        assertEquals(0, AppUtils.getFolderSize(null));
    }

    @Test
    public void savedLocationPicksAFolderBeforeAndroid11() {
        MainActivity activity = startMain();
        // A folder under the root path for the browser to find.
        File folder = new File(FileUtils.getRootPath(), "MyPhotos");
        folder.mkdirs();
        CameraSettingsFragment settings = openSettings(activity);
        ShadowLooper.idleMainLooper();
        RecyclerView rv = settings.settingsList;
        int sdk = Build.VERSION.SDK_INT;
        // SDK_INT is set to 29 so that the saved-folder row opens the folder browser, and it is
        // put back in finally so later tests see the real value.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 29);
        try {
            row(rv, 5).performClick();
            ShadowLooper.idleMainLooper();
            FragmentManager fm = settings.getChildFragmentManager();
            FileBrowserFragment browser = (FileBrowserFragment) fm.findFragmentByTag("FileBrowserFragment");
            // The browser fills its list later; its adapter appears once the listing is ready.
            waitFor(() -> browser.adapter != null);
            // The search starts at 1, skipping the first item, and throws if MyPhotos is never
            // found.
            int position = 1;
            while (!browser.items.get(position).file.equals(folder)) {
                position++;
            }
            // Tapping the folder's row opens its action sheet.
            row(browser.recyclerView, position).performClick();
            // Folder mode: the folder's sheet offers Select.
            assertEquals(activity.getString(R.string.select), text(sheet().getChildAt(1), R.id.tv_item));
            sheet().getChildAt(1).performClick();
            ShadowLooper.idleMainLooper();
            // Select saves the path, shows it as the row summary and closes the browser.
            assertEquals(folder.getPath(), AppUtils.getSavedLocation(activity));
            assertEquals(folder.getPath(), text(row(rv, 5), R.id.tv_summary));
            assertNull(fm.findFragmentByTag("FileBrowserFragment"));
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
        }
    }

    @Test
    public void dialogSettingsTwinChangesTheCamera() {
        // One test camera; the dialog gets it directly from Camera.open(0), without MainActivity.
        TestCameras.install(1);
        ActivityController<FragmentActivity> controller = Robolectric.buildActivity(FragmentActivity.class).setup();
        FragmentActivity activity = controller.get();
        Camera camera = Camera.open(0);
        new DialogSettings(camera).show(activity.getSupportFragmentManager(), "settings");
        ShadowLooper.idleMainLooper();
        DialogSettings settings = (DialogSettings) activity.getSupportFragmentManager().findFragmentByTag("settings");
        RecyclerView rv = settings.getDialog().findViewById(R.id.rv);

        row(rv, 1).performClick();
        // The third sheet row is Shade, since the sheet lists Auto, Daylight and Shade in that
        // order.
        sheet().getChildAt(2).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("shade", camera.getParameters().getWhiteBalance());
        assertEquals("Shade", text(row(rv, 1), R.id.tv_summary));

        // Row 2 turns on the shutter sound of the camera given to the dialog.
        row(rv, 2).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(shadowOf(camera).isShutterSoundEnabled());
        assertTrue(switchOf(rv, 2));

        // Re-created with its activity, the dialog has no camera left and closes.
        controller.recreate();
        ShadowLooper.idleMainLooper();
        assertNull(controller.get().getSupportFragmentManager().findFragmentByTag("settings"));
    }
}
