package app.brirolin;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.DisplayMetrics;

import app.sdk.R;

/**
 * Decodes the viewer's file off the UI thread, sampled down to the screen size, then shows it in
 * photoView on the UI thread, or the broken-image icon when it cannot be decoded.
 */
public class ImageLoadTask implements Runnable
{

   public final BriroLinFragment fragment;

   @Override
   public void run()
   {
      String path = fragment.file.getPath();
      DisplayMetrics dm = fragment.activity.getResources().getDisplayMetrics();
      Bitmap decoded = null;
      try
      {
         BitmapFactory.Options options = new BitmapFactory.Options();
         options.inJustDecodeBounds = true;
         BitmapFactory.decodeFile(path, options);
         // The largest power of two that keeps the image at least as big as the screen.
         options.inSampleSize = 1;
         while (options.outWidth / (options.inSampleSize * 2) >= dm.widthPixels && options.outHeight / (options.inSampleSize * 2) >= dm.heightPixels)
            options.inSampleSize *= 2;
         options.inJustDecodeBounds = false;
         decoded = BitmapFactory.decodeFile(path, options);
      }
      catch (OutOfMemoryError e)
      {
         e.printStackTrace();
      }
      final Bitmap bitmap = decoded;
      fragment.activity.runOnUiThread(new Runnable()
      {
         @Override
         public void run()
         {
            if (bitmap != null)
               fragment.photoView.setImageBitmap(bitmap);
            else
               fragment.photoView.setImageResource(R.drawable.ic_xxl_broken_gray_padding_20);
         }
      });
   }

   public ImageLoadTask(BriroLinFragment fragment)
   {
      this.fragment = fragment;
   }

}
