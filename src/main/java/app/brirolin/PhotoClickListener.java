/*
 * Toggles the fragment's header and footer together on each tap, fading both out or both in; the
 * header's current visibility decides which way they go, and the footer is always set to match it.
 */
package app.brirolin;

import android.view.View;
import android.view.animation.AnimationUtils;

/**
 * A tap on the photo hides or shows the header and footer, as TapToggleListener does for GIFs.
 */
public class PhotoClickListener implements View.OnClickListener
{

   public final BriroLinFragment fragment;

   @Override
   public void onClick(View v)
   {
      // Only the header is checked, so a footer out of step with it is flipped to the header's new
      // state.
      if (fragment.header.getVisibility() == View.VISIBLE)
      {
         fragment.header.startAnimation(AnimationUtils.loadAnimation(fragment.activity, android.R.anim.fade_out));
         fragment.header.setVisibility(View.GONE);
         fragment.footer.startAnimation(AnimationUtils.loadAnimation(fragment.activity, android.R.anim.fade_out));
         fragment.footer.setVisibility(View.GONE);
      }
      else
      {
         // The view is made visible before its fade-in starts, the reverse of the hiding order
         // above.
         fragment.header.setVisibility(View.VISIBLE);
         fragment.header.startAnimation(AnimationUtils.loadAnimation(fragment.activity, android.R.anim.fade_in));
         fragment.footer.setVisibility(View.VISIBLE);
         fragment.footer.startAnimation(AnimationUtils.loadAnimation(fragment.activity, android.R.anim.fade_in));
      }
   }

   public PhotoClickListener(BriroLinFragment fragment)
   {
      this.fragment = fragment;
   }

}
