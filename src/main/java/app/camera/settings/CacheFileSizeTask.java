/*
 * Measures the size of the saved-files folder and shows it, formatted, as the summary of one
 * settings row. The folder walk runs on whatever thread calls run, and only the row update is
 * posted to the UI thread.
 */
package app.camera.settings;

import java.io.File;

import app.util.AppUtils;

public class CacheFileSizeTask implements Runnable {
    public final CameraSettingsFragment owner;
    public final int position;

    public CacheFileSizeTask(CameraSettingsFragment owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public void run() {
        File dir = new File(AppUtils.getSavedLocation(owner.activity));
        final long size = AppUtils.getFolderSize(dir);
        // Settings items and the adapter are touched only inside this posted block, on the UI
        // thread.
        owner.activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // A result arriving when getContext() returns null is dropped; position must still index
                // settingItems.
                if (owner.getContext() != null) {
                    owner.settingItems.get(position).summary = AppUtils.formatSize(size);
                    owner.adapter.refreshItem(position);
                }
            }
        });
    }
}
