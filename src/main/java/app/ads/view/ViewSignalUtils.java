/*
 * Collects static helpers for precondition and thread checks, cached device-feature checks, camera
 * preference keys, a length-prefixed Parcel field format, and JSON signals that describe views.
 * The Parcel writers emit a header int (field id in the low 16 bits, all-ones high bits), a
 * placeholder length and the payload, and finishHeader then back-patches the length. readSize and
 * the read methods reverse this and reposition to the end of the field. The view-signal builders
 * share getLocationOnScreen and buildRectSignals, and several of their branches depend on Boolean
 * results of r.d.c.a for mn keys. The static Boolean fields are lazy caches, filled on first call
 * and shared by the whole process.
 */
package app.ads.view;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.KeyguardManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.graphics.Rect;
import android.hardware.Camera;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.StrictMode;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Pair;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import b.d.c_2;

import app.ads.camera.CameraSize;

import c.d.b.a.a.d0.a.p;
import c.d.b.a.a.d0.a.q0;
import c.d.b.a.a.d0.a.r;
import c.d.b.a.a.d0.a.y3;
import c.d.b.a.a.d0.c.d1;
import c.d.b.a.a.d0.c.p1;
import c.d.b.a.a.d0.c.v0;
import c.d.b.a.a.h0.a.w;
import c.d.b.a.e.n.r.b_2;
import c.d.b.a.h.a.ad1;
import c.d.b.a.h.a.da0;
import c.d.b.a.h.a.da2;
import c.d.b.a.h.a.eo2;
import c.d.b.a.h.a.h30;
import c.d.b.a.h.a.jn2;
import c.d.b.a.h.a.kt2;
import c.d.b.a.h.a.mn;
import c.d.b.a.h.a.pc1;
import c.d.b.a.h.a.r90;
import c.d.b.a.h.a.s90;
import c.d.b.a.h.a.xa2;
import c.d.b.a.h.a.yo;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.ref.WeakReference;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Callable;

import org.checkerframework.checker.nullness.qual.EnsuresNonNull;
import org.json.JSONException;
import org.json.JSONObject;

public class ViewSignalUtils {
    /**
     * Filled by isWatch on its first call; after that the stored answer is returned whatever
     * Context is passed.
     */
    public static Boolean isWatchDevice;
    /**
     * Lazy cache for the single cn-feature check that isStandaloneWatch also uses; null means not
     * yet computed.
     */
    public static Boolean hasCnGoogleFeature;
    /**
     * Lazy cache for the two-feature check; it holds true only if both features were present when
     * first computed.
     */
    public static Boolean hasGoogleServicesFeature;
    public static Boolean cachedFlagD;
    public static Boolean cachedFlagE;
    public static Boolean cachedFlagF;

    public static void checkArgument(boolean z) {
        if (!z) {
            throw new IllegalArgumentException();
        }
    }

    public static void checkState(boolean z) {
        if (!z) {
            throw new IllegalStateException();
        }
    }

    /**
     * The message object is turned into a String only when the check fails.
     */
    public static void checkState(boolean z, Object obj) {
        if (!z) {
            throw new IllegalStateException(String.valueOf(obj));
        }
    }

    /**
     * Throws NullPointerException with a fixed message, and returns the argument so the check can
     * be used inline in an assignment.
     */
    @EnsuresNonNull("#1")
    public static <T> T checkNotNull(T t) {
        if (t == null) {
            throw new NullPointerException("null reference");
        }
        return t;
    }

    @EnsuresNonNull("#1")
    public static <T> T checkNotNull(T t, Object obj) {
        if (t == null) {
            throw new NullPointerException(String.valueOf(obj));
        }
        return t;
    }

    /**
     * Null-safe equality: identity is tested first, so two nulls are equal; a null first argument
     * with a non-null second is unequal, and otherwise the first argument's equals decides.
     */
    public static boolean equal(Object first, Object second) {
        if (first == second) {
            return true;
        }
        if (first == null) {
            return false;
        }
        return first.equals(second);
    }

    /**
     * A null array is treated as empty and yields false.
     */
    public static boolean contains(int[] array, int value) {
        if (array == null) {
            return false;
        }
        for (int item : array) {
            if (item == value) {
                return true;
            }
        }
        return false;
    }

    /**
     * Uses equal, so a null element matches a null value; a null array gives length 0 and false.
     */
    public static <T> boolean contains(T[] array, T value) {
        int length = array != null ? array.length : 0;
        for (int i = 0; i < length; i++) {
            if (equal(array[i], value)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Passes only when the calling thread's Looper is the handler's Looper; a thread with no
     * Looper fails and is reported as "null current looper".
     */
    public static void assertHandlerThread(Handler handler) {
        Looper myLooper = Looper.myLooper();
        Looper looper = handler.getLooper();
        if (myLooper == looper) {
            return;
        }
        String name = myLooper != null ? myLooper.getThread().getName() : "null current looper";
        String name2 = handler.getLooper().getThread().getName();
        // Capacity is the two names plus 36, the length of the fixed text appended below (18 + 17
        // + 1).
        StringBuilder sb = new StringBuilder(String.valueOf(name2).length() + 36 + String.valueOf(name).length());
        sb.append("Must be called on ");
        sb.append(name2);
        sb.append(" thread, but got ");
        sb.append(name);
        sb.append(".");
        throw new IllegalStateException(sb.toString());
    }

    public static void assertMainThread(String str) {
        if (!(Looper.getMainLooper() == Looper.myLooper())) {
            throw new IllegalStateException(str);
        }
    }

    /**
     * The check compares Looper identities, so a thread that has no Looper passes.
     */
    public static void assertNotMainThread(String str) {
        if (Looper.getMainLooper() == Looper.myLooper()) {
            throw new IllegalStateException(str);
        }
    }

    @Deprecated
    public static long copyStream(InputStream in, OutputStream out, boolean closeStreams, int bufferSize) throws IOException {
        byte[] buffer = new byte[bufferSize];
        long total = 0L;
        try {
            while (true) {
                int read = in.read(buffer, 0, bufferSize);
                if (read == -1) {
                    break;
                }
                total += read;
                out.write(buffer, 0, read);
            }
        } catch (Throwable e) {
            if (closeStreams) {
                if (in != null) {
                    try {
                        in.close();
                    } catch (IOException ignored) {
                    }
                }
                if (out != null) {
                    try {
                        out.close();
                    } catch (IOException ignored) {
                    }
                }
            }
            throw e;
        }
        // The success path uses the same close handling and then returns the total; e.g. a
        // 10000-byte stream with a 4096 buffer reads 4096, 4096 and 1808 and returns 10000.
        if (closeStreams) {
            try {
                in.close();
            } catch (IOException ignored) {
            }
            if (out != null) {
                try {
                    out.close();
                } catch (IOException ignored) {
                }
            }
        }
        return total;
    }

    // Wrap-content application window anchored at the top start corner.
    public static WindowManager.LayoutParams createOverlayLayoutParams() {
        // The constructor's flags argument is 0, so the final flags are exactly the Integer that
        // r.d.c.a returns for mn.J6.
        WindowManager.LayoutParams params = new WindowManager.LayoutParams(-2, -2, 0, 0, -2);
        params.flags = (Integer) r.d.c.a(mn.J6);
        params.type = 2;
        params.gravity = 8388659;
        return params;
    }

    public static boolean isOreoOrLater() {
        return Build.VERSION.SDK_INT >= 26;
    }

    public static boolean isAndroidROrLater() {
        return Build.VERSION.SDK_INT >= 30;
    }

    public static boolean hasCameraPermissions(Context context) {
        // From API 33 the two storage permissions are replaced by the media image and video read
        // permissions; every listed check must return 0, or the method returns false.
        if (Build.VERSION.SDK_INT >= 33) {
            return (b.e.c.a_2.a(context, "android.permission.CAMERA") == 0 &&
                    b.e.c.a_2.a(context, "android.permission.RECORD_AUDIO") == 0 &&
                    b.e.c.a_2.a(context, "android.permission.READ_MEDIA_IMAGES") == 0 &&
                    b.e.c.a_2.a(context, "android.permission.READ_MEDIA_VIDEO") == 0);
        } else {
            return (b.e.c.a_2.a(context, "android.permission.CAMERA") == 0 &&
                    b.e.c.a_2.a(context, "android.permission.RECORD_AUDIO") == 0 &&
                    b.e.c.a_2.a(context, "android.permission.READ_EXTERNAL_STORAGE") == 0 &&
                    b.e.c.a_2.a(context, "android.permission.WRITE_EXTERNAL_STORAGE") == 0);
        }
    }

    @TargetApi(20)
    public static boolean isWatch(Context context) {
        // getPackageManager runs on every call, but hasSystemFeature runs only on the first one.
        PackageManager pm = context.getPackageManager();
        if (isWatchDevice == null) {
            isWatchDevice = pm.hasSystemFeature("android.hardware.type.watch");
        }
        return isWatchDevice.booleanValue();
    }

    @TargetApi(21)
    public static boolean isCnGoogleDevice(Context context) {
        if (hasCnGoogleFeature == null) {
            hasCnGoogleFeature = context.getPackageManager().hasSystemFeature("cn.google");
        }
        return hasCnGoogleFeature.booleanValue();
    }

    @TargetApi(26)
    public static boolean isStandaloneWatch(Context context) {
        // True only on a watch that is either below API 24, or has the cn feature and is below API
        // 26; every other device returns false.
        if (isWatch(context)) {
            if (Build.VERSION.SDK_INT < 24) {
                return true;
            }
            if (isCnGoogleDevice(context) && !isOreoOrLater()) {
                return true;
            }
        }
        return false;
    }

    public static boolean hasGoogleServices(Context context) {
        // Both system features must be present; the combined answer is computed once and then
        // cached.
        if (hasGoogleServicesFeature == null) {
            PackageManager packageManager = context.getPackageManager();
            boolean hasGoogleServices = false;
            if (packageManager.hasSystemFeature("com.google.android.feature.services_updater")) {
                if (packageManager.hasSystemFeature("cn.google.services")) {
                    hasGoogleServices = true;
                }
            }
            hasGoogleServicesFeature = Boolean.valueOf(hasGoogleServices);
        }
        return hasGoogleServicesFeature.booleanValue();
    }

    public static String getWhiteBalance(Context context) {
        // The key depends on isBackCamera, so the stored CAMERA_ID value chooses the back or front
        // entry; "auto" is the fallback argument.
        return b.e.b.b_2.b(context, (isBackCamera(context) ? "WHITE_BALANCE_CAMERA_BACK" : "WHITE_BALANCE_CAMERA_FRONT"), "auto");
    }

    public static int getCameraId(Context context) {
        return b.e.b.b_2.b(context, "CAMERA_ID", 0);
    }

    public static boolean getDoubleTap(Context context) {
        return b.e.b.b_2.a(context, "DOUBLE_TAP", true);
    }

    public static boolean isBackCamera(Context context) {
        // Id 0 counts as the back camera, which matches the CAMERA_FACING_BACK comparison in
        // setupCameraPreviewSizes.
        return (getCameraId(context) == 0);
    }

    public static boolean getCameraAudio(Context context) {
        return b.e.b.b_2.a(context, "CAMERA_AUDIO", false);
    }

    public static boolean getAutoFocus(Context context) {
        return b.e.b.b_2.a(context, "AUTO_FOCUS", true);
    }

    public static String getFlashMode(Context context) {
        return b.e.b.b_2.b(context, "FLASH_MODE", "auto");
    }

    /**
     * The eight size getters read the keys written by saveBackCameraSizes and
     * saveFrontCameraSizes, and pass 0 as the fallback, e.g. for the case where
     * setupCameraPreviewSizes has not yet run.
     */
    public static int getBackPictureWidth(Context context) {
        return b.e.b.b_2.b(context, "PICTURE_SIZE_WIDTH_CAMERA_BACK", 0);
    }

    public static int getBackPictureHeight(Context context) {
        return b.e.b.b_2.b(context, "PICTURE_SIZE_HEIGHT_CAMERA_BACK", 0);
    }

    public static int getBackPreviewWidth(Context context) {
        return b.e.b.b_2.b(context, "PREVIEW_SIZE_WIDTH_CAMERA_BACK", 0);
    }

    public static int getBackPreviewHeight(Context context) {
        return b.e.b.b_2.b(context, "PREVIEW_SIZE_HEIGHT_CAMERA_BACK", 0);
    }

    public static int getFrontPictureWidth(Context context) {
        return b.e.b.b_2.b(context, "PICTURE_SIZE_WIDTH_CAMERA_FRONT", 0);
    }

    public static int getFrontPictureHeight(Context context) {
        return b.e.b.b_2.b(context, "PICTURE_SIZE_HEIGHT_CAMERA_FRONT", 0);
    }

    public static int getFrontPreviewWidth(Context context) {
        return b.e.b.b_2.b(context, "PREVIEW_SIZE_WIDTH_CAMERA_FRONT", 0);
    }

    public static int getFrontPreviewHeight(Context context) {
        return b.e.b.b_2.b(context, "PREVIEW_SIZE_HEIGHT_CAMERA_FRONT", 0);
    }

    /**
     * These four key strings must stay in step with the getBack* methods that read them.
     */
    public static void saveBackCameraSizes(Context context, int pictureWidth, int pictureHeight, int previewWidth, int previewHeight) {
        b.e.b.b_2.c(context, "PICTURE_SIZE_WIDTH_CAMERA_BACK", pictureWidth);
        b.e.b.b_2.c(context, "PICTURE_SIZE_HEIGHT_CAMERA_BACK", pictureHeight);
        b.e.b.b_2.c(context, "PREVIEW_SIZE_WIDTH_CAMERA_BACK", previewWidth);
        b.e.b.b_2.c(context, "PREVIEW_SIZE_HEIGHT_CAMERA_BACK", previewHeight);
    }

    /**
     * Mirrors saveBackCameraSizes with the FRONT keys that the getFront* methods read.
     */
    public static void saveFrontCameraSizes(Context context, int pictureWidth, int pictureHeight, int previewWidth, int previewHeight) {
        b.e.b.b_2.c(context, "PICTURE_SIZE_WIDTH_CAMERA_FRONT", pictureWidth);
        b.e.b.b_2.c(context, "PICTURE_SIZE_HEIGHT_CAMERA_FRONT", pictureHeight);
        b.e.b.b_2.c(context, "PREVIEW_SIZE_WIDTH_CAMERA_FRONT", previewWidth);
        b.e.b.b_2.c(context, "PREVIEW_SIZE_HEIGHT_CAMERA_FRONT", previewHeight);
    }

    /**
     * Opens the camera and finds the first supported picture size of each shape (1:1, 4:3, 16:9).
     * Each is paired with the first preview size of the same shape, then one pair is picked,
     * stored under the back or front keys, and the camera is released.
     */
    public static void setupCameraPreviewSizes(Activity activity, int cameraId) {
        ArrayList<CameraSize> similar = new ArrayList<>();
        Camera camera = Camera.open(cameraId);
        Camera.Parameters parameters = camera.getParameters();
        List<Camera.Size> picSizes = parameters.getSupportedPictureSizes();
        int pictureWidth1_1 = 0;
        int pictureWidth4_3 = 0;
        int pictureWidth16_9 = 0;
        int pictureHeight4_3 = 0;
        int pictureHeight16_9 = 0;

        for (int i = 0; i < picSizes.size(); ++i) {
            // Each ratio slot is filled once, by the first matching size in list order.
            if (pictureWidth1_1 == 0 && picSizes.get(i).width == picSizes.get(i).height) {
                pictureWidth1_1 = picSizes.get(i).width;
            }

            // Integer division makes the 4:3 test approximate: 640x480 gives 160 == 160, and
            // 1282x960 also passes with 320 == 320.
            if (pictureWidth4_3 == 0 && picSizes.get(i).width / 4 == picSizes.get(i).height / 3) {
                pictureWidth4_3 = picSizes.get(i).width;
                pictureHeight4_3 = picSizes.get(i).height;
            }

            // 1920x1080 gives 120 == 120 and matches here; it fails the 4:3 test above, since 480
            // != 360.
            if(pictureWidth16_9 == 0 && picSizes.get(i).width /16 == picSizes.get(i).height/ 9)
            {
                pictureWidth16_9 = picSizes.get(i).width;
                pictureHeight16_9 = picSizes.get(i).height;
            }
        }

        List<Camera.Size> previewSizes = parameters.getSupportedPreviewSizes();
        int previewWidth1_1 = 0;
        int previewWidth4_3 = 0;
        int previewWidth16_9 = 0;

        for (int i = 0; i < previewSizes.size(); ++i) {
            // A preview shape is added only when a picture size of the same shape was found, and
            // each shape is added at most once, so similar holds zero to three entries.
            if (previewSizes.get(i).width == previewSizes.get(i).height && pictureWidth1_1 > 0 && previewWidth1_1 == 0) {
                previewWidth1_1 = previewSizes.get(i).width;
                similar.add(new CameraSize(pictureWidth1_1, pictureWidth1_1, previewWidth1_1, previewWidth1_1));
            }
            if ((previewSizes.get(i).width/ 4 == previewSizes.get(i).height / 3 && pictureWidth4_3 > 0 && previewWidth4_3 == 0)) {
                previewWidth4_3 = previewSizes.get(i).width;
                int previewHeight4_3 = previewSizes.get(i).height;
                similar.add(new CameraSize(pictureWidth4_3, pictureHeight4_3, previewWidth4_3, previewHeight4_3));
            }
            if (previewSizes.get(i).width/ 16 == previewSizes.get(i).height / 9 && pictureWidth16_9> 0 && previewWidth16_9 == 0)
            {
                previewWidth16_9 = previewSizes.get(i).width;
                int previewHeight16_9 = previewSizes.get(i).height;
                similar.add(new CameraSize(pictureWidth16_9, pictureHeight16_9, previewWidth16_9, previewHeight16_9));
            }
        }

        CameraSize selectedData = null;

        // Prefer the last 4:3 entry, otherwise fall back to the first one found.
        for (int i = 0; i < similar.size(); ++i) {
            if (similar.get(i).pictureWidth / 4 == similar.get(i).pictureHeight / 3){
                selectedData = similar.get(i);
            }
        }

        // If no shape had both a picture and a preview size, similar is empty and get(0) throws
        // IndexOutOfBoundsException.
        if (selectedData == null) { selectedData = similar.get(0);}

        int pictureWidth = selectedData.pictureWidth;
        int pictureHeight = selectedData.pictureHeight;
        int previewWidth = selectedData.previewWidth;
        int previewHeight = selectedData.previewHeight;

        // CAMERA_FACING_BACK is 0, so id 0 writes the back keys and any other id writes the front
        // keys.
        if (cameraId == Camera.CameraInfo.CAMERA_FACING_BACK) {
            saveBackCameraSizes(activity, pictureWidth, pictureHeight, previewWidth, previewHeight);
        } else {
            saveFrontCameraSizes(activity, pictureWidth, pictureHeight, previewWidth, previewHeight);
        }

        camera.release();
    }

    public static void updateDebugLogging(Context context) {
        // Does nothing unless yo.a.a() yields true.
        if (((Boolean) yo.a.a()).booleanValue()) {
            int i;
            try {
                // Reads the global developer-options setting with a default of 0; any error is
                // logged and ends the method.
                i = Settings.Global.getInt(context.getContentResolver(), "development_settings_enabled", 0);
            } catch (Exception e) {
                s90.c("Fail to determine debug setting.", e);
                return;
            }
            // Only when that setting is nonzero and r90.c() is false does it call b() on a new v0
            // for the context and pass the result, with a label, to c.d.b.a.e.q.a_2.a.
            if (i != 0 && !r90.c()) {
                kt2 update = new v0(context).b();
                s90.d("Updating ad debug logging enablement.");
                c.d.b.a.e.q.a_2.a(update, "AdDebugLogUpdater.updateEnablement");
            }
        }
    }

    public static int readSize(Parcel parcel, int i) {
        // The upper 16 bits hold the size unless they are all set, in which case it follows as an int.
        if ((i & ~0xffff) != -65536) {
            // For example, the header 0x00080003 has upper bits 0x0008, so the size is 8; the char
            // cast keeps those 16 bits unsigned.
            return (char) (i >> 16);
        }
        // The all-ones case is what writeHeaderPlaceholder writes, so the real length is the next
        // int, the one finishHeader back-patched.
        return parcel.readInt();
    }

    /**
     * Reads the size of a fixed-width field and throws b_2, with the parcel, on any other value;
     * booleans, ints and floats expect 4 and longs expect 8.
     */
    public static void enforceSize(Parcel parcel, int i, int i2) {
        int readSize = readSize(parcel, i);
        if (readSize != i2) {
            String hexString = Integer.toHexString(readSize);
            // 46 covers the 24 fixed characters plus two decimal ints of up to 11 characters each.
            StringBuilder sb = new StringBuilder(hexString.length() + 46);
            sb.append("Expected size ");
            sb.append(i2);
            sb.append(" got ");
            sb.append(readSize);
            sb.append(" (0x");
            sb.append(hexString);
            sb.append(")");
            throw new b_2(sb.toString(), parcel);
        }
    }

    /**
     * Moves past the payload without parsing it; the new position is the current one plus the
     * size, so the size must be exact.
     */
    public static void skipField(Parcel parcel, int i) {
        int readSize = readSize(parcel, i);
        parcel.setDataPosition(parcel.dataPosition() + readSize);
    }

    public static boolean readBoolean(Parcel parcel, int i) {
        enforceSize(parcel, i, 4);
        // Any nonzero int reads as true.
        return parcel.readInt() != 0;
    }

    public static int readInt(Parcel parcel, int i) {
        enforceSize(parcel, i, 4);
        return parcel.readInt();
    }

    public static long readLong(Parcel parcel, int i) {
        enforceSize(parcel, i, 8);
        return parcel.readLong();
    }

    public static float readFloat(Parcel parcel, int i) {
        enforceSize(parcel, i, 4);
        return parcel.readFloat();
    }

    /**
     * Starts an outer object: writes id 20293 with the all-ones size marker and returns the
     * payload start that finishHeader needs.
     */
    public static int beginObjectHeader(Parcel parcel) {
        return writeHeaderPlaceholder(parcel, 20293);
    }

    /**
     * i is the position just after the placeholder, so the placeholder sits at i - 4 and the
     * payload length is the distance from i to the current position. E.g. i = 108 and position 140
     * write 32 at 104, then 140 is restored so writing goes on at the end.
     */
    public static void finishHeader(Parcel parcel, int i) {
        int dataPosition = parcel.dataPosition();
        parcel.setDataPosition(i - 4);
        parcel.writeInt(dataPosition - i);
        parcel.setDataPosition(dataPosition);
    }

    /**
     * Null with z set writes a bare header whose upper 16 bits are 0 for ids below 65536, which
     * readers decode as size 0 and return null; null with z clear writes nothing, so the field is
     * absent. The other writers follow the same rule.
     */
    public static void writeBinder(Parcel parcel, int i, IBinder iBinder, boolean z) {
        if (iBinder == null) {
            if (z) {
                parcel.writeInt(i | 0);
                return;
            }
            return;
        }
        int beginObjectHeader = writeHeaderPlaceholder(parcel, i);
        parcel.writeStrongBinder(iBinder);
        finishHeader(parcel, beginObjectHeader);
    }

    public static void writeStringArray(Parcel parcel, int i, String[] strArr, boolean z) {
        if (strArr == null) {
            if (z) {
                parcel.writeInt(i | 0);
                return;
            }
            return;
        }
        int beginObjectHeader = writeHeaderPlaceholder(parcel, i);
        parcel.writeStringArray(strArr);
        finishHeader(parcel, beginObjectHeader);
    }

    /**
     * Sets the high 16 bits so that readSize takes the length from the next int, writes 0 as that
     * length, and returns the position after it for finishHeader.
     */
    public static int writeHeaderPlaceholder(Parcel parcel, int i) {
        parcel.writeInt(i | 0xffff0000);
        parcel.writeInt(0);
        return parcel.dataPosition();
    }

    public static void writeBundle(Parcel parcel, int i, Bundle bundle, boolean z) {
        if (bundle == null) {
            if (z) {
                parcel.writeInt(i | 0);
                return;
            }
            return;
        }
        int beginObjectHeader = writeHeaderPlaceholder(parcel, i);
        parcel.writeBundle(bundle);
        finishHeader(parcel, beginObjectHeader);
    }

    /**
     * Writes the element count, then for each element either 0 for null or a length-prefixed
     * record from writeSizedParcelable; i2 is passed through as the writeToParcel flags.
     */
    public static <T extends Parcelable> void writeParcelableArray(Parcel parcel, int i, T[] parcelableArr, int i2, boolean z) {
        if (parcelableArr == null) {
            if (z) {
                parcel.writeInt(i | 0);
                return;
            }
            return;
        }
        int beginObjectHeader = writeHeaderPlaceholder(parcel, i);
        int length = parcelableArr.length;
        parcel.writeInt(length);
        for (int i3 = 0; i3 < length; i3++) {
            T t = parcelableArr[i3];
            if (t == null) {
                parcel.writeInt(0);
            } else {
                writeSizedParcelable(parcel, t, i2);
            }
        }
        finishHeader(parcel, beginObjectHeader);
    }

    public static void writeParcelable(Parcel parcel, int i, Parcelable parcelable, int i2, boolean z) {
        if (parcelable == null) {
            if (z) {
                parcel.writeInt(i | 0);
                return;
            }
            return;
        }
        int beginObjectHeader = writeHeaderPlaceholder(parcel, i);
        parcelable.writeToParcel(parcel, i2);
        finishHeader(parcel, beginObjectHeader);
    }

    public static void writeByteArray(Parcel parcel, int i, byte[] bArr, boolean z) {
        if (bArr == null) {
            if (z) {
                parcel.writeInt(i | 0);
                return;
            }
            return;
        }
        int beginObjectHeader = writeHeaderPlaceholder(parcel, i);
        parcel.writeByteArray(bArr);
        finishHeader(parcel, beginObjectHeader);
    }

    /**
     * Same layout as writeParcelableArray, but every element is written with flags 0.
     */
    public static <T extends Parcelable> void writeParcelableList(Parcel parcel, int i, List<T> list, boolean z) {
        if (list == null) {
            if (z) {
                parcel.writeInt(i | 0);
                return;
            }
            return;
        }
        int beginObjectHeader = writeHeaderPlaceholder(parcel, i);
        int size = list.size();
        parcel.writeInt(size);
        for (int i2 = 0; i2 < size; i2++) {
            T t = list.get(i2);
            if (t == null) {
                parcel.writeInt(0);
            } else {
                writeSizedParcelable(parcel, t, 0);
            }
        }
        finishHeader(parcel, beginObjectHeader);
    }

    public static void writeString(Parcel parcel, int i, String str, boolean z) {
        if (str == null) {
            if (z) {
                parcel.writeInt(i | 0);
                return;
            }
            return;
        }
        int beginObjectHeader = writeHeaderPlaceholder(parcel, i);
        parcel.writeString(str);
        finishHeader(parcel, beginObjectHeader);
    }

    public static void writeStringList(Parcel parcel, int i, List<String> list, boolean z) {
        if (list == null) {
            if (z) {
                parcel.writeInt(i | 0);
                return;
            }
            return;
        }
        int beginObjectHeader = writeHeaderPlaceholder(parcel, i);
        parcel.writeStringList(list);
        finishHeader(parcel, beginObjectHeader);
    }

    /**
     * Writes 1 as a provisional length and then the object, goes back to overwrite the 1 with the
     * byte count the object produced, and returns to the end. E.g. start 200 and an object from
     * 204 to 236 write 32 at 200 and end at 236.
     */
    public static <T extends Parcelable> void writeSizedParcelable(Parcel parcel, T t, int i) {
        int dataPosition = parcel.dataPosition();
        parcel.writeInt(1);
        int dataPosition2 = parcel.dataPosition();
        t.writeToParcel(parcel, i);
        int dataPosition3 = parcel.dataPosition();
        parcel.setDataPosition(dataPosition);
        parcel.writeInt(dataPosition3 - dataPosition2);
        parcel.setDataPosition(dataPosition3);
    }

    /**
     * i is the end position from readObjectSize; any other current position means the reader
     * consumed a different number of bytes than the object declared.
     */
    public static void checkFullyRead(Parcel parcel, int i) {
        if (parcel.dataPosition() != i) {
            // 37 is the 26-character prefix plus up to 11 characters of an int.
            StringBuilder sb = new StringBuilder(37);
            sb.append("Overread allowed size end=");
            sb.append(i);
            throw new b_2(sb.toString(), parcel);
        }
    }

    /**
     * Reads an outer object header and returns the absolute end of its payload, for use with
     * checkFullyRead. The size is read before the id check because readSize may consume the
     * following length int.
     */
    public static int readObjectSize(Parcel parcel) {
        int readInt = parcel.readInt();
        int readSize = readSize(parcel, readInt);
        int dataPosition = parcel.dataPosition();

        // The low 16 bits must equal the id that beginObjectHeader writes (0x4F45 is 20293).
        if ((char) readInt != '\u4f45') {
            StringBuilder sb = new StringBuilder(String.valueOf(Integer.toHexString(readInt)).length() + 29);
            sb.append("Expected object header. Got 0x");
            sb.append(Integer.toHexString(readInt));
            throw new b_2(sb.toString(), parcel);
        }

        int i = readSize + dataPosition;
        // An end below the start catches a negative or overflowing size; an end past dataSize
        // means the declared size runs beyond the parcel.
        if (i < dataPosition || i > parcel.dataSize()) {
            StringBuilder sb2 = new StringBuilder(54);
            sb2.append("Size read is invalid start=");
            sb2.append(dataPosition);
            sb2.append(" end=");
            sb2.append(i);
            throw new b_2(sb2.toString(), parcel);
        }
        return i;
    }

    /**
     * Size 0 is the marker written for absent values and gives null. Otherwise the creator reads
     * the object and the position is reset to start plus size, so the next field starts in the
     * right place even if the creator read fewer bytes. Each reader below follows this same
     * pattern.
     */
    public static <T extends Parcelable> T readParcelable(Parcel parcel, int i, Parcelable.Creator<T> creator) {
        int readSize = readSize(parcel, i);
        int dataPosition = parcel.dataPosition();
        if (readSize == 0) {
            return null;
        }
        T createFromParcel = creator.createFromParcel(parcel);
        parcel.setDataPosition(dataPosition + readSize);
        return createFromParcel;
    }

    public static byte[] readByteArray(Parcel parcel, int i) {
        int readSize = readSize(parcel, i);
        int dataPosition = parcel.dataPosition();
        if (readSize == 0) {
            return null;
        }
        byte[] createByteArray = parcel.createByteArray();
        parcel.setDataPosition(dataPosition + readSize);
        return createByteArray;
    }

    public static String[] readStringArray(Parcel parcel, int i) {
        int readSize = readSize(parcel, i);
        int dataPosition = parcel.dataPosition();
        if (readSize == 0) {
            return null;
        }
        String[] createStringArray = parcel.createStringArray();
        parcel.setDataPosition(dataPosition + readSize);
        return createStringArray;
    }

    public static ArrayList<String> readStringList(Parcel parcel, int i) {
        int readSize = readSize(parcel, i);
        int dataPosition = parcel.dataPosition();
        if (readSize == 0) {
            return null;
        }
        ArrayList<String> createStringArrayList = parcel.createStringArrayList();
        parcel.setDataPosition(dataPosition + readSize);
        return createStringArrayList;
    }

    public static Bundle readBundle(Parcel parcel, int i) {
        int readSize = readSize(parcel, i);
        int dataPosition = parcel.dataPosition();
        if (readSize == 0) {
            return null;
        }
        Bundle readBundle = parcel.readBundle();
        parcel.setDataPosition(dataPosition + readSize);
        return readBundle;
    }

    public static <T> T[] readTypedArray(Parcel parcel, int i, Parcelable.Creator<T> creator) {
        int readSize = readSize(parcel, i);
        int dataPosition = parcel.dataPosition();
        if (readSize == 0) {
            return null;
        }
        T[] tArr = (T[]) parcel.createTypedArray(creator);
        parcel.setDataPosition(dataPosition + readSize);
        return tArr;
    }

    public static <T> ArrayList<T> readTypedList(Parcel parcel, int i, Parcelable.Creator<T> creator) {
        int readSize = readSize(parcel, i);
        int dataPosition = parcel.dataPosition();
        if (readSize == 0) {
            return null;
        }
        ArrayList<T> createTypedArrayList = parcel.createTypedArrayList(creator);
        parcel.setDataPosition(dataPosition + readSize);
        return createTypedArrayList;
    }

    public static int[] readIntArray(Parcel parcel, int i) {
        int readSize = readSize(parcel, i);
        int dataPosition = parcel.dataPosition();
        if (readSize == 0) {
            return null;
        }
        int[] createIntArray = parcel.createIntArray();
        parcel.setDataPosition(dataPosition + readSize);
        return createIntArray;
    }

    public static IBinder readBinder(Parcel parcel, int i) {
        int readSize = readSize(parcel, i);
        int dataPosition = parcel.dataPosition();
        if (readSize == 0) {
            return null;
        }
        IBinder readStrongBinder = parcel.readStrongBinder();
        parcel.setDataPosition(dataPosition + readSize);
        return readStrongBinder;
    }

    public static String readString(Parcel parcel, int i) {
        int readSize = readSize(parcel, i);
        int dataPosition = parcel.dataPosition();
        if (readSize == 0) {
            return null;
        }
        String readString = parcel.readString();
        parcel.setDataPosition(dataPosition + readSize);
        return readString;
    }

    /**
     * Finds the largest power-of-two sample factor that keeps both halved dimensions at or above
     * maxImageSize. E.g. 4000x3000 with 1000: one halving to 2000x1500 gives 2, and the next would
     * need 750 >= 1000, so it stops.
     */
    public static int calculateSampleSize(String photoPath, int maxImageSize) {
        int sample = 1;
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            FileInputStream in = new FileInputStream(photoPath);
            // inJustDecodeBounds fills outWidth and outHeight without allocating pixels; on a
            // decode error they are -1, so the loop exits at once and 1 is returned.
            BitmapFactory.decodeStream(in, null, options);
            in.close();

            int photoWidth = options.outWidth;
            int photoHeight = options.outHeight;

            while (true) {
                if (photoWidth / 2 >= maxImageSize && photoHeight / 2 >= maxImageSize) {
                    photoWidth /= 2;
                    photoHeight /= 2;
                    sample *= 2;
                } else {
                    break;
                }
            }
        } catch (Exception e) {
        }
        return sample;
    }

    /**
     * Converts raw screen coordinates to the view's own; e.g. raw (500, 900) over a view at (100,
     * 300) gives (400, 600). A null view leaves its location at (0, 0), so the raw point comes
     * back.
     */
    public static Point getRelativeTouchPoint(MotionEvent event, View view) {
        int[] location = getLocationOnScreen(view);
        int relativeX = (int) event.getRawX() - location[0];
        int relativeY = (int) event.getRawY() - location[1];
        return new Point(relativeX, relativeY);
    }

    /**
     * A null view yields {0, 0} instead of throwing.
     */
    public static int[] getLocationOnScreen(View view) {
        int[] location = new int[2];
        if (view != null) {
            view.getLocationOnScreen(location);
        }
        return location;
    }

    public static boolean isSupportedVersion(int version) {
        // True when mn.M2 gives false, when mn.N2 gives true, or when version is at most 15299999;
        // false only when M2 is true, N2 is false and version is above that bound.
        return !((Boolean) r.d.c.a(mn.M2)).booleanValue() || ((Boolean) r.d.c.a(mn.N2)).booleanValue() || version <= 15299999;
    }

    /**
     * Builds {click_point: {x, y, start_x, start_y}, asset_id}, with each coordinate passed
     * through p.f.a.a with the context.
     */
    public static JSONObject buildClickSignals(String assetName, Context context, Point startPoint, Point clickPoint) {
        JSONObject clickSignals = null;
        try {
            clickSignals = new JSONObject();
            JSONObject clickPointSignals = null;

            try {
                JSONObject clickSignalsInner = new JSONObject();
                clickSignalsInner.put("x", p.f.a.a(context, clickPoint.x));
                clickSignalsInner.put("y", p.f.a.a(context, clickPoint.y));
                clickSignalsInner.put("start_x", p.f.a.a(context, startPoint.x));
                clickSignalsInner.put("start_y", p.f.a.a(context, startPoint.y));
                clickPointSignals = clickSignalsInner;
            } catch (JSONException e) {
                // If an inner put fails, clickPointSignals stays null, and put with a null value
                // removes the key, so click_point is left out.
                s90.b("Error occurred while putting signals into JSON object.", e);
            }

            clickSignals.put("click_point", clickPointSignals);
            clickSignals.put("asset_id", assetName);

        } catch (Exception e) {
            // Other failures, such as a null point, land here and return the object filled so far;
            // it is not null, since the constructor ran first.
            s90.b("Error occurred while grabbing click signals.", e);
        }
        return clickSignals;
    }

    /**
     * Builds one JSON entry for each asset key whose view is still reachable: frame and visible
     * bounds relative to rootView, text style for TextViews, and extra media fields for key
     * "3010". A null assets map or rootView gives an empty object.
     */
    public static JSONObject buildAssetViewSignals(Context context, Map<String, WeakReference<View>> assets, Map<String, WeakReference<View>> clickableAssets, View rootView, ImageView.ScaleType scaleType) {

        JSONObject viewSignals = new JSONObject();

        if (assets != null && rootView != null) {
            int[] rootViewLocation = getLocationOnScreen(rootView);

            for (Map.Entry<String, WeakReference<View>> asset : assets.entrySet()) {
                // Views that have been collected are skipped, so the output can have fewer keys
                // than assets.
                View assetView = asset.getValue().get();
                if (assetView != null) {
                    int[] assetViewLocation = getLocationOnScreen(assetView);

                    JSONObject assetSignals = new JSONObject();
                    JSONObject viewFrameSignals = new JSONObject();
                    try {
                        viewFrameSignals.put("width", p.f.a.a(context, assetView.getMeasuredWidth()));
                        viewFrameSignals.put("height", p.f.a.a(context, assetView.getMeasuredHeight()));
                        // Positions are screen offsets from rootView; e.g. an asset at (260, 540)
                        // and a root at (20, 140) give (240, 400) before p.f.a.a.
                        viewFrameSignals.put("x", p.f.a.a(context, assetViewLocation[0] - rootViewLocation[0]));
                        viewFrameSignals.put("y", p.f.a.a(context, assetViewLocation[1] - rootViewLocation[1]));
                        viewFrameSignals.put("relative_to", "ad_view");
                        assetSignals.put("frame", viewFrameSignals);
                        Rect visibleRect = new Rect();
                        JSONObject visibleRectSignals;
                        // getLocalVisibleRect works in the view's own coordinates; when nothing is
                        // visible, the fallback reports zero size at the frame position, labelled
                        // ad_view.
                        if (assetView.getLocalVisibleRect(visibleRect)) {
                            visibleRectSignals = buildRectSignals(context, visibleRect);
                        } else {
                            visibleRectSignals = new JSONObject();
                            visibleRectSignals.put("width", 0);
                            visibleRectSignals.put("height", 0);
                            visibleRectSignals.put("x", p.f.a.a(context, assetViewLocation[0] - rootViewLocation[0]));
                            visibleRectSignals.put("y", p.f.a.a(context, assetViewLocation[1] - rootViewLocation[1]));
                            visibleRectSignals.put("relative_to", "ad_view");
                        }
                        assetSignals.put("visible_bounds", visibleRectSignals);

                        if (asset.getKey().equals("3010")) {

                            if (((Boolean) r.d.c.a(mn.D6)).booleanValue()) {
                                assetSignals.put("mediaview_graphics_matrix", assetView.getMatrix().toShortString());
                            }

                            if (((Boolean) r.d.c.a(mn.E6)).booleanValue()) {
                                ViewGroup.LayoutParams layoutParams = assetView.getLayoutParams();
                                // toLayoutTypeCode minus one maps WRAP_CONTENT (-2) to 3,
                                // MATCH_PARENT (-1) to 2, and any fixed size to 1.
                                assetSignals.put("view_width_layout_type", toLayoutTypeCode(layoutParams.width) - 1);
                                assetSignals.put("view_height_layout_type", toLayoutTypeCode(layoutParams.height) - 1);
                            }

                            if (((Boolean) r.d.c.a(mn.F6)).booleanValue()) {
                                // Collects ids from the view up through each View ancestor and
                                // joins them as e.g. "12/7/-1"; views without an id add -1
                                // (View.NO_ID).
                                List<Integer> viewPath = new ArrayList<>();
                                viewPath.add(Integer.valueOf(assetView.getId()));
                                ViewParent parent = assetView.getParent();
                                while (parent instanceof View) {
                                    viewPath.add(((View) parent).getId());
                                    parent = parent.getParent();
                                }
                                assetSignals.put("view_path", TextUtils.join("/", viewPath));
                            }
                            // The scale type is sent as its enum ordinal, not its name.
                            if (((Boolean) r.d.c.a(mn.G6)).booleanValue() && scaleType != null) {
                                assetSignals.put("mediaview_scale_type", scaleType.ordinal());
                            }
                        }
                        if (assetView instanceof TextView) {
                            TextView textView = (TextView) assetView;
                            assetSignals.put("text_color", textView.getCurrentTextColor());
                            assetSignals.put("font_size", textView.getTextSize());
                            assetSignals.put("text", textView.getText());
                        }
                        // An asset counts as clickable only if its key is also in clickableAssets
                        // and the view itself reports clickable; a null map gives false.
                        assetSignals.put("is_clickable",
                                clickableAssets != null && clickableAssets.containsKey(asset.getKey()) && assetView.isClickable());
                        viewSignals.put(asset.getKey(), assetSignals);
                    } catch (JSONException e) {
                        s90.e("Unable to get asset views information");
                    }
                }
            }
            return viewSignals;
        }
        return viewSignals;
    }

    /**
     * Sizes come from right minus left and bottom minus top; e.g. Rect(10, 20, 110, 70) gives
     * width 100 and height 50 at (10, 20), each passed through p.f.a.a.
     */
    public static JSONObject buildRectSignals(Context context, Rect rect) throws JSONException {
        JSONObject jSONObject = new JSONObject();
        jSONObject.put("width", p.f.a.a(context, rect.right - rect.left));
        jSONObject.put("height", p.f.a.a(context, rect.bottom - rect.top));
        jSONObject.put("x", p.f.a.a(context, rect.left));
        jSONObject.put("y", p.f.a.a(context, rect.top));
        jSONObject.put("relative_to", "self");
        return jSONObject;
    }

    /**
     * Returns the frame, the visible bounds, an optional template type and the layout types of the
     * ad view; a null view returns an empty object before the flag-gated blocks.
     */
    public static JSONObject buildViewSignals(Context context, View view) {
        JSONObject jSONObject = new JSONObject();
        if (view == null) {
            return jSONObject;
        }
        try {
            int[] location = getLocationOnScreen(view);
            int[] measuredSize = new int[]{view.getMeasuredWidth(), view.getMeasuredHeight()};
            // Caps the measured size by each ViewGroup ancestor; e.g. a 1200x800 view inside a
            // parent 1080 wide and 1920 tall reports 1080x800 as its maximum visible size.
            for (ViewParent parent = view.getParent(); parent instanceof ViewGroup; parent = parent.getParent()) {
                ViewGroup viewGroup = (ViewGroup) parent;
                measuredSize[0] = Math.min(viewGroup.getMeasuredWidth(), measuredSize[0]);
                measuredSize[1] = Math.min(viewGroup.getMeasuredHeight(), measuredSize[1]);
            }
            JSONObject jSONObject2 = new JSONObject();
            jSONObject2.put("width", p.f.a.a(context, view.getMeasuredWidth()));
            jSONObject2.put("height", p.f.a.a(context, view.getMeasuredHeight()));
            jSONObject2.put("x", p.f.a.a(context, location[0]));
            jSONObject2.put("y", p.f.a.a(context, location[1]));
            jSONObject2.put("maximum_visible_width", p.f.a.a(context, measuredSize[0]));
            jSONObject2.put("maximum_visible_height", p.f.a.a(context, measuredSize[1]));
            jSONObject2.put("relative_to", "window");
            jSONObject.put("frame", jSONObject2);
            JSONObject jSONObject3;
            Rect rect = new Rect();
            // getGlobalVisibleRect works in window coordinates; when nothing is visible, the
            // fallback has zero size at the view's screen location.
            if (view.getGlobalVisibleRect(rect)) {
                jSONObject3 = buildRectSignals(context, rect);
            } else {
                jSONObject3 = new JSONObject();
                jSONObject3.put("width", 0);
                jSONObject3.put("height", 0);
                jSONObject3.put("x", p.f.a.a(context, location[0]));
                jSONObject3.put("y", p.f.a.a(context, location[1]));
                jSONObject3.put("relative_to", "window");
            }
            jSONObject.put("visible_bounds", jSONObject3);
        } catch (Exception unused) {
            s90.e("Unable to get native ad view bounding box");
        }
        if (((Boolean) r.d.c.a(mn.h5)).booleanValue()) {
            String str = "";
            ViewParent parent2 = view.getParent();
            if (parent2 != null) {
                try {
                    // Reflection asks the parent for getTemplateTypeName; a parent without that
                    // method keeps the default name, and only access and invocation errors are
                    // logged.
                    str = (String) parent2.getClass().getMethod("getTemplateTypeName").invoke(parent2);
                } catch (NoSuchMethodException unused2) {
                } catch (SecurityException | IllegalAccessException | InvocationTargetException e) {
                    s90.b("Cannot access method getTemplateTypeName: ", e);
                }
            }
            try {
                String str2 = "native_template_type";
                int i = 1;
                char c = 65535;
                // small_template gives 1, medium_template gives 2, and any other name, including
                // the default, gives 0.
                int hashCode = str.hashCode();
                if (hashCode != -2066603854) {
                    if (hashCode == 2019754500 && str.equals("medium_template")) {
                        c = 1;
                    }
                } else if (str.equals("small_template")) {
                    c = 0;
                }
                if (c != 0) {
                    i = c != 1 ? 0 : 2;
                }
                jSONObject.put(str2, i);
            } catch (JSONException e2) {
                s90.b("Could not log native template signal to JSON", e2);
            }
        }
        if (((Boolean) r.d.c.a(mn.E6)).booleanValue()) {
            try {
                // A missing LayoutParams throws here and is caught, and the two keys are then
                // absent.
                ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
                jSONObject.put("view_width_layout_type", toLayoutTypeCode(layoutParams.width) - 1);
                jSONObject.put("view_height_layout_type", toLayoutTypeCode(layoutParams.height) - 1);
            } catch (Exception unused3) {
                d1.f("Unable to get native ad view layout types");
            }
        }
        return jSONObject;
    }

    /**
     * Reports contained_in_scroll_view. With mn.C6 true it checks for any ScrollView ancestor;
     * otherwise it checks whether an AdapterView ancestor returns a position other than -1 for the
     * view.
     */
    public static JSONObject buildScrollViewSignals(View view) {
        JSONObject jSONObject = new JSONObject();
        if (view == null) {
            return jSONObject;
        }
        try {
            boolean z2 = false;
            if (((Boolean) r.d.c.a(mn.C6)).booleanValue()) {
                ViewParent parent = view.getParent();
                while (parent != null && !(parent instanceof ScrollView)) {
                    parent = parent.getParent();
                }
                if (parent != null) {
                    z2 = true;
                }
            } else {
                ViewParent parent2 = view.getParent();
                while (parent2 != null && !(parent2 instanceof AdapterView)) {
                    parent2 = parent2.getParent();
                }
                // getPositionForView returns -1 (AdapterView.INVALID_POSITION) when the view is
                // not found among that adapter's children; having no AdapterView ancestor also
                // gives -1.
                int position = parent2 == null ? -1 : ((AdapterView) parent2).getPositionForView(view);
                if (position != -1) {
                    z2 = true;
                }
            }
            jSONObject.put("contained_in_scroll_view", z2);
            return jSONObject;
        } catch (Exception unused) {
            return jSONObject;
        }
    }

    /**
     * When mn.W5 gives true, wraps the arguments in a w and hands it to da0.a's execute, so the
     * call returns at once; otherwise nothing happens.
     */
    public static void logAdEventAsync(ad1 ad1Var, pc1 pc1Var, String str, Pair... pairArr) {
        if (((Boolean) r.d.c.a(mn.W5)).booleanValue()) {
            da0.a.execute(new w(ad1Var, pc1Var, str, pairArr));
        }
    }

    /**
     * Maps -2 (WRAP_CONTENT) to 4, -1 (MATCH_PARENT) to 3 and any other value to 2; callers
     * subtract one before storing.
     */
    public static int toLayoutTypeCode(int i) {
        if (i != -2) {
            return i != -1 ? 2 : 3;
        }
        return 4;
    }

    /**
     * A null context still records can_show_on_lock_screen from p1.a and reports
     * is_keyguard_locked as false; only JSONException is caught.
     */
    public static JSONObject buildLockScreenSignals(Context context, View view) {
        JSONObject jSONObject = new JSONObject();
        if (view == null) {
            return jSONObject;
        }
        try {
            jSONObject.put("can_show_on_lock_screen", p1.a(view));
            boolean z = false;
            if (context != null) {
                Object systemService = context.getSystemService("keyguard");
                KeyguardManager keyguardManager = systemService instanceof KeyguardManager ? (KeyguardManager) systemService : null;
                if (keyguardManager != null && keyguardManager.isKeyguardLocked()) {
                    z = true;
                }
            }
            jSONObject.put("is_keyguard_locked", z);
        } catch (JSONException unused) {
            s90.e("Unable to get lock screen information");
        }
        return jSONObject;
    }

    /**
     * Requires da2Var.N. Then a true mn.H6 lets mn.K6 decide alone; otherwise the package name
     * must appear in the ';'-separated list from mn.I6. E.g. list "a;b" with package "b" returns
     * true.
     */
    public static boolean isEnabledForPackage(Context context, da2 da2Var) {
        if (!da2Var.N) {
            return false;
        }
        if (((Boolean) r.d.c.a(mn.H6)).booleanValue()) {
            return ((Boolean) r.d.c.a(mn.K6)).booleanValue();
        }
        String str = (String) r.d.c.a(mn.I6);
        // An empty list or a null context returns false before any splitting.
        if (str.isEmpty() || context == null) {
            return false;
        }
        String packageName = context.getPackageName();
        for (String str2 : (Iterable<String>) eo2.a(new jn2(';')).a(str)) {
            if (str2.equals(packageName)) {
                return true;
            }
        }
        return false;
    }

    /**
     * A set q gives 2 whatever the others are; otherwise t and y of d decide: neither gives 1,
     * both give 5, only t gives 3 and only y gives 4.
     */
    public static int getRequestType(xa2 xa2Var) {
        boolean z = xa2Var.q;
        y3 y3Var = xa2Var.d;
        if (z) {
            return 2;
        }
        q0 q0Var = y3Var.t;
        q0 q0Var2 = y3Var.y;
        if (q0Var == null && q0Var2 == null) {
            return 1;
        }
        if (q0Var != null && q0Var2 != null) {
            return 5;
        }
        if (q0Var != null) {
            return 3;
        }
        return 4;
    }

    /**
     * Null or empty gives "unspecified"; the nine known names become their digit, and anything
     * else, e.g. "requester_type_9", comes back unchanged.
     */
    public static String mapRequesterType(String str) {
        if (TextUtils.isEmpty(str)) {
            return "unspecified";
        }
        switch (str) {
            case "requester_type_0":
                return "0";
            case "requester_type_1":
                return "1";
            case "requester_type_2":
                return "2";
            case "requester_type_3":
                return "3";
            case "requester_type_4":
                return "4";
            case "requester_type_5":
                return "5";
            case "requester_type_6":
                return "6";
            case "requester_type_7":
                return "7";
            case "requester_type_8":
                return "8";
            default:
                return str;
        }
    }

    public static String getQueryInfoType(y3 y3Var) {
        Bundle bundle = y3Var.d;
        // A missing bundle gives "unspecified", but a bundle without the key gives null from
        // getString.
        return bundle == null ? "unspecified" : bundle.getString("query_info_type");
    }

    @Deprecated
    public static <T> T runWithLaxStrictMode(Context context, Callable<T> callable) {
        try {
            StrictMode.ThreadPolicy threadPolicy = StrictMode.getThreadPolicy();
            try {
                StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder(threadPolicy).permitDiskReads().permitDiskWrites().build());
                return callable.call();
            } finally {
                StrictMode.setThreadPolicy(threadPolicy);
            }
        } catch (Throwable th) {
            s90.b("Unexpected exception.", th);
            h30.a(context).a(th, "StrictModeUtil.runWithLaxStrictMode");
            return null;
        }
    }

    /**
     * Null and empty both throw IllegalArgumentException; otherwise the same reference is
     * returned.
     */
    @EnsuresNonNull("#1")
    public static String requireNonEmpty(String str) {
        if (!TextUtils.isEmpty(str)) {
            return str;
        }
        throw new IllegalArgumentException("Given String is empty or null");
    }

    /**
     * z picks load factor 0.75 with a threshold of 128, otherwise 1.0 with 256. A size above the
     * threshold gets a HashSet with capacity i, and smaller sizes get a c_2 of size i. E.g. i =
     * 200 gives a HashSet when z is true and a c_2 when it is false.
     */
    public static <T> Set<T> createSet(int i, boolean z) {
        int i2;
        float f = z ? 0.75f : 1.0f;
        if (z) {
            i2 = 128;
        } else {
            i2 = 256;
        }
        if (i > i2) {
            return new HashSet<>(i, f);
        }
        return new c_2<>(i);
    }

}
