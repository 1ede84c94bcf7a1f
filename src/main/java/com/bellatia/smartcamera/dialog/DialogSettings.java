/*
 * Builds a settings screen as a flat list of SettingItem rows in a RecyclerView and applies each
 * change as its row is tapped. initData adds the rows in a fixed order and onItemClick switches on
 * the row's index, so the two must stay in step. Rows 0 and 4 are section headings. Rows 1 to 3
 * are white balance, camera sound and double tap, and rows 5 to 8 are saved location, file name
 * format, delete all files and clear cache. Choices are stored through CameraController and
 * AppUtils, and white balance and shutter sound also go to the Camera passed in. Folder sizes are
 * measured on worker threads and posted back to their rows.
 */
package com.bellatia.smartcamera.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.hardware.Camera;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.res.adapter.SettingsAdapter;
import app.util.AppUtils;
import app.sdk.listener.FileSelectListener;
import app.res.listener.ItemClickListener;
import app.filepicker.FileBrowserFragment;
import app.res.model.SettingItem;
import app.sdk.widget.dialog.ActionSheet;
import app.sdk.widget.dialog.ConfirmDialog;
import com.bellatia.smartcamera.R;
import com.bellatia.smartcamera.controller.CameraController;
import com.bellatia.smartcamera.model.ValueInfo;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class DialogSettings extends DialogFragment implements ItemClickListener {
    /**
     * Backs the adapter; rows are edited in place and then redrawn with notifyItemChanged at their
     * index.
     */
    private final ArrayList<SettingItem> listData = new ArrayList<>();
    /**
     * Live camera that white balance and shutter sound are applied to; the no-argument constructor
     * leaves it null.
     */
    private final Camera camera;
    /**
     * Nothing in this class changes it, so while it stays true the folder picker accepts paths
     * with spaces.
     */
    private boolean enableFolderNameSpace = true;
    private Activity activity;
    private Dialog dialog;
    private SettingsAdapter adapter;
    private RecyclerView rv;

    /** For the framework, which re-creates a shown dialog through it; onCreate then closes it. */
    public DialogSettings() {
        this(null);
    }

    public DialogSettings(Camera camera) {
        this.camera = camera;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Re-created by the framework: the camera did not survive, so the dialog closes unbuilt.
        if (savedInstanceState != null) {
            setShowsDialog(false);
            dismiss();
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        activity = getActivity();
        // Kept in a field because initUI, initTheme and initData find their views through it, so
        // it must have its content set before they run.
        dialog = AppUtils.createDialog(activity);
        dialog.setContentView(R.layout.dialog_recycler_view_margin_large);
        dialog.show();

        initUI();
        initTheme();
        initData();

        AppUtils.loadAd(activity, dialog.findViewById(R.id.layout_ad));
        return dialog;
    }

    private void initUI() {
        rv = dialog.findViewById(R.id.rv);
        AppUtils.setupHeader(activity, dialog.findViewById(R.id.header), R.drawable.ic_arrow_left, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppUtils.animateClick(v);
                dismiss();
            }

        }, getString(R.string.settings));
    }

    private void initTheme() {
        AppUtils.applyBackground(activity, dialog.findViewById(R.id.layout_parent));
    }

    private void initData() {
        // Camera
        listData.add(new SettingItem(0, getString(R.string.camera), "", true, false, false, false));
        listData.add(new SettingItem(R.drawable.ic_brightness, getString(R.string.white_balance), getCurrentWhiteBalanceString(), false, false, false, false));
        listData.add(new SettingItem(R.drawable.ic_volume, getString(R.string.camera_sound), getString(R.string.camera_sound_info), false, false, true, CameraController.isEnableCameraAudio(activity)));
        listData.add(new SettingItem(R.drawable.ic_gesture_press, getString(R.string.gesture_double_tap), getString(R.string.double_tap_info), false, false, true, CameraController.isEnableDoubleTap(activity)));

        // File
        listData.add(new SettingItem(0, getString(R.string.file), "", true, false, false, false));
        listData.add(new SettingItem(R.drawable.ic_folder, getString(R.string.saved_location), AppUtils.getSavedLocation(activity), false, false, false, false));
        listData.add(new SettingItem(R.drawable.ic_file, getString(R.string.file_name_format), AppUtils.getFileNameFormat(activity), false, false, false, false));
        // Both size rows start with placeholder text that loadAllFilesSize and loadCacheFilesSize
        // replace once the measurement finishes.
        listData.add(new SettingItem(R.drawable.ic_trash, getString(R.string.delete_all_files), getString(R.string.calculating), false, false, false, false));
        listData.add(new SettingItem(R.drawable.ic_broom, getString(R.string.clear_cache), getString(R.string.calculating), false, false, false, false));

        adapter = new SettingsAdapter(activity, listData);
        adapter.itemClickListener = this;
        rv.setLayoutManager(new LinearLayoutManager(activity));
        rv.setAdapter(adapter);

        // Indexes 7 and 8 are the delete-all and clear-cache rows added above.
        loadAllFilesSize(7);
        loadCacheFilesSize(8);
    }

    /**
     * Maps the stored mode string to its label; any value not listed falls back to the auto label.
     */
    private String getCurrentWhiteBalanceString() {
        switch (CameraController.getWhiteBalance(activity)) {
            case "auto":
                return activity.getString(R.string.white_balance_auto);
            case "cloudy-daylight":
                return activity.getString(R.string.white_balance_cloudy_daylight);
            case "daylight":
                return activity.getString(R.string.white_balance_daylight);
            case "fluorescent":
                return activity.getString(R.string.white_balance_fluorescent);
            case "incandescent":
                return activity.getString(R.string.white_balance_incandescent);
            case "shade":
                return activity.getString(R.string.white_balance_shade);
            case "twilight":
                return activity.getString(R.string.white_balance_twilight);
            case "warm-fluorescent":
                return activity.getString(R.string.white_balance_warm_fluorescent);
            default:
                return activity.getString(R.string.white_balance_auto);
        }
    }

    @Override
    public void onItemClick(View view, int position) {
        switch (position) {
            case 1:
                ActionSheet sheet = new ActionSheet(activity);
                sheet.setTitle(activity.getString(R.string.white_balance));
                // Parameters are read once when the sheet opens, and every action reuses that
                // object, so a change is sent along with the other values as they stood at that
                // moment.
                Camera.Parameters parameters = camera.getParameters();
                List<String> list = parameters.getSupportedWhiteBalance();
                // If the camera reports no modes, the sheet opens with only its title.
                if (list != null && list.size() > 0) {
                    final ArrayList<ValueInfo> listValue = new ArrayList<>();
                    listValue.add(new ValueInfo(activity.getString(R.string.white_balance_auto), "auto"));
                    listValue.add(new ValueInfo(activity.getString(R.string.white_balance_cloudy_daylight), "cloudy-daylight"));
                    listValue.add(new ValueInfo(activity.getString(R.string.white_balance_daylight), "daylight"));
                    listValue.add(new ValueInfo(activity.getString(R.string.white_balance_fluorescent), "fluorescent"));
                    listValue.add(new ValueInfo(activity.getString(R.string.white_balance_incandescent), "incandescent"));
                    listValue.add(new ValueInfo(activity.getString(R.string.white_balance_shade), "shade"));
                    listValue.add(new ValueInfo(activity.getString(R.string.white_balance_twilight), "twilight"));
                    listValue.add(new ValueInfo(activity.getString(R.string.white_balance_warm_fluorescent), "warm-fluorescent"));

                    // Only the modes above that the camera also lists become actions, in the order
                    // above; the last argument is false just for the mode already stored.
                    for (final ValueInfo item : listValue) {
                        if (list.contains(item.value)) {
                            sheet.addAction(item.name, new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    CameraController.setWhiteBalance(activity, item.value);
                                    // The preference is saved first. The camera is changed and the
                                    // row relabelled only when the camera's current mode differs
                                    // from the new one and the new one is supported. E.g. choosing
                                    // daylight while the camera is on auto goes through both
                                    // steps, while choosing the camera's current mode only saves
                                    // the preference.
                                    String current = parameters.getWhiteBalance();
                                    String newWhiteBalance = CameraController.getWhiteBalance(activity);
                                    if (current != null && !current.equals(newWhiteBalance)) {
                                        if (isSupported(newWhiteBalance, parameters.getSupportedWhiteBalance())) {
                                            parameters.setWhiteBalance(newWhiteBalance);
                                            camera.setParameters(parameters);
                                            listData.get(position).summary = getCurrentWhiteBalanceString();
                                            adapter.notifyItemChanged(position);
                                        }
                                    }
                                }
                            }, !item.value.equals(CameraController.getWhiteBalance(activity)));
                        }
                    }
                }
                sheet.show();
                break;

            case 2:
                // The row is set to the opposite of the flag as stored before the toggle call
                // below.
                listData.get(position).checked = !CameraController.isEnableCameraAudio(activity);
                adapter.notifyItemChanged(position);
                CameraController.setEnableCameraAudio(activity);
                // Shutter sound is set from the flag read back after the toggle, and only when the
                // camera info allows disabling it and a camera was passed in.
                Camera.CameraInfo info = new Camera.CameraInfo();
                Camera.getCameraInfo(CameraController.getCameraID(activity), info);
                if (info.canDisableShutterSound && camera != null) {
                    camera.enableShutterSound(CameraController.isEnableCameraAudio(activity));
                }
                break;

            case 3:
                listData.get(position).checked = !CameraController.isEnableDoubleTap(activity);
                adapter.notifyItemChanged(position);
                CameraController.setEnableDoubleTap(activity);
                break;

            case 5:
                // From API 30 (Android 11) on, choosing a folder is refused with a toast.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    AppUtils.showToast(activity, getString(R.string.feature_not_support));
                } else {
                    // The picker's simple class name is both the tag checked here and the tag it
                    // is shown under, which ties the check to this picker.
                    if (AppUtils.canShowFragment(getChildFragmentManager(), FileBrowserFragment.class.getSimpleName())) {
                        FileBrowserFragment picker = new FileBrowserFragment(new FileSelectListener() {
                            @Override
                            public void onFileSelected(File file) {
                                if (!enableFolderNameSpace && file.getPath().contains(" ")) {
                                    AppUtils.showToast(activity, getString(R.string.folder_name_cannot_contain_space));
                                } else {
                                    // The full path is stored under SAVED_LOCATION and becomes the
                                    // row's summary.
                                    AppUtils.saveString(activity, "SAVED_LOCATION", file.getPath());
                                    listData.get(position).summary = file.getPath();
                                    adapter.notifyItemChanged(position);
                                }
                            }

                        });
                        // Folder mode: the saved location is a folder, which only this mode can select.
                        picker.mode = 1;
                        picker.show(getChildFragmentManager(), FileBrowserFragment.class.getSimpleName());
                    }
                }
                break;

            case 6:
                sheet = new ActionSheet(activity);
                sheet.setTitle(getString(R.string.file_name_format));
                // Two fixed patterns are offered. Each one stores itself under FILE_NAME_FORMAT
                // and becomes the summary, and the last argument is false for the pattern already
                // stored.
                sheet.addAction("yyyyMMdd_kkmmss", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        AppUtils.saveString(activity, "FILE_NAME_FORMAT", "yyyyMMdd_kkmmss");
                        listData.get(position).summary = "yyyyMMdd_kkmmss";
                        adapter.notifyItemChanged(position);
                    }
                }, !AppUtils.getFileNameFormat(activity).equals("yyyyMMdd_kkmmss"));
                sheet.addAction("ddMMyyyy_kkmmss", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        AppUtils.saveString(activity, "FILE_NAME_FORMAT", "ddMMyyyy_kkmmss");
                        listData.get(position).summary = "ddMMyyyy_kkmmss";
                        adapter.notifyItemChanged(position);
                    }
                }, !AppUtils.getFileNameFormat(activity).equals("ddMMyyyy_kkmmss"));
                sheet.show();
                break;

            case 7:
                // Deleting every saved file asks first; only the OK listener runs the deletion.
                ConfirmDialog popupView = new ConfirmDialog(activity);
                popupView.init();
                popupView.showConfirm(getString(R.string.confirm_delete_file_all), getString(R.string.cancel), getString(R.string.ok), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        popupView.dismiss();
                        listData.get(position).summary = getString(R.string.deleting);
                        adapter.notifyItemChanged(position);
                        // Deletion runs off the UI thread, and the size is then measured again so
                        // the row's deleting text is replaced by the new total.
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                AppUtils.deleteContents(new File(AppUtils.getSavedLocation(activity)));
                                activity.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        // getContext() is null once the fragment is detached, so a
                                        // dialog closed during the work is left alone.
                                        if (getContext() != null) {
                                            loadAllFilesSize(position);
                                        }
                                    }
                                });
                            }
                        }).start();
                    }

                });
                break;

            case 8:
                // Unlike row 7, the cache is cleared without asking for confirmation.
                listData.get(position).summary = getString(R.string.deleting);
                adapter.notifyItemChanged(position);
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        AppUtils.deleteContents(activity.getExternalCacheDir());
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (getContext() != null) {
                                    loadCacheFilesSize(position);
                                }
                            }
                        });
                    }
                }).start();
                break;
        }
    }

    @Override
    public void onItemLongClick(View view, int position) {

    }

    /**
     * A null list counts as unsupported.
     */
    private boolean isSupported(String value, List<String> supported) {
        return supported != null && supported.indexOf(value) >= 0;
    }

    /**
     * Measures the saved folder on a new thread and posts the formatted size to the given row on
     * the UI thread; callers pass row 7, both at start and after deleting.
     */
    private void loadAllFilesSize(int position) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                File file = new File(AppUtils.getSavedLocation(activity));
                long size = AppUtils.getFolderSize(file);
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Skips the update if the fragment was detached while the size was being
                        // measured.
                        if (getContext() != null) {
                            listData.get(position).summary = AppUtils.formatSize(size);
                            adapter.notifyItemChanged(position);
                        }
                    }
                });
            }
        }).start();
    }

    /**
     * Works like loadAllFilesSize but measures the app's external cache directory, for row 8.
     */
    private void loadCacheFilesSize(int position) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                File fileCache = activity.getExternalCacheDir();
                long cacheSize = AppUtils.getFolderSize(fileCache);
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (getContext() != null) {
                            listData.get(position).summary = AppUtils.formatSize(cacheSize);
                            adapter.notifyItemChanged(position);
                        }
                    }
                });
            }
        }).start();
    }

}
