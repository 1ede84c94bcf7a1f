package app.filepicker;

import android.view.View;

import app.sdk.R;
import app.sdk.widget.dialog.ActionSheet;
import app.util.AppUtils;

/**
 * The header's right button: a sheet with the sort order (checked; choosing it lists the folder
 * again) and the show-hidden-files switch, which lists the folder again with the new setting.
 */
public class MoreOptionsClickListener implements View.OnClickListener
{

   public final FileBrowserFragment fragment;

   @Override
   public void onClick(View v)
   {
      AppUtils.animateClick(v);
      final boolean showHidden = AppUtils.isShowHiddenFiles(fragment.activity);
      ActionSheet as = new ActionSheet(fragment.activity);
      as.style = 1;
      as.addItemWithOptions(R.drawable.ic_done, fragment.getString(R.string.sort_by, fragment.title), true, true, true, new View.OnClickListener()
      {
         @Override
         public void onClick(View v)
         {
            fragment.loadDirectory(fragment.currentDir, null);
         }
      });
      // The check mark shows while hidden files are shown.
      as.addItemWithOptions(R.drawable.ic_done, fragment.getString(R.string.show_hidden_files), showHidden, true, true, new View.OnClickListener()
      {
         @Override
         public void onClick(View v)
         {
            AppUtils.saveBoolean(fragment.activity, "SHOW_HIDDEN_FILES", !showHidden);
            fragment.loadDirectory(fragment.currentDir, null);
         }
      });
      as.show();
   }

   public MoreOptionsClickListener(FileBrowserFragment fragment)
   {
      this.fragment = fragment;
   }

}
