/*
 * Shows one image file full screen in a dialog, with a title bar, a footer of share, info and
 * delete actions, and an ad slot that is filled on each start. onCreateDialog builds the views and
 * chooses how to display the file: a GIF goes to the GIF view, and any other file gets a
 * placeholder while an ImageLoadTask for this fragment runs on a new thread. The file and
 * hideDelete survive re-creation through the saved state, but pos and deleteListener are set only
 * by a constructor and are not saved. A short tap on the GIF view fades the header and footer in
 * or out.
 */
package app.brirolin;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.sdk.R;
import app.sdk.listener.DeleteCallback;
import app.sdk.util.FileUtils;
import app.sdk.widget.dialog.ConfirmDialog;

import androidx.fragment.app.DialogFragment;

import app.util.AppUtils;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import com.desasdk.view.GIFView;
import com.desasdk.view.PinchImageView;

import java.io.File;

public class BriroLinFragment extends DialogFragment implements View.OnClickListener
{
   public Activity activity;
   public File file;
   /**
    * Position handed to deleteListener after a delete; stays -1 when the two-argument constructor
    * is used.
    */
   public int pos = -1;
   public boolean hideDelete = false;
   public Dialog dialog;
   public PinchImageView photoView;
   public GIFView gifView;
   public RelativeLayout header;
   public LinearLayout footer;
   /**
    * Event time in milliseconds of the last ACTION_DOWN on the GIF view; TapToggleListener
    * compares it on ACTION_UP to tell a tap from a hold.
    */
   public long lastTouchDown = 0;
   public ImageView backButton;
   public DeleteCallback deleteListener;

   @Override
   public void onStart()
   {
      super.onStart();
      // onCreateDialog has already set dialog by the time onStart runs, so the ad container lookup
      // finds the inflated layout.
      AppUtils.loadAd(activity, dialog.findViewById(R.id.layout_ad));
   }

   @Override
   public void onCreate(Bundle savedInstanceState)
   {
      super.onCreate(savedInstanceState);
      // Re-created by the framework: the file and hideDelete come back from the saved state.
      if (savedInstanceState != null)
      {
         file = (File) savedInstanceState.getSerializable("file");
         hideDelete = savedInstanceState.getBoolean("hideDelete");
      }
   }

   @Override
   public void onSaveInstanceState(Bundle outState)
   {
      super.onSaveInstanceState(outState);
      outState.putSerializable("file", file);
      outState.putBoolean("hideDelete", hideDelete);
   }

   @Override
   public Dialog onCreateDialog(Bundle savedInstanceState)
   {
      activity = getActivity();
      dialog = AppUtils.createFullScreenDialog(activity);
      dialog.setContentView(R.layout.dialog_photo_browser);
      dialog.show();
      header = dialog.findViewById(R.id.header);
      footer = dialog.findViewById(R.id.footer);
      photoView = dialog.findViewById(R.id.iv);
      gifView = dialog.findViewById(R.id.GIF_view);
      TextView tvTitle = dialog.findViewById(R.id.tv_title);
      backButton = dialog.findViewById(R.id.iv_left);
      String url = ((FileUtils.isEmpty(null) && file != null ? file.getPath() : ""));
      // The title is the text after the last slash, e.g. /sdcard/DCIM/cat.jpg gives cat.jpg; a
      // path with no slash gives lastIndexOf -1, so substring(0) keeps it whole, and an empty path
      // gives an empty title.
      tvTitle.setText(url.substring(url.lastIndexOf('/') + 1));
      // Without a file there is nothing to describe or delete, so both actions are hidden; with a
      // file, only hideDelete hides delete.
      if (file == null)
      {
         dialog.findViewById(R.id.layout_info).setVisibility(View.GONE);
         dialog.findViewById(R.id.layout_delete).setVisibility(View.GONE);
      }
      else
         if (hideDelete)
            dialog.findViewById(R.id.layout_delete).setVisibility(View.GONE);
      header.setBackgroundColor(AppUtils.getColor(activity, R.color.crystal_blur));
      if (!FileUtils.isEmpty(null))
      {
         String imageUrl = FileUtils.isEmpty(null) ? "" : null;
         // Picasso shows the clock drawable while loading and the broken drawable on failure; the
         // activity tag groups this request with others made for that activity.
         RequestCreator request = Picasso.get().load(imageUrl);
         request.placeholder(R.drawable.ic_xxl_clock_gray_padding_20);
         request.error(R.drawable.ic_xxl_broken_gray_padding_20);
         request.tag(activity);
         request.into(photoView, null);
      }
      else if (file != null)
      {
         // endsWith is case-sensitive, so a.GIF is handled here as a still image: the placeholder
         // shows first and ImageLoadTask runs off the UI thread.
         if (!file.getPath().endsWith(".gif"))
         {
            photoView.setImageResource(R.drawable.ic_xxl_clock_gray_padding_20);
            new Thread(new ImageLoadTask(this)).start();
         }
         else
         {
            // For GIFs the pinch view is hidden and the GIF view plays the file from its path
            // instead.
            photoView.setVisibility(View.GONE);
            gifView.setVisibility(View.VISIBLE);
            gifView.setGifPath(file.getPath());
         }
      }
      backButton.setOnClickListener(this);
      dialog.findViewById(R.id.layout_share).setOnClickListener(this);
      dialog.findViewById(R.id.layout_info).setOnClickListener(this);
      dialog.findViewById(R.id.layout_delete).setOnClickListener(this);
      gifView.setOnTouchListener(new TapToggleListener());
      photoView.setOnClickListener(new PhotoClickListener(this));
      return dialog;
   }

   @Override
   public void onClick(View v)
   {
      AppUtils.animateClick(v);
      if (v.getId() == R.id.iv_left)
         dismiss();
      else
         if (v.getId() == R.id.layout_share)
         {
            if (FileUtils.isEmpty(null))
               AppUtils.shareFile(activity, file);
            else
               activity.startActivity(new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, (String) null));
         }
         else
            if (v.getId() == R.id.layout_info)
               AppUtils.showFileInfo(activity, file);
            else
               if (v.getId() == R.id.layout_delete)
               {
                  final ConfirmDialog cd = new ConfirmDialog(activity);
                  cd.init();
                  cd.showConfirm(getString(R.string.confirm_delete_item), getString(R.string.cancel), getString(R.string.ok), new View.OnClickListener()
                  {
                     @Override
                     public void onClick(View v)
                     {
                        // A file that is already gone counts as deleted; only a failed delete() of
                        // an existing file shows the error and keeps both dialogs open.
                        if ((file.exists() ? file.delete() : true))
                        {
                           // Order after a delete: the confirm dialog closes, the path is passed
                           // to scanFile, the caller gets pos, and this dialog closes last.
                           cd.dismiss();
                           AppUtils.scanFile(activity, file);
                           if (deleteListener != null)
                              deleteListener.onDelete(pos);
                           dismiss();
                        }
                        else
                           cd.showError(getString(R.string.error_general));
                     }
                  });
               }
   }

   // a short tap toggles the header and footer
   public class TapToggleListener implements View.OnTouchListener
   {
      @Override
      public boolean onTouch(View v, MotionEvent event)
      {
         switch (event.getAction())
         {
            case MotionEvent.ACTION_DOWN:
               lastTouchDown = event.getEventTime();
               break;
            case MotionEvent.ACTION_UP:
               long t = event.getEventTime();
               // Only taps of at most 100 ms toggle: a down at 5000 and an up at 5080 gives 80 and
               // toggles, while an up at 5150 gives 150 and is ignored.
               if (t - lastTouchDown > 100)
               {
                  break;
               }
               else
               {
                  if (header.getVisibility() == View.VISIBLE)
                  {
                     header.startAnimation(AnimationUtils.loadAnimation(activity, android.R.anim.fade_out));
                     header.setVisibility(View.GONE);
                     footer.startAnimation(AnimationUtils.loadAnimation(activity, android.R.anim.fade_out));
                     footer.setVisibility(View.GONE);
                  }
                  else
                  {
                     // A GONE view draws nothing, so fade-in makes the views visible before
                     // animating, while fade-out starts the animation and then hides them.
                     header.setVisibility(View.VISIBLE);
                     header.startAnimation(AnimationUtils.loadAnimation(activity, android.R.anim.fade_in));
                     footer.setVisibility(View.VISIBLE);
                     footer.startAnimation(AnimationUtils.loadAnimation(activity, android.R.anim.fade_in));
                  }
                  break;
               }
            default:
               break;

         }
         // Returning false leaves the event unconsumed, so the GIF view's own touch handling still
         // runs.
         return false;
      }
   }

   /**
    * For the framework, which re-creates a shown dialog through it; onCreate restores its file.
    */
   public BriroLinFragment()
   {
   }

   /**
    * Shows a photo file in a dialog.
    * hideDelete - if TRUE the delete button is hidden
    */
   public BriroLinFragment(File file, boolean hideDelete)
   {
      // FileBrowserFragment opens images through this constructor with hideDelete true; pos stays
      // -1 and there is no delete listener.
      this.file = file;
      this.hideDelete = hideDelete;
   }

   /**
    * Shows a photo file in a dialog; after a delete, position is passed to deleteListener.
    */
   public BriroLinFragment(File file, int position, DeleteCallback deleteListener)
   {
      this.file = file;
      pos = position;
      this.deleteListener = deleteListener;
   }
}
