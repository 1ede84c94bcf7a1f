/*
 * Empties the activity's external cache directory off the main thread, then posts
 * CacheClearUiCallback to the UI thread so the same row's size is counted again.
 */
package app.camera.settings;

import app.util.AppUtils;

public class CacheClearTask implements Runnable {

    public final CameraSettingsFragment fragment;
    public final int position;

    public CacheClearTask(CameraSettingsFragment fragment, int position) {
        this.fragment = fragment;
        this.position = position;
    }

    @Override
    public void run() {
        AppUtils.deleteContents(fragment.activity.getExternalCacheDir());

        fragment.activity.runOnUiThread(new CacheClearUiCallback(this));
    }
}
