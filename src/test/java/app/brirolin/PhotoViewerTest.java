/*
 * Runs BriroLinFragment in a Robolectric FragmentActivity on files the test writes into the
 * activity's files folder. The tests drive it through clicks on its views and on the latest
 * dialog, idling the main looper so posted work runs. The show helper gives the viewer position 4
 * and a DeleteCallback that records it in deleted. deleted starts at -1, so a test can tell the
 * callback never ran. The GIF test swaps in a decoder shadow so file-based ImageDecoder sources
 * decode.
 */
package app.brirolin;

import android.content.Intent;
import android.graphics.ImageDecoder;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import app.sdk.listener.DeleteCallback;

import com.bellatia.smartcamera.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowImageDecoder;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileDescriptor;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Base64;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The photo viewer (BriroLinFragment) shown from a plain FragmentActivity on files the test makes.
 */
@RunWith(RobolectricTestRunner.class)
public class PhotoViewerTest {
    private FragmentActivity activity;
    /**
     * -1 means onDelete was never called; show passes 4.
     */
    private int deleted = -1;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
    }

    @Test
    public void showsAPhotoTogglesBarsSharesAndDeletes() throws InterruptedException {
        // A one-byte file is enough because the check below does not look at pixels, only at the
        // path Robolectric records for the bitmap.
        File photo = file("p.jpg", new byte[]{'x'});
        BriroLinFragment f = show(photo);
        assertEquals("p.jpg", ((TextView) f.dialog.findViewById(R.id.tv_title)).getText());
        // The image arrives later, so this polls for up to 10 s, idling the main looper every 5 ms
        // until the result has been posted.
        long end = System.currentTimeMillis() + 10000;
        while (!decoded(f.photoView.getDrawable(), photo) && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(5);
        }
        assertTrue("ImageLoadTask shows the file", decoded(f.photoView.getDrawable(), photo));

        // Each click on the photo toggles the header and footer together.
        f.photoView.performClick();
        assertEquals(View.GONE, f.header.getVisibility());
        assertEquals(View.GONE, f.footer.getVisibility());
        f.photoView.performClick();
        assertEquals(View.VISIBLE, f.header.getVisibility());
        assertEquals(View.VISIBLE, f.footer.getVisibility());

        f.dialog.findViewById(R.id.layout_share).performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps an ACTION_SEND whose stream is the file's URI.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals(Uri.fromFile(photo), send.getParcelableExtra(Intent.EXTRA_STREAM));

        f.dialog.findViewById(R.id.layout_info).performClick();
        assertTrue(message(), message().contains(photo.getPath()));

        // The confirm box opens over the viewer. Its OK removes the file, reports position 4 and
        // closes the viewer.
        f.dialog.findViewById(R.id.layout_delete).performClick();
        assertEquals("Delete this file?", message());
        ShadowDialog.getLatestDialog().findViewById(R.id.bt_ok).performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(photo.exists());
        assertEquals(4, deleted);
        assertFalse(f.dialog.isShowing());
    }

    @Test
    @Config(shadows = FileImageDecoder.class)
    public void showsAGifAndTogglesBarsOnAShortTap() {
        // A small GIF is written as bytes; with FileImageDecoder, the GIF view gets a drawable
        // from it.
        File gif = file("a.gif", Base64.getDecoder().decode("R0lGODlhAQABAIAAAAAAAP///yH5BAEAAAAALAAAAAABAAEAAAIBRAA7"));
        BriroLinFragment f = show(gif);
        assertEquals(View.GONE, f.photoView.getVisibility());
        assertEquals(View.VISIBLE, f.gifView.getVisibility());
        assertNotNull(f.gifView.getDrawable());
        // touch sends DOWN at the first time and UP at the second, so 0 to 50 is a 50 ms tap,
        // which hides both bars.
        touch(f.gifView, 0, 50);
        assertEquals(View.GONE, f.header.getVisibility());
        assertEquals(View.GONE, f.footer.getVisibility());
        // 500 ms held down counts as a long press, so the bars stay hidden; the next 50 ms tap
        // shows them again.
        touch(f.gifView, 1000, 1500);
        assertEquals("a long press is no tap", View.GONE, f.header.getVisibility());
        touch(f.gifView, 2000, 2050);
        assertEquals(View.VISIBLE, f.header.getVisibility());
        assertEquals(View.VISIBLE, f.footer.getVisibility());
    }

    @Test
    public void aFailedDeleteKeepsTheConfirmationWithAnError() {
        // The viewed file here is a folder that still holds p.jpg, and the asserts below show that
        // deleting it does not go through.
        File album = new File(activity.getFilesDir(), "album");
        assertTrue(album.mkdirs());
        file("album/p.jpg", new byte[]{'x'});
        BriroLinFragment f = show(album);
        f.dialog.findViewById(R.id.layout_delete).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.bt_ok).performClick();
        ShadowLooper.idleMainLooper();
        // After the failed delete, the confirm box stays up with its error line shown, the
        // callback is not called, and the viewer stays open.
        TextView error = ShadowDialog.getLatestDialog().findViewById(R.id.tv_error);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(View.VISIBLE, error.getVisibility());
        assertEquals("Something went wrong", error.getText());
        assertTrue(album.exists());
        assertEquals(-1, deleted);
        assertTrue(f.dialog.isShowing());
    }

    @Test
    public void withoutAFileInfoAndDeleteAreHidden() {
        // With a null file the viewer still opens, but the rows that need a file are hidden.
        BriroLinFragment f = new BriroLinFragment(null, false);
        f.show(activity.getSupportFragmentManager(), "viewer");
        ShadowLooper.idleMainLooper();
        assertEquals(View.GONE, f.dialog.findViewById(R.id.layout_info).getVisibility());
        assertEquals(View.GONE, f.dialog.findViewById(R.id.layout_delete).getVisibility());
    }

    /**
     * Robolectric 4.18 leaves SDK 35's ImageDecoder.nCreate(FileDescriptor, ...) unshadowed, so a
     * File source decodes to null; this decodes it as the stream source, which Robolectric has.
     */
    @Implements(value = ImageDecoder.class, isInAndroidSdk = false)
    public static class FileImageDecoder extends ShadowImageDecoder {
        @Implementation
        protected static ImageDecoder nCreate(FileDescriptor fd, long length, boolean preferAnimation, ImageDecoder.Source src) {
            // Hands the descriptor's bytes to the stream overload with a 4096-byte buffer. This
            // shadow is active only in the test whose @Config names it.
            return nCreate(new FileInputStream(fd), new byte[4096], preferAnimation, src);
        }
    }

    /**
     * Shows the viewer and idles the main looper, so the dialog is built before the caller reads
     * its views.
     */
    private BriroLinFragment show(File file) {
        BriroLinFragment f = new BriroLinFragment(file, 4, new DeleteCallback() {
            @Override
            public void onDelete(int position) {
                deleted = position;
            }
        });
        f.show(activity.getSupportFragmentManager(), "viewer");
        ShadowLooper.idleMainLooper();
        return f;
    }

    /** Whether the drawable is the bitmap that Robolectric decoded from the file. */
    private static boolean decoded(Drawable d, File file) {
        // The drawable must be a BitmapDrawable whose bitmap Robolectric created from this exact
        // path; a placeholder or a bitmap from another file fails.
        return d instanceof BitmapDrawable && file.getPath().equals(shadowOf(((BitmapDrawable) d).getBitmap()).getCreatedFromPath());
    }

    private static void touch(View v, long down, long up) {
        // Both events use the DOWN time as downTime and sit at (1, 1), so up minus down is the
        // length of the press.
        v.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 1, 1, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(down, up, MotionEvent.ACTION_UP, 1, 1, 0));
    }

    private static String message() {
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_message)).getText().toString();
    }

    private File file(String name, byte[] bytes) {
        // The name may include a subfolder, as with album/p.jpg, and that folder must already
        // exist. An IOException is rethrown unchecked, so callers need no throws clause.
        File file = new File(activity.getFilesDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(bytes);
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
        return file;
    }
}
