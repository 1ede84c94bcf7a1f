/*
 * Takes the video path held by the listener's activity and passes that file to AppUtils.scanFile.
 * It then makes a thumbnail of the video on a new thread and, back on the UI thread, hands the
 * thumbnail and path to MainActivity.showPhoto.
 */
package app.camera;

import android.graphics.Bitmap;
import android.media.ThumbnailUtils;
import android.provider.MediaStore;

import com.bellatia.smartcamera.MainActivity;
import com.bellatia.smartcamera.MainActivity.RecordStopListener;

import app.util.AppUtils;

import java.io.File;

public class VideoThumbnailRunnable implements Runnable {
		public final RecordStopListener listener;
		
		public VideoThumbnailRunnable(RecordStopListener listener) {			
			this.listener = listener;
		}
		
		@Override
		public void run() {
			AppUtils.scanFile(listener.mainActivity.activity, new File(listener.mainActivity.videoPath));
			(new Thread(new Runnable() {
				@Override
				public void run() {
					// MINI_KIND asks for a reduced-size frame. The call returns null when no frame
					// can be read, and then no photo is shown.
					final Bitmap thumbnail = ThumbnailUtils.createVideoThumbnail(listener.mainActivity.videoPath, MediaStore.Video.Thumbnails.MINI_KIND);
					listener.mainActivity.activity.runOnUiThread(new Runnable() {
						@Override
						public void run() {
							if (thumbnail != null) {
								MainActivity.showPhoto(listener.mainActivity, thumbnail, listener.mainActivity.videoPath);
							}
						}
					});
				}
			})).start();
		}
	}
