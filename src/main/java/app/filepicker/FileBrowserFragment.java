/*
 * Lets the user browse the file system from a root path in a dialog and pick a folder or a file,
 * which is handed to selectListener before the dialog closes. loadDirectory lists a folder on a
 * background thread into the shared items list, putting the folder itself at item 0. It then
 * builds a new adapter on the UI thread and restores the scroll index saved for that path.
 * onItemClick either descends into a folder, saving the current scroll index first, or opens an
 * action sheet to open, select or inspect the entry, and mode decides which entries may be
 * selected. ParentDirClickListener walks back up, and the back key clicks that same header button.
 */
package app.filepicker;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.sdk.R;
import app.sdk.adapter.file.FileAdapter;
import app.sdk.listener.FileSelectListener;
import app.res.listener.ItemClickListener;
import app.sdk.listener.LoadCallback;
import app.sdk.model.file.FileItem;
import app.sdk.sort.FileSorter;
import app.sdk.ui.MediaFragment;
import app.brirolin.BriroLinFragment;
import app.sdk.util.FileUtils;
import app.sdk.widget.dialog.ActionSheet;
import app.sdk.widget.dialog.ConfirmDialog;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import app.util.AppUtils;

import com.desasdk.view.LoadingView;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.LinkedHashMap;

public class FileBrowserFragment extends DialogFragment implements ItemClickListener
{
   public Activity activity;
   public FileAdapter adapter;
   public File currentDir;
   public Dialog dialog;
   public LoadingView loadingView;
   public ImageView leftButton;
   public ImageView rightButton;
   public RecyclerView recyclerView;
   // 1 = folder, 2 = any file, 3 = image, 4 = video, 5 = audio
   public int mode = 2;
   /**
    * Read once at construction; going up from this path closes the browser, and its folder item is
    * titled root_folder.
    */
   public String rootPath = FileUtils.getRootPath();
   /**
    * Null when the framework re-creates the fragment through the no-argument constructor; onCreate
    * then dismisses it before any selection can reach the listener.
    */
   public final FileSelectListener selectListener;
   public Comparator<File> sortComparator;
   public String title;
   /**
    * Filled on the loader thread and read by the adapter on the UI thread; after a successful
    * listing, item 0 is the folder being shown.
    */
   public final ArrayList<FileItem> items = new ArrayList<>();
   /**
    * Maps a folder path to the first visible row index saved when the user left that folder going
    * down; ParentDirClickListener removes the entry when stepping up out of it.
    */
   public final LinkedHashMap<String, Integer> scrollPositions = new LinkedHashMap<>();

   @Override
   public void onStart()
   {
      super.onStart();
      AppUtils.loadAd(activity, dialog.findViewById(R.id.layout_ad));
   }

   /**
    * Needs the views and sortComparator that onCreateDialog sets. A missing or unreadable dir only
    * shows a toast and leaves the current listing in place.
    */
   public final void loadDirectory(final File dir, final LoadCallback callback)
   {
      if (dir != null && dir.exists())
      {
         if (dir.canRead())
         {
            // Both header buttons stay disabled until the listing is shown, and the back-key
            // handler checks leftButton, so back presses during a load are dropped instead of
            // starting a second load.
            leftButton.setEnabled(false);
            rightButton.setEnabled(false);
            AppUtils.updateEnabledState(leftButton);
            AppUtils.updateEnabledState(rightButton);
            dialog.findViewById(R.id.loading).setVisibility(View.VISIBLE);
            loadingView.start();
            // items is cleared and the RecyclerView detached before the thread starts, so the old
            // adapter is not drawn from a list the thread is refilling.
            items.clear();
            recyclerView.setAdapter(null);
            new Thread(new Runnable()
            {
               @Override
               public void run()
               {
                  // This is the only assignment of currentDir. listFiles returns null on an I/O
                  // error or a non-directory, which leaves items empty.
                  currentDir = dir;
                  final File[] files = currentDir.listFiles();
                  if (files != null)
                  {
                     // The folder item's count is the raw entry count, hidden files included, so
                     // it can differ from the number of rows listed below it.
                     items.add(new FileItem(dir, files.length, dir.getPath().equals(rootPath) ? getString(R.string.root_folder) : dir.getName(), dir.getPath(), "", true, false));
                     Arrays.sort(files, sortComparator);
                     for (final File f : files)
                     {
                        if (!f.isHidden() || AppUtils.isShowHiddenFiles(activity))
                        {

                           if (f.isDirectory())
                           {
                              File[] children = f.listFiles();
                              int count = children != null ? children.length : 0;
                              // Only a count above 1 picks the plural string: 0 or 1 child uses
                              // s_item, and 3 children gives s_items filled with "3". A subfolder
                              // that cannot be listed counts as 0.
                              items.add(new FileItem(f, count, f.getName(), String.format(getString(count > 1 ? R.string.s_items : R.string.s_item), ("" + count)), FileUtils.getModifiedDate(activity, f), false, false));
                           }
                           else
                              items.add(new FileItem(f, 0, f.getName(), AppUtils.formatSize(f.length()), FileUtils.getModifiedDate(activity, f), false, false));
                        }
                     }
                  }
                  activity.runOnUiThread(new Runnable()
                  {
                     @Override
                     public void run()
                     {
                        leftButton.setEnabled(true);
                        rightButton.setEnabled(true);
                        AppUtils.updateEnabledState(leftButton);
                        AppUtils.updateEnabledState(rightButton);
                        dialog.findViewById(R.id.loading).setVisibility(View.GONE);
                        loadingView.stop();
                        // A list holding only the folder item means an empty folder, so the empty
                        // view shows at size 1; when listing failed, the size is 0 and it stays
                        // hidden.
                        dialog.findViewById(R.id.empty).setVisibility(items.size() == 1 ? View.VISIBLE : View.GONE);
                        adapter = new FileAdapter(activity, items, getResources().getDimensionPixelSize(R.dimen.file_icon_size));
                        adapter.listener = FileBrowserFragment.this;
                        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
                        recyclerView.setAdapter(adapter);
                        // Restores the index saved when the user left this path going down;
                        // scrollToPosition only brings that row into view.
                        if (scrollPositions.containsKey(dir.getPath()))
                        {
                           int position = scrollPositions.get(dir.getPath());
                           recyclerView.getLayoutManager().scrollToPosition(position);
                        }
                        if (callback != null)
                           callback.onLoaded();
                     }
                  });
               }
            }).start();
         }
         else
            AppUtils.showToast(activity, getString(R.string.unable_to_access_folder));
      }
      else
         AppUtils.showToast(activity, activity.getString(R.string.file_not_found));
   }

   @Override
   public void onItemClick(View view, final int position)
   {
      // Position 0 is the current folder itself, and positions from 1 are its listed entries.
      final File file = items.get(position).file;
      if (file.isDirectory())
      {
         // In folder mode a folder tap opens a sheet instead of descending; Open is disabled at
         // position 0, because that folder is already shown.
         if (mode == 1)
         {
            ActionSheet as = new ActionSheet(activity);
            as.style = 1;
            as.setTitle(items.get(position).name);
            as.addItem(R.drawable.ic_null, getString(R.string.open), file.exists() && position > 0, new View.OnClickListener()
            {
               @Override
               public void onClick(View v)
               {
                  // Saves the current folder's first visible row under its path before leaving, so
                  // coming back down to it restores that row.
                  RecyclerView.LayoutManager rm = recyclerView.getLayoutManager();
                  if (rm instanceof LinearLayoutManager)
                  {
                     LinearLayoutManager llm = (LinearLayoutManager) rm;
                     scrollPositions.put(currentDir.getPath(), llm.findFirstVisibleItemPosition());
                  }
                  loadDirectory(file, null);
               }
            });
            as.addItemWithOptions(R.drawable.ic_done, getString(R.string.select), true, file.exists(), true, new View.OnClickListener()
            {
               @Override
               public void onClick(View v)
               {
                  // A folder is handed back only if it is writable; otherwise a toast is shown and
                  // the browser stays open.
                  if (file.canWrite())
                  {
                     selectListener.onFileSelected(file);
                     dismiss();
                  }
                  else
                     AppUtils.showToast(activity, getString(R.string.cannot_write_file));
               }
            });
            as.addItem(R.drawable.ic_info, getString(R.string.info), file.exists(), new View.OnClickListener()
            {
               @Override
               public void onClick(View v)
               {
                  AppUtils.showFileInfo(activity, file);
               }
            });
            as.show();
         }
         else
         {
            RecyclerView.LayoutManager rm = recyclerView.getLayoutManager();
            if (rm instanceof LinearLayoutManager)
            {
               LinearLayoutManager llm = (LinearLayoutManager) rm;
               scrollPositions.put(currentDir.getPath(), llm.findFirstVisibleItemPosition());
            }
            loadDirectory(file, null);
         }
      }
      else
      {
         ActionSheet as = new ActionSheet(activity);
         as.style = 1;
         as.setTitle(items.get(position).name);
         as.addItem(R.drawable.ic_null, getString(R.string.open), file.exists(), new View.OnClickListener()
         {
            @Override
            public void onClick(View view)
            {
               FragmentManager fragmentManager = getChildFragmentManager();
               String mimeType = FileUtils.getMimeType(file);
               DialogFragment fragment;
               Class<?> fragmentClass;
               // Images, video and audio open in child dialogs. The tag lookup keeps a second
               // viewer of the same class from opening while one is present, e.g. on a double tap.
               if (mimeType.startsWith("image"))
               {
                  if (fragmentManager.findFragmentByTag(BriroLinFragment.class.getSimpleName()) != null)
                     return;
                  // Passing true hides the viewer's delete action, so files cannot be deleted from
                  // inside the picker.
                  fragment = new BriroLinFragment(file, true);
                  fragmentClass = BriroLinFragment.class;
               }
               else
                  if (mimeType.startsWith("video") || mimeType.startsWith("audio"))
                  {
                     if (fragmentManager.findFragmentByTag(MediaFragment.class.getSimpleName()) != null)
                        return;
                     fragment = new MediaFragment(file.getPath());
                     fragmentClass = MediaFragment.class;
                  }
                  else
                  {
                     try
                     {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
                        {
                           // allows a file:// uri to be handed to other apps
                           try
                           {
                              StrictMode.class.getMethod("disableDeathOnFileUriExposure").invoke(null);
                           }
                           catch (Exception e)
                           {
                              e.printStackTrace();
                           }
                        }
                        Intent intent = new Intent();
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.setAction(Intent.ACTION_VIEW);
                        intent.setDataAndType(Uri.fromFile(file), FileUtils.getMimeType(file));
                        activity.startActivity(intent);
                     }
                     catch (ActivityNotFoundException e)
                     {
                        e.printStackTrace();
                        ConfirmDialog cd = new ConfirmDialog(activity);
                        cd.init();
                        cd.showAlert(activity.getString(R.string.cannot_open_file), activity.getString(R.string.ok));
                     }
                     // Returning here means fragment.show below runs only for the two viewer
                     // branches, where fragment was assigned.
                     return;
                  }
               fragment.show(fragmentManager, fragmentClass.getSimpleName());
            }
         });
         boolean isFileValid = true;
         // Select validity per mode: 3 image, 4 video, 5 audio, and mode 2 accepts any file. Each
         // check tests the content first and falls back to the MIME type prefix.
         if (mode == 3)
         {
            boolean isImage = false;
            try
            {
               BitmapFactory.Options bmpFactoryOptions = new BitmapFactory.Options();
               // inJustDecodeBounds reads only the header, so no pixels are allocated; a file that
               // cannot be decoded leaves outWidth at -1, which fails the > 2 test.
               bmpFactoryOptions.inJustDecodeBounds = true;
               bmpFactoryOptions.inInputShareable = true;
               bmpFactoryOptions.inPurgeable = true;
               BitmapFactory.decodeFile(file.getPath(), bmpFactoryOptions);
               isImage = bmpFactoryOptions.outWidth > 2;
            }
            catch (OutOfMemoryError e)
            {
               e.printStackTrace();
            }
            isFileValid = isImage || FileUtils.getMimeType(file).startsWith("image");
         }
         else
            if (mode == 4)
            {
               boolean isVideo = false;
               try
               {
                  MediaMetadataRetriever m = new MediaMetadataRetriever();
                  m.setDataSource(activity, Uri.fromFile(file));
                  // Any exception while reading metadata leaves isVideo false, so the MIME check
                  // alone decides.
                  isVideo = "yes".equals(m.extractMetadata(MediaMetadataRetriever.METADATA_KEY_HAS_VIDEO));
                  m.release();
               }
               catch (Exception e)
               {
               }
               isFileValid = isVideo || FileUtils.getMimeType(file).startsWith("video");
            }
            else
               if (mode == 5)
               {
                  boolean isAudio = false;
                  try
                  {
                     MediaMetadataRetriever m = new MediaMetadataRetriever();
                     m.setDataSource(activity, Uri.fromFile(file));
                     String hasVideo = m.extractMetadata(MediaMetadataRetriever.METADATA_KEY_HAS_VIDEO);
                     String hasAudio = m.extractMetadata(MediaMetadataRetriever.METADATA_KEY_HAS_AUDIO);
                     m.release();
                     // Audio means an audio track with no video track: a video with sound has
                     // both, so it passes only if its MIME type starts with audio.
                     isAudio = !"yes".equals(hasVideo) && "yes".equals(hasAudio);
                  }
                  catch (Exception e)
                  {
                  }
                  isFileValid = isAudio || FileUtils.getMimeType(file).startsWith("audio");
               }
         // Selecting a file needs it to exist, the browser not to be in folder mode and the mode
         // check to pass; unlike selecting a folder, there is no write check.
         as.addItemWithOptions(R.drawable.ic_done, getString(R.string.select), true, file.exists() && mode != 1 && isFileValid, true, new View.OnClickListener()
         {
            @Override
            public void onClick(View v)
            {

               selectListener.onFileSelected(file);
               dismiss();
            }
         });
         as.addItem(R.drawable.ic_info, getString(R.string.info), file.exists(), new View.OnClickListener()
         {
            @Override
            public void onClick(View v)
            {
               AppUtils.showFileInfo(activity, file);
            }
         });
         as.show();
      }
   }


   @Override
   public void onCreate(Bundle savedInstanceState)
   {
      super.onCreate(savedInstanceState);
      // Re-created by the framework: the listener did not survive, so the dialog closes unbuilt.
      if (savedInstanceState != null)
      {
         setShowsDialog(false);
         dismiss();
      }
   }

   @Override
   public Dialog onCreateDialog(Bundle savedInstanceState)
   {
      activity = getActivity();
      sortComparator = new FileSorter();
      title = getString(R.string.name);
      dialog = AppUtils.createDialog(activity);
      dialog.setContentView(R.layout.dialog_recycler_view);
      dialog.setOnKeyListener(new DialogInterface.OnKeyListener()
      {
         @Override
         public boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent event)
         {
            // Only the back key-up is consumed. It acts as the left header button when that is
            // enabled and is ignored during a load, so back never closes the dialog directly.
            if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getAction() == KeyEvent.ACTION_UP))
            {
               if (leftButton.isEnabled())
                  leftButton.performClick();
               return true;
            }
            return false;
         }
      });
      dialog.show();
      leftButton = dialog.findViewById(R.id.iv_left);
      rightButton = dialog.findViewById(R.id.iv_right);
      recyclerView = dialog.findViewById(R.id.rv);
      loadingView = dialog.findViewById(R.id.loading_view);
      // mode is read here for the title, so it must be set before the dialog is created. The left
      // arrow steps up a folder and the right icon opens more options.
      AppUtils.setupHeader(activity, dialog.findViewById(R.id.header), R.drawable.ic_arrow_left, new ParentDirClickListener(this), R.drawable.ic_more, new MoreOptionsClickListener(this), getString(mode == 1 ? R.string.choose_folder : R.string.choose_file));
      AppUtils.applyBackground(activity, dialog.findViewById(R.id.layout_parent));
      AppUtils.applyIconColor(activity, dialog.findViewById(R.id.iv_empty));
      AppUtils.applyTextColor(activity, dialog.findViewById(R.id.tv_empty));
      loadingView.setStrokeColor(AppUtils.hasThemeColor(activity) ? AppUtils.getThemeColor(activity) : Color.WHITE);
      // The first listing is the root path, and the list stays empty until its thread finishes.
      loadDirectory(new File(rootPath), null);
      return dialog;
   }

   /** For the framework, which re-creates a shown dialog through it; onCreate then closes it. */
   public FileBrowserFragment()
   {
      this(null);
   }

   public FileBrowserFragment(FileSelectListener selectListener)
   {
      this.selectListener = selectListener;
   }

   @Override
   public void onItemLongClick(View view, int position)
   {
   }

}
