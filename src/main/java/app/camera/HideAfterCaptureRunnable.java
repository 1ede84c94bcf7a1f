/*
 * Ends the capture flash by starting the take_picture_done animation on the red overlay view and
 * then setting that view to GONE.
 */
package app.camera;

import android.view.View;

import com.bellatia.smartcamera.MainActivity;
import com.bellatia.smartcamera.R;

import app.util.AppUtils;

public class HideAfterCaptureRunnable implements Runnable {
		public final MainActivity activity;
		
		@Override
		public void run() {
			AppUtils.startAnimation(activity.activity, activity.viewBinding.viewRed, R.anim.take_picture_done);
			activity.viewBinding.viewRed.setVisibility(View.GONE);
		}

		public HideAfterCaptureRunnable(MainActivity activity) {
			this.activity = activity;
		}
	}
