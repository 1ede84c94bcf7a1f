/*
 * Handles the step-up click of a FileBrowserFragment: at the root path it closes the browser, and
 * otherwise it drops the current folder's saved scroll position and loads the parent folder.
 */
package app.filepicker;

import android.view.View;

import app.util.AppUtils;

public class ParentDirClickListener implements View.OnClickListener
{

   public final FileBrowserFragment fragment;

   @Override
   public void onClick(View v)
   {
      AppUtils.animateClick(v);
      if (fragment.currentDir.getPath().equals(fragment.rootPath))
         fragment.dismiss();
      else
      {
         fragment.scrollPositions.remove(fragment.currentDir.getPath());
         fragment.loadDirectory(fragment.currentDir.getParentFile(), null);
      }
   }

   public ParentDirClickListener(FileBrowserFragment fragment)
   {
      this.fragment = fragment;
   }

}
