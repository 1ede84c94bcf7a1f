/*
 * Closes the effect picker on tap, after playing the shared click animation, and backs the
 * header's back-arrow icon.
 */
package app.camera.settings;

import android.view.View;

import app.util.AppUtils;

public class DismissClickListener implements View.OnClickListener {
    public final EffectPickerDialog dialog;

    public DismissClickListener(EffectPickerDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        AppUtils.animateClick(v);
        dialog.dismiss();
    }
}
