/*
 * Clears the active camera effect when the picker's clear icon is tapped, then closes the picker.
 */
package app.camera.settings;

import android.view.View;

import com.bellatia.smartcamera.MainActivity;

public class ClearEffectClickListener implements View.OnClickListener {
    public final EffectPickerDialog dialog;

    public ClearEffectClickListener(EffectPickerDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // A null effect removes the current one
        MainActivity.applyEffect(((MainActivity.EffectCallback) dialog.listener).mainActivity, null, false);
        dialog.dismiss();
    }
}
