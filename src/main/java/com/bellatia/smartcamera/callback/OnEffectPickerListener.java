package com.bellatia.smartcamera.callback;

import com.bellatia.smartcamera.model.EffectParentInfo;

/**
 * Told the effect that a picker chose, or null when the effect is cleared.
 */
public interface OnEffectPickerListener {
    void onSelected(EffectParentInfo effect);
}
