/*
 * Measures the app's external cache folder and shows the formatted size as the summary of one
 * settings row. The folder walk runs on the calling thread, and only the row update is posted to
 * the UI thread.
 */
package app.camera.settings;

import app.util.AppUtils;

public class ExternalCacheSizeTask implements Runnable {
    public final CameraSettingsFragment owner;
    public final int position;

    public ExternalCacheSizeTask(CameraSettingsFragment owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public void run() {
        final long size = AppUtils.getFolderSize(owner.activity.getExternalCacheDir());
        owner.activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // As in CacheFileSizeTask, the result is dropped when getContext() returns null.
                if (owner.getContext() != null) {
                    // Uses the position captured when the task was built.
                    owner.settingItems.get(position).summary = AppUtils.formatSize(size);
                    owner.adapter.refreshItem(position);
                }
            }
        });
    }
}
