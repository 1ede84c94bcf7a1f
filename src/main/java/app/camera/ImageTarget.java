package app.camera;

import android.widget.ImageView;

import com.bellatia.smartcamera.MainActivity;

import c.e.a.e_2;

/**
 * Pairs the activity with the image view whose bitmap the filter strip reads.
 */
public class ImageTarget implements e_2 {
		public final MainActivity activity;
		public final ImageView imageView;
		
		public ImageTarget(MainActivity activity, ImageView imageView) {
			this.activity = activity;
			this.imageView = imageView;
		}
	}
