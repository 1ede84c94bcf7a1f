/*
 * Shows a dialog whose VideoView starts playing path as soon as the dialog is built, with a media
 * controller for pause and seek, and stops playback when the dialog is dismissed. path is kept in
 * the saved state so a re-created fragment can rebuild the same player.
 */
package app.sdk.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.MediaController;
import android.widget.VideoView;

import androidx.fragment.app.DialogFragment;

import app.sdk.R;
import app.util.AppUtils;

import java.io.File;

/**
 * Plays a video or audio file in a dialog; the header's left button closes it.
 */
public class MediaFragment extends DialogFragment {
    public String path;
    public VideoView videoView;

    /** For the framework, which re-creates a shown dialog through it; onCreate restores its path. */
    public MediaFragment() {
    }

    public MediaFragment(String path) {
        this.path = path;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Null on first creation, where the constructor has already set path.
        if (savedInstanceState != null) {
            path = savedInstanceState.getString("path");
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("path", path);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Activity activity = getActivity();
        Dialog dialog = AppUtils.createDialog(activity);
        dialog.setContentView(R.layout.dialog_media);
        AppUtils.setupHeader(activity, dialog.findViewById(R.id.header), R.drawable.ic_arrow_left, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppUtils.animateClick(v);
                dismiss();
            }
        }, new File(path).getName());
        // Kept in a field because onDismiss must stop this same view.
        videoView = dialog.findViewById(R.id.video_view);
        MediaController controller = new MediaController(activity);
        // The controller is anchored to the video so its bar shows over it.
        controller.setAnchorView(videoView);
        videoView.setMediaController(controller);
        videoView.setVideoPath(path);
        videoView.start();
        return dialog;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Stops playback and releases the player before the dismissal is passed on.
        videoView.stopPlayback();
        super.onDismiss(dialog);
    }
}
