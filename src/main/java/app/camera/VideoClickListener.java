/*
 * Click handler that shows a BriroLinFragment for the file at path, under the fragment class's
 * simple name as its tag. canShowFragment is checked against that same tag before a new fragment
 * is shown.
 */
package app.camera;

import android.view.View;

import app.brirolin.BriroLinFragment;
import app.util.AppUtils;

import com.bellatia.smartcamera.MainActivity;

import java.io.File;

public class VideoClickListener implements View.OnClickListener {
		public final MainActivity activity;
		public final String path;
		
		public VideoClickListener(MainActivity activity, String path) {
			this.activity = activity;
			this.path = path;
		}
		
		@Override
		public void onClick(View view) {
			if(AppUtils.canShowFragment(activity.getSupportFragmentManager(), BriroLinFragment.class.getSimpleName())){
				(new BriroLinFragment(new File(path), false)).show(activity.getSupportFragmentManager(), BriroLinFragment.class.getSimpleName());
			}
		}
	}
