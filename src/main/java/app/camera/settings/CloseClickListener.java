/*
 * Closes the settings screen on tap, after playing the shared click animation on the tapped view.
 */
package app.camera.settings;

import android.view.View;

import app.util.AppUtils;

public class CloseClickListener implements View.OnClickListener {
    public final CameraSettingsFragment host;

    public CloseClickListener(CameraSettingsFragment host) {
        this.host = host;
    }

    @Override
    public void onClick(View v) {
        AppUtils.animateClick(v);
        host.dismiss();
    }
}
