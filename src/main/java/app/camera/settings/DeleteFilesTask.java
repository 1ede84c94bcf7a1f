/*
 * Deletes the contents of the saved-location folder on a background thread, then posts
 * DeleteFilesUiCallback to the UI thread so the delete-all row's size is counted again.
 */
package app.camera.settings;

import app.util.AppUtils;

import java.io.File;

public class DeleteFilesTask implements Runnable {
    public final DeleteAllClickListener listener;

    public DeleteFilesTask(DeleteAllClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        AppUtils.deleteContents(new File(AppUtils.getSavedLocation(listener.fragment.activity)));

        listener.fragment.activity.runOnUiThread(new DeleteFilesUiCallback(this));
    }
}
