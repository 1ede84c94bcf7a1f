/*
 * Runs when delete-all is confirmed: it closes the confirm dialog, sets the row at position to the
 * deleting text, then starts DeleteFilesTask on a new thread. That task reads fragment and
 * position back through this listener, so both must stay set for the whole deletion.
 */
package app.camera.settings;

import android.view.View;

import app.sdk.widget.dialog.ConfirmDialog;

import com.bellatia.smartcamera.R;

public class DeleteAllClickListener implements View.OnClickListener {

    public final CameraSettingsFragment fragment;
    public final ConfirmDialog dialog;
    public final int position;

    public DeleteAllClickListener(CameraSettingsFragment fragment, ConfirmDialog dialog, int position) {
        this.fragment = fragment;
        this.dialog = dialog;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        fragment.settingItems.get(position).summary = fragment.getString(R.string.deleting);
        fragment.adapter.refreshItem(position);
        new Thread(new DeleteFilesTask(this)).start();
    }
}
