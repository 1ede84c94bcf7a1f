package app.camera.settings;

import android.view.View;

import lib.common.util.AppUtils;

public class DismissClickListener implements View.OnClickListener {
    public final EffectPickerDialog dialog;

    public DismissClickListener(EffectPickerDialog dialog) {
        this.dialog = dialog;
    }

    /**
     * Wired as the left header action in EffectPickerDialog; plays the click effect first.
     */
    @Override
    public void onClick(View v) {
        AppUtils.performClickEffect(v);
        dialog.a(false, false);
    }
}
