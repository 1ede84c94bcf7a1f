/*
 * Opens FileBrowserFragment over a tree of folders and one-byte files that each test builds under
 * the activity's files directory, then checks what the user sees and picks. Each test makes its
 * fixture with dir and file and opens the browser with show, which sets rootPath and mode, shows
 * it under the tag "browser" and waits in waitLoaded until a listing is on screen. It then taps
 * rows through tap, which waits again, and reads back row text, the latest sheet dialog, toasts
 * and the selected list filled by the listener.
 */
package app.filepicker;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.brirolin.BriroLinFragment;
import app.sdk.adapter.file.FileAdapter;
import app.sdk.listener.FileSelectListener;
import app.sdk.ui.MediaFragment;
import app.util.AppUtils;

import com.bellatia.smartcamera.R;
import com.squareup.picasso.PicassoProvider;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Base64;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The file browser (FileBrowserFragment) shown from a plain FragmentActivity on folders the test
 * makes, on a tall screen that shows a folder's first rows.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1000dp")
public class FileBrowserTest {
    /**
     * Host activity, rebuilt for each test by setUp; its files directory holds root.
     */
    private FragmentActivity activity;
    private File root;
    /**
     * Files handed to onFileSelected, in order; the tests read element 0 after their one
     * selection.
     */
    private final ArrayList<File> selected = new ArrayList<>();

    @Before
    public void setUp() {
        // Android creates the app's providers when it starts; Robolectric leaves that to the test.
        Robolectric.setupContentProvider(PicassoProvider.class);
        // setup() takes the activity through create, start and resume, so the fragment manager can
        // show a dialog straight away.
        activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        root = dir(activity.getFilesDir(), "root");
    }

    @Test
    public void listsOpensSubFoldersAndGoesBack() throws IOException {
        file(dir(root, "a"), "1.txt");
        File b = dir(root, "B");
        file(b, "1.txt");
        file(b, "2.txt");
        dir(root, "e");
        file(root, ".hidden");
        // a 1x1 PNG
        Files.write(new File(root, "b.png").toPath(), Base64.getDecoder().decode("iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8BQDwAEhQGAhKmMIQAAAABJRU5ErkJggg=="));
        file(root, "D.txt");
        file(root, "c.txt");
        for (int i = 0; i < 20; i++) {
            file(root, "f" + i + ".txt");
        }
        // Mode 2 lists plain files; the first listing is awaited inside show.
        FileBrowserFragment f = show(2);
        // 27 rows: the header, the 3 folders a, B and e, and 23 files (b.png, c.txt, D.txt and f0
        // to f19); .hidden is left out while hidden files are off.
        assertEquals(27, f.adapter.getItemCount());
        assertEquals("Root folder", row(f, 0));
        // Folders come before files and sort by name without regard to case (a, B, e, then b.png,
        // c.txt, D.txt); a folder's description counts its entries and keeps "item" for both 0 and
        // 1.
        assertEquals("a|1 item", row(f, 1));
        assertEquals("B|2 items", row(f, 2));
        assertEquals("e|0 item", row(f, 3));
        assertEquals("b.png|70 B", row(f, 4));
        assertEquals("c.txt|1 B", row(f, 5));
        assertEquals("D.txt|1 B", row(f, 6));

        // the image row's icon turns from ic_file into its picture; Picasso batches on the paused clock
        long end = System.currentTimeMillis() + 10000;
        // Polls for up to 10 s: each turn moves the main clock 10 ms so the delayed batch runs,
        // and the short real sleep gives the decode time to finish off the main thread.
        while (!thumbnail(f, 4) && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper(10, TimeUnit.MILLISECONDS);
            sleep();
        }
        assertTrue("the picture in place of ic_file", thumbnail(f, 4));

        // opens B from a list scrolled to it; the back key returns to the same place
        ((LinearLayoutManager) f.recyclerView.getLayoutManager()).scrollToPositionWithOffset(2, 0);
        // Lets the layout apply the scroll before holder looks row 2 up, since only laid-out rows
        // have a holder.
        idle();
        tap(f, 2);
        // Row 0 is a header that names the open folder.
        assertEquals("B", row(f, 0));
        assertEquals("1.txt|1 B", row(f, 1));
        // The header plus B's two files.
        assertEquals(3, f.adapter.getItemCount());
        // The back key goes to the dialog, which steps up one folder instead of closing.
        f.dialog.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        waitLoaded(f);
        // B was at the top when it was opened, and it is at the top again after the return.
        assertEquals(2, ((LinearLayoutManager) f.recyclerView.getLayoutManager()).findFirstVisibleItemPosition());

        // an empty folder shows the empty state; the left button goes up, then closes at the root
        tap(f, 3);
        assertEquals("e", row(f, 0));
        assertEquals(View.VISIBLE, f.dialog.findViewById(R.id.empty).getVisibility());
        f.leftButton.performClick();
        waitLoaded(f);
        assertEquals(View.GONE, f.dialog.findViewById(R.id.empty).getVisibility());
        assertEquals(root, f.currentDir);
        // At the root a second click of the same button dismisses the browser instead of going up.
        f.leftButton.performClick();
        idle();
        // Dismissing removes the fragment from the manager, not only the dialog.
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("browser"));
        assertFalse(f.dialog.isShowing());
    }

    @Test
    public void folderModeSelectsAWritableFolderFromItsSheet() {
        File a = dir(root, "a");
        // Mode 1 picks folders; sheet row 0 opens and row 1 selects.
        FileBrowserFragment f = show(1);
        // Tapping the header opens a sheet for the folder being listed.
        tap(f, 0);
        assertFalse("the listed folder itself cannot be opened", sheetRow(0).isEnabled());
        // Closed so that the next getLatestDialog returns the sheet opened by the next tap.
        ShadowDialog.getLatestDialog().dismiss();
        tap(f, 1);
        // The sheet is titled with the tapped folder's name.
        assertEquals("a", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_title)).getText());
        sheetRow(1).performClick();
        idle();
        assertEquals(a, selected.get(0));
        assertFalse(f.dialog.isShowing());
    }

    @Test
    public void fileSheetOpensSelectsAndShowsInfo() {
        // Sorted, the rows are d.pdf (1), p.jpg (2) and v.mp4 (3); in a file's sheet row 0 opens,
        // row 1 selects and row 2 shows info.
        File pdf = file(root, "d.pdf");
        file(root, "p.jpg");
        file(root, "v.mp4");
        FileBrowserFragment f = show(2);
        tap(f, 2);
        sheetRow(0).performClick();
        idle();
        // An image opens in BriroLinFragment, added as a child of the browser under its simple
        // class name.
        assertTrue(f.getChildFragmentManager().findFragmentByTag("BriroLinFragment") instanceof BriroLinFragment);
        tap(f, 3);
        sheetRow(0).performClick();
        idle();
        // A video opens in MediaFragment, also as a child fragment.
        assertTrue(f.getChildFragmentManager().findFragmentByTag("MediaFragment") instanceof MediaFragment);

        // another type goes to a viewer app, or, when none is installed, to an alert
        tap(f, 1);
        sheetRow(0).performClick();
        // Robolectric records the started intent instead of resolving it, so the first open always
        // yields an intent here.
        Intent view = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(Uri.fromFile(pdf), view.getData());
        // The type is the MIME type for the file's extension.
        assertEquals("application/pdf", view.getType());
        // From here startActivity fails for any intent no registered activity resolves, so the
        // same tap takes the alert path.
        shadowOf(activity.getApplication()).checkActivities(true);
        tap(f, 1);
        sheetRow(0).performClick();
        assertEquals("No app can open this file", message());
        tap(f, 1);
        sheetRow(2).performClick();
        // The info dialog's text holds the file's full path; the message is also the failure text,
        // so a mismatch prints it.
        assertTrue(message(), message().contains(pdf.getPath()));
        tap(f, 1);
        sheetRow(1).performClick();
        idle();
        assertEquals(pdf, selected.get(0));
        // Selecting a file closes the browser, as it does for a folder.
        assertFalse(f.dialog.isShowing());
    }

    @Test
    public void rightButtonTogglesHiddenFiles() {
        file(root, ".h");
        file(root, "v.txt");
        FileBrowserFragment f = show(2);
        // Only the header and v.txt: the hidden-files preference starts off.
        assertEquals(2, f.adapter.getItemCount());
        // The right button opens a sheet whose row 1 switches hidden files on or off.
        f.rightButton.performClick();
        sheetRow(1).performClick();
        waitLoaded(f);
        // The choice is stored as an app preference, not only in the fragment.
        assertTrue(AppUtils.isShowHiddenFiles(activity));
        // .h sorts before v.txt, so it takes row 1.
        assertEquals(".h|1 B", row(f, 1));
        assertEquals(3, f.adapter.getItemCount());
        f.rightButton.performClick();
        // While hidden files are shown, row 1 of the sheet carries a visible check icon.
        assertEquals("checked while shown", View.VISIBLE, sheetRow(1).findViewById(R.id.iv_icon).getVisibility());
        sheetRow(1).performClick();
        waitLoaded(f);
        // Switched off again, .h is gone and v.txt is back at row 1.
        assertEquals("v.txt|1 B", row(f, 1));
    }

    @Test
    public void aMissingFolderOnlyToasts() {
        // A null listener is enough because nothing is selected here.
        FileBrowserFragment f = new FileBrowserFragment(null);
        f.rootPath = new File(root, "gone").getPath();
        // Shown without the show helper, so only the single idle below runs before the toast is
        // read.
        f.show(activity.getSupportFragmentManager(), "browser");
        idle();
        assertEquals("File not found", ShadowToast.getTextOfLatestToast());
        // No listing was made, so no folder became current.
        assertNull(f.currentDir);
        assertTrue("no listing holds the buttons", f.leftButton.isEnabled());
    }

    /** Whether each file's sheet offers Select in each mode (the file types by extension). */
    @Test
    public void modesSelectOnlyTheirTypes() {
        file(root, "p.jpg");
        file(root, "s.mp3");
        file(root, "v.mp4");
        // Robolectric decodes any file into a bitmap, so mode 3 is checked where it must accept
        String[] expected = {"FFF", "T", "FFT", "FTF"};
        int[] modes = {1, 3, 4, 5};
        for (int m = 0; m < modes.length; m++) {
            FileBrowserFragment f = show(modes[m]);
            StringBuilder got = new StringBuilder();
            for (int i = 1; i <= expected[m].length(); i++) {
                tap(f, i);
                got.append(sheetRow(1).isEnabled() ? 'T' : 'F');
                // Each sheet is closed before the next tap so getLatestDialog reads the new one.
                ShadowDialog.getLatestDialog().dismiss();
            }
            assertEquals("mode " + modes[m], expected[m], got.toString());
            // The browser is dismissed and the looper idled so the next show can reuse the
            // "browser" tag.
            f.dismiss();
            idle();
        }
    }

    /**
     * Opens a browser on root in the given mode with a listener that appends to selected, and
     * returns once its listing is on screen.
     */
    private FileBrowserFragment show(int mode) {
        FileBrowserFragment f = new FileBrowserFragment(new FileSelectListener() {
            @Override
            public void onFileSelected(File file) {
                selected.add(file);
            }
        });
        // Both fields are set before show, so the first listing already uses them.
        f.rootPath = root.getPath();
        f.mode = mode;
        f.show(activity.getSupportFragmentManager(), "browser");
        waitLoaded(f);
        return f;
    }

    /**
     * Waits up to 10 s for the recycler view to get an adapter and the left button to be enabled;
     * on timeout it returns quietly and the caller's next assertion fails.
     */
    private static void waitLoaded(FileBrowserFragment f) {
        idle();
        // the first listing also loads classes and date formats, which can take seconds
        long end = System.currentTimeMillis() + 10000;
        while ((f.recyclerView.getAdapter() == null || !f.leftButton.isEnabled()) && System.currentTimeMillis() < end) {
            idle();
            sleep();
        }
        // A last idle runs what the loaded listing posted, such as binding the rows.
        idle();
    }

    private static void idle() {
        ShadowLooper.idleMainLooper();
    }

    /**
     * 5 ms of real time for work on other threads; an interrupt is rethrown unchecked so the
     * helpers need no throws clause.
     */
    private static void sleep() {
        try {
            Thread.sleep(5);
        } catch (InterruptedException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Null for a position that is not laid out, so row, tap and thumbnail fail on rows off screen;
     * the h1000dp qualifier keeps the rows used here on screen.
     */
    private static FileAdapter.FileViewHolder holder(FileBrowserFragment f, int position) {
        return (FileAdapter.FileViewHolder) f.recyclerView.findViewHolderForAdapterPosition(position);
    }

    /** Whether the row's icon is a picture decoded at 1x1 (the test's PNG), cut to the icon's size. */
    private static boolean thumbnail(FileBrowserFragment f, int position) {
        Drawable d = holder(f, position).icon.getDrawable();
        if (!(d instanceof BitmapDrawable)) {
            return false;
        }
        Bitmap bitmap = ((BitmapDrawable) d).getBitmap();
        // Robolectric records the bitmap a scaled bitmap was made from; null means this one was
        // not made by scaling.
        Bitmap decoded = shadowOf(bitmap).getCreatedFromBitmap();
        return bitmap.getWidth() == f.adapter.iconSize && decoded != null && decoded.getWidth() == 1;
    }

    /** The row's name, and its description unless it is the header. */
    private static String row(FileBrowserFragment f, int position) {
        FileAdapter.FileViewHolder h = holder(f, position);
        // The '|' joins both fields into one string, so one assertEquals checks both, as in "B|2
        // items".
        return h.name.getText() + (position == 0 ? "" : "|" + h.description.getText());
    }

    /**
     * A child of R.id.layout_list in the most recent dialog, counted from 0 in the order the sheet
     * adds them.
     */
    private static View sheetRow(int index) {
        return ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(R.id.layout_list)).getChildAt(index);
    }

    private static String message() {
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_message)).getText().toString();
    }

    /**
     * Every tap is followed by waitLoaded, because opening a folder starts a new listing.
     */
    private static void tap(FileBrowserFragment f, int position) {
        holder(f, position).itemView.performClick();
        waitLoaded(f);
    }

    private static File dir(File parent, String name) {
        File d = new File(parent, name);
        // mkdirs fails on a folder that already exists, so each name may be made only once per
        // test.
        assertTrue(d.mkdirs());
        return d;
    }

    private static File file(File parent, String name) {
        File file = new File(parent, name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // One byte, so every file made here is listed as "1 B".
            out.write('x');
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
        return file;
    }
}
