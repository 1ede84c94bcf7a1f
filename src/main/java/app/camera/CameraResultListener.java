/*
 * Handles the result from the camera recording surface: on success it reapplies the selected
 * effect on the UI thread, and on failure it shows the camera error toast and closes the activity.
 */
package app.camera;

import com.bellatia.smartcamera.MainActivity;
import com.bellatia.smartcamera.R;

import com.bellatia.smartcamera.view.CameraRecordGLSurfaceView;
import app.util.AppUtils;

public class CameraResultListener implements CameraRecordGLSurfaceView.ResultCallback {
	public final MainActivity activity;
	
	public CameraResultListener(MainActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onResult(boolean success) {
		if(success) {
			activity.activity.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					MainActivity.applyEffect(activity, activity.selectedEffect, true);
				}
			});
		} else {
			AppUtils.showToast(activity.activity, activity.getString(R.string.camera_error));
			activity.finish();
		}
	}
}
