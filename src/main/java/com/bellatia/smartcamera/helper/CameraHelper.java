/*
 * Sizes the camera preview view and sets the flash icon from the stored flash mode; both static
 * methods change only the views passed in.
 */
package com.bellatia.smartcamera.helper;

import android.app.Activity;
import android.content.Context;
import android.hardware.Camera;
import android.view.View;
import android.widget.ImageView;

import app.util.AppUtils;
import com.bellatia.smartcamera.R;
import com.bellatia.smartcamera.controller.CameraController;
import com.bellatia.smartcamera.model.CameraSizeInfo;

public class CameraHelper {
    public static void changePreviewSize(Activity activity, View view, CameraSizeInfo cameraSize) {
        // Height scales the screen width by previewWidth/previewHeight in double, then truncates,
        // so screen 1080 with preview 1440x1080 gives a 1080x1440 view.
        int
                width = AppUtils.getScreenWidth(activity),
                height = (int) ((double) AppUtils.getScreenWidth(activity) / cameraSize.previewSizeHeight * cameraSize.previewSizeWidth);

        view.getLayoutParams().width = width;
        view.getLayoutParams().height = height;
        // The layout params are changed in place, so requestLayout is needed for them to apply.
        view.requestLayout();
    }

    public static void setFlashModeUI(Context context, boolean isEnabled, ImageView viewFlash) {
        if (isEnabled) {
            viewFlash.setEnabled(true);
            AppUtils.updateEnabledState(viewFlash);
            if (CameraController.getFlashMode(context).equals(Camera.Parameters.FLASH_MODE_AUTO)) {
                viewFlash.setImageResource(R.drawable.ic_flash_auto);
            } else if (CameraController.getFlashMode(context).equals(Camera.Parameters.FLASH_MODE_OFF)) {
                viewFlash.setImageResource(R.drawable.ic_flash_off);
            } else {
                // Any stored mode other than auto or off shows the plain flash icon.
                viewFlash.setImageResource(R.drawable.ic_flash);
            }
        } else {
            viewFlash.setEnabled(false);
            AppUtils.updateEnabledState(viewFlash);
            // When disabled, the off icon shows whatever mode is stored.
            viewFlash.setImageResource(R.drawable.ic_flash_off);
        }
    }
}
