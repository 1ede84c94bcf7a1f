package app.util;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.StrictMode;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;

import app.sdk.util.FileUtils;
import app.sdk.widget.dialog.ConfirmDialog;

import com.bellatia.smartcamera.R;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.io.File;
import java.util.Locale;

/**
 * The app's static helpers: views, dialogs, files, and the one preference store ("settings").
 */
public class AppUtils {
    private static final String PREFS_NAME = "settings";

    /**
     * A short press effect: the view shrinks a little and fades, then comes back.
     */
    public static void animateClick(final View v) {
        final float alpha = v.getAlpha();
        v.animate().scaleX(0.9f).scaleY(0.9f).alpha(0.5f).setDuration(100).withEndAction(new Runnable() {
            @Override
            public void run() {
                v.animate().scaleX(1f).scaleY(1f).alpha(alpha).setDuration(100);
            }
        });
    }

    public static void updateEnabledState(View v) {
        v.setAlpha(v.isEnabled() ? 1f : 0.3f);
    }

    public static void applyBackground(Context c, View v) {
        v.setBackgroundColor(getColor(c, R.color.background));
    }

    /**
     * True when no fragment with this tag is in the manager, so one may be shown.
     */
    public static boolean canShowFragment(FragmentManager fm, String tag) {
        return fm.findFragmentByTag(tag) == null;
    }

    /**
     * A dialog with no title whose window fills the screen over a transparent background.
     */
    public static Dialog createDialog(Activity a) {
        return fillScreen(new Dialog(a));
    }

    /**
     * Like createDialog, with a full screen (no status bar) theme.
     */
    public static Dialog createFullScreenDialog(Activity a) {
        Dialog dialog = fillScreen(new Dialog(a, android.R.style.Theme_Black_NoTitleBar_Fullscreen));
        dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        return dialog;
    }

    private static Dialog fillScreen(Dialog dialog) {
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = dialog.getWindow();
        // The decor is made first: making it resets a floating window's size.
        window.getDecorView();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        return dialog;
    }

    /**
     * Header with a left button and a title; the right button is hidden.
     */
    public static void setupHeader(Activity a, View header, int leftIcon, View.OnClickListener left, String title) {
        setupHeader(a, header, leftIcon, left, 0, null, title);
        header.findViewById(R.id.iv_right).setVisibility(View.GONE);
    }

    public static void setupHeader(Activity a, View header, int leftIcon, View.OnClickListener left, int rightIcon, View.OnClickListener right, String title) {
        ImageView ivLeft = header.findViewById(R.id.iv_left);
        ImageView ivRight = header.findViewById(R.id.iv_right);
        TextView tvTitle = header.findViewById(R.id.tv_title);
        ivLeft.setImageResource(leftIcon);
        ivLeft.setOnClickListener(left);
        applyIconColor(a, ivLeft);
        ivRight.setImageResource(rightIcon);
        ivRight.setOnClickListener(right);
        ivRight.setVisibility(View.VISIBLE);
        applyIconColor(a, ivRight);
        tvTitle.setText(title);
        applyTextColor(a, tvTitle);
    }

    public static int getScreenWidth(Context c) {
        return c.getResources().getDisplayMetrics().widthPixels;
    }

    public static void showToast(Context c, String msg) {
        Toast.makeText(c, msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * Total size in bytes of a file, or of every file under a folder; 0 for null or missing.
     */
    public static long getFolderSize(File dir) {
        if (dir == null || !dir.exists()) {
            return 0;
        }
        if (!dir.isDirectory()) {
            return dir.length();
        }
        long size = 0;
        File[] files = dir.listFiles();
        if (files != null) {
            for (File file : files) {
                size += getFolderSize(file);
            }
        }
        return size;
    }

    public static String formatSize(long bytes) {
        if (bytes < 1024) {
            return bytes + " B";
        }
        if (bytes < 1024L * 1024) {
            return String.format(Locale.US, "%.1f KB", bytes / 1024.0);
        }
        if (bytes < 1024L * 1024 * 1024) {
            return String.format(Locale.US, "%.1f MB", bytes / (1024.0 * 1024));
        }
        return String.format(Locale.US, "%.1f GB", bytes / (1024.0 * 1024 * 1024));
    }

    /**
     * Deletes everything inside the folder, keeping the folder itself.
     */
    public static void deleteContents(File dir) {
        if (dir == null) {
            return;
        }
        File[] files = dir.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            if (file.isDirectory()) {
                deleteContents(file);
            }
            file.delete();
        }
    }

    public static String getSavedLocation(Context c) {
        return getString(c, "SAVED_LOCATION", Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getPath());
    }

    public static String getFileNameFormat(Context c) {
        return getString(c, "FILE_NAME_FORMAT", "yyyyMMdd_kkmmss");
    }

    private static SharedPreferences getPreferences(Context c) {
        return c.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public static void saveString(Context c, String key, String v) {
        getPreferences(c).edit().putString(key, v).apply();
    }

    public static String getString(Context c, String key, String def) {
        return getPreferences(c).getString(key, def);
    }

    public static void saveBoolean(Context c, String key, boolean v) {
        getPreferences(c).edit().putBoolean(key, v).apply();
    }

    public static boolean getBoolean(Context c, String key, boolean def) {
        return getPreferences(c).getBoolean(key, def);
    }

    public static void saveInt(Context c, String key, int v) {
        getPreferences(c).edit().putInt(key, v).apply();
    }

    public static int getIntPref(Context c, String key, int def) {
        return getPreferences(c).getInt(key, def);
    }

    /**
     * Puts a banner (the Google Mobile Ads stand-in, which contacts no server) in the ad frame.
     */
    public static void loadAd(Activity a, View layoutAd) {
        AdView adView = new AdView(a);
        ViewGroup frame = (ViewGroup) layoutAd;
        frame.removeAllViews();
        frame.addView(adView);
        adView.loadAd(new AdRequest.Builder().build());
    }

    public static int dpToPx(Context c, int dp) {
        return Math.round(dp * c.getResources().getDisplayMetrics().density);
    }

    public static int getColor(Context c, int colorRes) {
        return ContextCompat.getColor(c, colorRes);
    }

    public static void startAnimation(Context c, View v, int animRes) {
        v.startAnimation(AnimationUtils.loadAnimation(c, animRes));
    }

    /**
     * Tells the media store that the file was added, changed or removed.
     */
    public static void scanFile(Context c, File f) {
        MediaScannerConnection.scanFile(c, new String[]{f.getPath()}, null, null);
    }

    /**
     * An alert listing the file's name, path, size and last modified date.
     */
    public static void showFileInfo(Activity a, File f) {
        String message = a.getString(R.string.name) + ": " + f.getName()
                + "\n" + a.getString(R.string.path) + ": " + f.getPath()
                + "\n" + a.getString(R.string.size) + ": " + formatSize(getFolderSize(f))
                + "\n" + a.getString(R.string.date_modified) + ": " + FileUtils.getModifiedDate(a, f);
        ConfirmDialog dialog = new ConfirmDialog(a);
        dialog.init();
        dialog.showAlert(message, a.getString(R.string.ok));
    }

    /**
     * Opens the share chooser for the file's Uri, typed by its extension.
     */
    public static void shareFile(Activity a, File f) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // allows a file:// uri to be handed to other apps, as the file browser does
            try {
                StrictMode.class.getMethod("disableDeathOnFileUriExposure").invoke(null);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType(FileUtils.getMimeType(f));
        intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(f));
        a.startActivity(Intent.createChooser(intent, a.getString(R.string.share)));
    }

    public static boolean isShowHiddenFiles(Context c) {
        return getBoolean(c, "SHOW_HIDDEN_FILES", false);
    }

    public static void applyIconColor(Context c, ImageView v) {
        v.setColorFilter(hasThemeColor(c) ? getThemeColor(c) : Color.WHITE);
    }

    public static void applyTextColor(Context c, TextView v) {
        v.setTextColor(hasThemeColor(c) ? getThemeColor(c) : Color.WHITE);
    }

    public static boolean hasThemeColor(Context c) {
        return getThemeColor(c) != 0;
    }

    public static int getThemeColor(Context c) {
        return getIntPref(c, "THEME_COLOR", 0);
    }
}
