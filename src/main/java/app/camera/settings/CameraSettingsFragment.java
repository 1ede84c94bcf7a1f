/*
 * Builds a camera settings dialog as a list of rows and turns each row tap into a change of stored
 * preferences, and for white balance and shutter sound also a change to the open Camera.
 * onCreateDialog fills settingItems, binds them through SettingsAdapter and registers this
 * fragment as the click listener, so taps arrive in onItemClick by row index. Each handler saves
 * the new value with AppUtils, writes the row's summary or checked flag into settingItems and
 * calls adapter.refreshItem with that index. The delete-all and clear-cache rows start background
 * threads whose UI callbacks call loadAllFilesSize or loadCacheFilesSize again with the same
 * index, so those indices must follow the row order. activity, dialog and adapter are set in
 * onCreateDialog and are read by onStart and the click handlers.
 */
package app.camera.settings;

import android.app.Activity;
import android.app.Dialog;
import android.hardware.Camera;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bellatia.smartcamera.model.ValueInfo;
import com.bellatia.smartcamera.controller.CameraController;
import app.res.adapter.SettingsAdapter;
import app.filepicker.FileBrowserFragment;
import app.sdk.listener.FileSelectListener;
import app.res.listener.ItemClickListener;
import app.res.model.SettingItem;
import app.sdk.widget.dialog.ActionSheet;
import app.sdk.widget.dialog.ConfirmDialog;
import app.util.AppUtils;

import com.bellatia.smartcamera.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Settings dialog for the camera. Each row's position in settingItems is the case number that
 * onItemClick switches on.
 */
public class CameraSettingsFragment extends androidx.fragment.app.DialogFragment implements ItemClickListener {
    /**
     * Set in onCreateDialog from getActivity() and null before it; the click handlers and this
     * package's background tasks read it through the fragment.
     */
    public Activity activity;

    public RecyclerView settingsList;
    /**
     * Row order is fixed by onCreateDialog. Indices are 0 camera header, 1 white balance, 2 sound, 3 double
     * tap, 4 file header, 5 saved location, 6 name format, 7 delete all, 8 clear cache. Reordering
     * means updating onItemClick and the 7 and 8 passed below.
     */
    public final ArrayList<SettingItem> settingItems = new ArrayList<>();
    /**
     * Created in onCreateDialog over settingItems; handlers change an item in place and then call
     * refreshItem with its index rather than rebuilding the list.
     */
    public SettingsAdapter adapter;
    /**
     * Only when this is false does the saved-location picker refuse paths that contain a space;
     * nothing in this class sets it, so with the default true any picked folder path is saved.
     */
    public boolean spaceCheckEnabled = true;
    /**
     * Built and shown in onCreateDialog, which also returns it to the framework; onStart looks up
     * the ad container in it.
     */
    public Dialog dialog;
    /**
     * The Camera whose parameters the white balance and sound rows change; null when the
     * no-argument constructor is used.
     */
    public final Camera camera;

    /**
     * Long presses on rows do nothing.
     */
    @Override
    public void onItemLongClick(View view, int position) {}

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Re-created by the framework: the camera did not survive, so the dialog closes unbuilt.
        if (savedInstanceState != null) {
            // Turning off dialog mode before dismiss keeps the framework from calling
            // onCreateDialog for this re-created instance.
            setShowsDialog(false);
            dismiss();
        }
    }

    /**
     * Uses the dialog built in onCreateDialog; dialog is null until onCreateDialog has run.
     */
    @Override
    public void onStart() {
        super.onStart();
        // Runs on every start of the fragment, so the ad load is repeated each time into the
        // layout_ad view of the same dialog.
        AppUtils.loadAd(activity, dialog.findViewById(R.id.layout_ad));
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Captured first because the AppUtils calls below take the activity.
        activity = getActivity();
        dialog = AppUtils.createDialog(activity);
        // The content view must be set before findViewById can find rv, header and layout_parent
        // in the dialog.
        dialog.setContentView(R.layout.dialog_recycler_view_margin_large);
        dialog.show();
        settingsList = dialog.findViewById(R.id.rv);

        AppUtils.setupHeader(
                activity,
                dialog.findViewById(R.id.header),
                R.drawable.ic_arrow_left,
                new CloseClickListener(this),
                getString(R.string.settings)
        );

        AppUtils.applyBackground(
                activity,
                dialog.findViewById(R.id.layout_parent)
        );

        // Rows 0 and 4 are the only ones with no icon, an empty summary and the fourth argument
        // true; rows 2 and 3 alone pass true as the sixth argument, with the stored flag as the
        // seventh for their checked state.
        settingItems.add(new SettingItem(0, getString(R.string.camera), "", true, false, false, false));
        // The summary is the label of the stored white balance, as mapped by
        // getWhiteBalanceSummary.
        settingItems.add(new SettingItem(R.drawable.ic_brightness, getString(R.string.white_balance), getWhiteBalanceSummary(), false, false, false, false));
        settingItems.add(new SettingItem(R.drawable.ic_volume, getString(R.string.camera_sound), getString(R.string.camera_sound_info), false, false, true, CameraController.isEnableCameraAudio(activity)));
        settingItems.add(new SettingItem(R.drawable.ic_gesture_press, getString(R.string.gesture_double_tap),getString(R.string.double_tap_info),false,false,true, CameraController.isEnableDoubleTap(activity)));
        settingItems.add(new SettingItem(0, getString(R.string.file), "", true, false, false, false));
        settingItems.add(new SettingItem(R.drawable.ic_folder, getString(R.string.saved_location), AppUtils.getSavedLocation(activity), false, false, false, false));
        settingItems.add(new SettingItem(R.drawable.ic_file, getString(R.string.file_name_format), AppUtils.getFileNameFormat(activity), false, false, false, false));
        // Rows 7 and 8 begin with the calculating text; their real summaries depend on the size
        // loads started at the end of this method.
        settingItems.add(new SettingItem(R.drawable.ic_trash, getString(R.string.delete_all_files), getString(R.string.calculating), false, false, false, false));
        settingItems.add(new SettingItem(R.drawable.ic_broom, getString(R.string.clear_cache), getString(R.string.calculating), false, false, false, false));

        adapter = new SettingsAdapter(activity, settingItems);
        // Routes row taps to onItemClick, where the tap position selects the case.
        adapter.itemClickListener = this;

        settingsList.setLayoutManager(new LinearLayoutManager(activity));
        settingsList.setAdapter(adapter);

        // Started only after the adapter is attached, with indices 7 and 8 matching the delete-all
        // and clear-cache rows; each call runs on its own new thread.
        loadAllFilesSize(this, 7);
        loadCacheFilesSize(this, 8);

        return dialog;
    }

    /** For the framework, which re-creates a shown dialog through it; onCreate then closes it. */
    public CameraSettingsFragment() {
        // Passes null, so camera is null for an instance the framework creates.
        this(null);
    }

    public CameraSettingsFragment(Camera camera) {
        this.camera = camera;
    }

    @Override
    public void onItemClick(View view, int position) {
        // position is the row index in settingItems; header rows 0 and 4 have no case, so taps on
        // them do nothing.
        switch (position) {
            case 1:
                ActionSheet dialogWhiteBalance = new ActionSheet(activity);
                dialogWhiteBalance.setTitle(activity.getString(R.string.white_balance));

                // params is read once when the sheet opens and is shared by every action listener
                // below, so a later pick in the same sheet compares against the values last set on
                // it.
                final Camera.Parameters params = camera.getParameters();
                final List<String> supportedWhiteBalancesList = params.getSupportedWhiteBalance();

                // With a null or empty list no actions are added and the sheet shows only its
                // title.
                if (supportedWhiteBalancesList != null && supportedWhiteBalancesList.size() > 0) {
                    // Eight fixed Camera.Parameters white balance values paired with their labels;
                    // this order becomes the order of the actions.
                    ArrayList<ValueInfo> whiteBalanceArray = new ArrayList<>();
                    whiteBalanceArray.add(new ValueInfo(activity.getString(R.string.white_balance_auto), "auto"));
                    whiteBalanceArray.add(new ValueInfo(activity.getString(R.string.white_balance_cloudy_daylight), "cloudy-daylight"));
                    whiteBalanceArray.add(new ValueInfo(activity.getString(R.string.white_balance_daylight), "daylight"));
                    whiteBalanceArray.add(new ValueInfo(activity.getString(R.string.white_balance_fluorescent), "fluorescent"));
                    whiteBalanceArray.add(new ValueInfo(activity.getString(R.string.white_balance_incandescent), "incandescent"));
                    whiteBalanceArray.add(new ValueInfo(activity.getString(R.string.white_balance_shade), "shade"));
                    whiteBalanceArray.add(new ValueInfo(activity.getString(R.string.white_balance_twilight), "twilight"));
                    whiteBalanceArray.add(new ValueInfo(activity.getString(R.string.white_balance_warm_fluorescent), "warm-fluorescent"));

                    for (ValueInfo item : whiteBalanceArray) {
                        // Only values the camera reports are offered; e.g. if it supports just
                        // auto and daylight, the sheet has two actions.
                        if (supportedWhiteBalancesList.contains(item.value)) {
                            dialogWhiteBalance.addAction(item.name, new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // The pick is stored under the back or front key according to
                                    // which camera is in use, before anything is applied to the
                                    // camera.
                                    AppUtils.saveString(activity, CameraController.isUseBackCamera(activity) ? "WHITE_BALANCE_CAMERA_BACK" : "WHITE_BALANCE_CAMERA_FRONT", item.value);

                                    String whiteBalance = params.getWhiteBalance();
                                    String saveWhiteBalance = CameraController.getWhiteBalance(activity);

                                    // Example: params holds auto, the user picks daylight and
                                    // CameraController.getWhiteBalance then returns daylight; the
                                    // values differ and daylight is supported, so it is set on the
                                    // camera and the row shows the daylight label. Picking the
                                    // value params already holds saves it but changes neither
                                    // camera nor row.
                                    if (whiteBalance != null && !whiteBalance.equals(saveWhiteBalance)) {
                                        // apply the saved value only when the camera supports it
                                        List<String> supportedWhiteBalances = params.getSupportedWhiteBalance();
                                        if (supportedWhiteBalances != null && supportedWhiteBalances.indexOf(saveWhiteBalance) >= 0) {
                                            params.setWhiteBalance(saveWhiteBalance);
                                            camera.setParameters(params);

                                            // The row summary refreshes only in this branch, after
                                            // the new parameters were passed to the camera.
                                            settingItems.get(position).summary = getWhiteBalanceSummary();
                                            adapter.refreshItem(position);
                                        }
                                    }
                                }
                            }, !item.value.equals(CameraController.getWhiteBalance(activity)));
                        }
                    }
                }
                // Shown even when no actions were added.
                dialogWhiteBalance.show();

                break;
            case 2:
                // The row, the stored CAMERA_AUDIO flag and the shutter call all come from
                // isEnableCameraAudio; the first two negate the value read before saveBoolean
                // runs, and the shutter call reads it after the save.
                settingItems.get(position).checked = !CameraController.isEnableCameraAudio(activity);
                adapter.refreshItem(position);

                AppUtils.saveBoolean(activity, "CAMERA_AUDIO", !CameraController.isEnableCameraAudio(activity));

                // Filled for the camera ID from CameraController to learn whether the device
                // allows the shutter sound to be turned off.
                Camera.CameraInfo info = new Camera.CameraInfo();
                Camera.getCameraInfo(CameraController.getCameraID(activity), info);

                // Skipped where canDisableShutterSound is false, as the Android Camera API will
                // not disable the sound there, and when no Camera was passed in.
                if (info.canDisableShutterSound && camera != null) {
                    camera.enableShutterSound(CameraController.isEnableCameraAudio(activity));
                }

                break;
            case 3:
                // Same pattern as the sound row: the row and the DOUBLE_TAP flag both get the
                // negation of isEnableDoubleTap read before the save; nothing is applied to the
                // camera.
                settingItems.get(position).checked = !CameraController.isEnableDoubleTap(activity);
                adapter.refreshItem(position);

                AppUtils.saveBoolean(activity, "DOUBLE_TAP", !CameraController.isEnableDoubleTap(activity));

                break;

            case 5:
                // On Android 11 (API level R) and above the row only shows a not-supported toast;
                // return leaves onItemClick without opening the picker.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    AppUtils.showToast(activity, getString(R.string.feature_not_support));
                    return;
                }

                // The file browser opens only when AppUtils.canShowFragment returns true for its tag.
                if (AppUtils.canShowFragment(getChildFragmentManager(), FileBrowserFragment.class.getSimpleName())) {
                    // The listener writes SAVED_LOCATION and the row summary with the same path,
                    // so the row shows exactly what was stored.
                    FileBrowserFragment picker = new FileBrowserFragment(new FileSelectListener() {
                        @Override
                        public void onFileSelected(File file) {
                            // Example: with spaceCheckEnabled false, a folder such as /sdcard/My
                            // Photos is refused with a toast; with it true, that path is saved as
                            // is.
                            if (!spaceCheckEnabled && file.getPath().contains(" ")) {
                                AppUtils.showToast(activity, getString(R.string.folder_name_cannot_contain_space));
                            } else {
                                AppUtils.saveString(activity, "SAVED_LOCATION", file.getPath());
                                settingItems.get(position).summary = file.getPath();
                                adapter.refreshItem(position);
                            }
                        }
                    });
                    // Folder mode: the saved location is a folder, which only this mode can select.
                    picker.mode = 1;
                    // Shown through the child fragment manager under the same tag that
                    // canShowFragment was given.
                    picker.show(getChildFragmentManager(), FileBrowserFragment.class.getSimpleName());
                }

                break;
            case 6:
                // Two fixed file name patterns are offered; each action stores its literal pattern
                // under FILE_NAME_FORMAT and copies the same string into the row summary.
                ActionSheet dialogFileNameFormat = new ActionSheet(activity);
                dialogFileNameFormat.setTitle(getString(R.string.file_name_format));
                // The third argument is false only for the pattern that AppUtils.getFileNameFormat
                // returns when the sheet is built.
                dialogFileNameFormat.addAction("yyyyMMdd_kkmmss", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        AppUtils.saveString(activity, "FILE_NAME_FORMAT", "yyyyMMdd_kkmmss");
                        settingItems.get(position).summary = "yyyyMMdd_kkmmss";
                        adapter.refreshItem(position);
                    }
                }, !AppUtils.getFileNameFormat(activity).equals("yyyyMMdd_kkmmss"));
                dialogFileNameFormat.addAction("ddMMyyyy_kkmmss", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        AppUtils.saveString(activity, "FILE_NAME_FORMAT", "ddMMyyyy_kkmmss");
                        settingItems.get(position).summary = "ddMMyyyy_kkmmss";
                        adapter.refreshItem(position);
                    }
                }, !AppUtils.getFileNameFormat(activity).equals("ddMMyyyy_kkmmss"));

                dialogFileNameFormat.show();

                break;

            case 7:
                // Nothing is deleted here; DeleteAllClickListener does the work, holding this
                // dialog to dismiss it and position to update the row.
                final ConfirmDialog confirmDeleteFileAll = new ConfirmDialog(activity);
                confirmDeleteFileAll.init();
                confirmDeleteFileAll.showConfirm(
                        getString(R.string.confirm_delete_file_all),
                        getString(R.string.cancel),
                        getString(R.string.ok),
                        new DeleteAllClickListener(this, confirmDeleteFileAll, position)
                );

                break;
            case 8:
                // Unlike delete-all there is no confirmation: the row switches to the deleting
                // text at once and CacheClearTask empties the external cache on a new thread.
                settingItems.get(position).summary = getString(R.string.deleting);
                adapter.refreshItem(position);
                new Thread(new CacheClearTask(this, position)).start();

                break;
        }
    }

    /**
     * Maps the stored white balance value to its label; default shares the auto branch, so any
     * value other than the seven others named is shown with the auto label.
     */
    public final String getWhiteBalanceSummary() {
        String whiteBalanceValue = CameraController.getWhiteBalance(activity);
        switch (whiteBalanceValue) {
            default:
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
        }
    }

    /**
     * Starts CacheFileSizeTask for the given row on a fresh thread; called from onCreateDialog
     * with 7 and again from DeleteFilesUiCallback after deletion.
     */
    public static void loadAllFilesSize(CameraSettingsFragment fragment, int index) {
        new Thread(new CacheFileSizeTask(fragment, index)).start();
    }

    /**
     * Starts ExternalCacheSizeTask on a new thread for the given row.
     */
    public static void loadCacheFilesSize(CameraSettingsFragment fragment, int index) {
        // Called from onCreateDialog with 8 and again from CacheClearUiCallback once the cache is
        // cleared.
        new Thread(new ExternalCacheSizeTask(fragment, index)).start();
    }
}
