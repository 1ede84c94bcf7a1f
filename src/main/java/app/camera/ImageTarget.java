/*
 * Picasso load callback that, once the image is in the ImageView, starts a new thread running
 * EffectListRunnable to build the filter strip. Load errors are ignored.
 */
package app.camera;

import android.widget.ImageView;

import com.bellatia.smartcamera.MainActivity;

import com.squareup.picasso.Callback;

public class ImageTarget implements Callback {
		public final MainActivity activity;
		public final ImageView imageView;
		
		public ImageTarget(MainActivity activity, ImageView imageView) {
			this.activity = activity;
			this.imageView = imageView;
		}

		@Override
		public void onSuccess() {
			new Thread(new EffectListRunnable(this)).start();
		}

		@Override
		public void onError(Exception e) {
		}
	}
