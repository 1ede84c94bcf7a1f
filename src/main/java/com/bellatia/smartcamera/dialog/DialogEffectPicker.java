/*
 * Shows the available effects in a three-column grid and reports the user's pick to the listener
 * given at construction, then closes. onCreateDialog builds the dialog. Then initUI wires the
 * header, initTheme sets the background and initData fills the grid. A tapped cell is looked up in
 * the same list the adapter was given. The header's remove button reports null instead, and the
 * back button closes without reporting anything.
 */
package com.bellatia.smartcamera.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import app.camera.effect.EffectAdapter;
import app.res.listener.ItemClickListener;
import app.util.AppUtils;

import com.bellatia.smartcamera.R;
import com.bellatia.smartcamera.callback.OnEffectPickerListener;
import com.bellatia.smartcamera.databinding.DialogEffectPickerBinding;
import com.bellatia.smartcamera.model.EffectParentInfo;
import com.bellatia.smartcamera.util.EffectsUtils;

import java.util.ArrayList;

public class DialogEffectPicker extends DialogFragment implements ItemClickListener {
    /**
     * Effect currently applied, or null when none; it decides whether the remove button is enabled
     * and is handed to the adapter.
     */
    private final EffectParentInfo currentEffectParentInfo;
    private final OnEffectPickerListener onEffectPickerListener;
    private DialogEffectPickerBinding binding;
    private Activity activity;
    private ArrayList<EffectParentInfo> listData;

    /** For the framework, which re-creates a shown dialog through it; onCreate then closes it. */
    public DialogEffectPicker() {
        this(null, null);
    }

    public DialogEffectPicker(EffectParentInfo currentEffectInfo, OnEffectPickerListener onEffectPickerListener) {
        this.currentEffectParentInfo = currentEffectInfo;
        this.onEffectPickerListener = onEffectPickerListener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Re-created by the framework: the listener did not survive, so the dialog closes unbuilt.
        if (savedInstanceState != null) {
            setShowsDialog(false);
            dismiss();
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        activity = getActivity();
        Dialog dialog = AppUtils.createDialog(activity);
        binding = DialogEffectPickerBinding.inflate(dialog.getLayoutInflater());
        dialog.setContentView(binding.getRoot());
        dialog.show();

        // These run after the inflate above because initUI and initData read views through
        // binding, which is null until then.
        initUI();
        initTheme();
        initData();

        AppUtils.loadAd(activity, binding.layoutAd);
        return dialog;
    }

    private void initUI() {
        ImageView ivRemove = binding.header.findViewById(R.id.iv_right);
        AppUtils.setupHeader(activity, binding.header,
                R.drawable.ic_arrow_left, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        AppUtils.animateClick(v);
                        dismiss();
                    }

                }, R.drawable.ic_block, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Null tells the listener the effect is cleared rather than replaced.
                        onEffectPickerListener.onSelected(null);
                        dismiss();
                    }

                }, getString(R.string.choose_effect));

        // Removing only makes sense when an effect is set. updateEnabledState then dims the icon
        // to match its enabled state.
        ivRemove.setEnabled(currentEffectParentInfo != null);
        AppUtils.updateEnabledState(ivRemove);
    }

    private void initTheme() {
        AppUtils.applyBackground(activity, binding.layoutParent);
    }

    private void initData() {
        listData = EffectsUtils.getListEffectsParent(activity);
        int spaceItem = getResources().getDimensionPixelSize(R.dimen.padding_normal);
        // Four spacings come off the screen width and the rest is split across the three grid
        // columns, with integer division truncating; e.g. a width of 1080 and spacing of 16 give
        // (1080 - 64) / 3 = 338 pixels per cell.
        int itemSize = (AppUtils.getScreenWidth(activity) - (spaceItem * 4)) / 3;
        EffectAdapter adapter = new EffectAdapter(activity, listData, currentEffectParentInfo, itemSize);
        adapter.listener = this;
        // The three spans here must match the divisor of three used for itemSize.
        binding.rv.setLayoutManager(new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL));
        binding.rv.setAdapter(adapter);
    }

    @Override
    public void onItemClick(View view, int position) {
        // position indexes listData directly because the adapter was built on that same list.
        onEffectPickerListener.onSelected(listData.get(position));
        dismiss();
    }

    @Override
    public void onItemLongClick(View view, int position) {

    }
}
