package com.bellatia.smartcamera.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.desasdk.ads.AdmobAds;
import com.desasdk.callback.OnItemClickListener;
import com.desasdk.helper.AlphaHelper;
import com.desasdk.helper.AnimationHelper;
import com.desasdk.helper.HeaderHelper;
import com.desasdk.helper.ThemeHelper;
import com.desasdk.util.DialogUtils;
import com.desasdk.util.ScreenUtils;
import com.bellatia.smartcamera.R;
import com.bellatia.smartcamera.adapter.EffectParentAdapter;
import com.bellatia.smartcamera.callback.OnEffectPickerListener;
import com.bellatia.smartcamera.databinding.DialogEffectPickerBinding;
import com.bellatia.smartcamera.model.EffectParentInfo;
import com.bellatia.smartcamera.util.EffectsUtils;

import java.util.ArrayList;

/**
 * Lets the user pick an effect group from a three-column grid. It reports the chosen group to the
 * listener, or null when the user clears the effect, and then closes.
 */
public class DialogEffectPicker extends DialogFragment implements OnItemClickListener {
    private final EffectParentInfo currentEffectParentInfo;
    private final OnEffectPickerListener onEffectPickerListener;
    private DialogEffectPickerBinding binding;
    private Activity activity;
    private ArrayList<EffectParentInfo> listData;

    public DialogEffectPicker(EffectParentInfo currentEffectInfo, OnEffectPickerListener onEffectPickerListener) {
        this.currentEffectParentInfo = currentEffectInfo;
        this.onEffectPickerListener = onEffectPickerListener;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        activity = getActivity();
        Dialog dialog = DialogUtils.getNewDialog(activity);
        binding = DialogEffectPickerBinding.inflate(dialog.getLayoutInflater());
        dialog.setContentView(binding.getRoot());
        dialog.show();

        initUI();
        initTheme();
        initData();

        AdmobAds.loadAdmobBannerFill(activity, binding.layoutAd, getString(R.string.ads_id_banner_effect_picker));
        return dialog;
    }

    private void initUI() {
        ImageView ivRemove = binding.header.findViewById(R.id.iv_right);
        HeaderHelper.setup(activity, binding.header,
                R.drawable.ic_arrow_left, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        AnimationHelper.setAnimationClick(v);
                        dismiss();
                    }

                }, R.drawable.ic_block, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A null selection means "no effect". This button is only enabled when an
                        // effect is already applied.
                        onEffectPickerListener.onSelected(null);
                        dismiss();
                    }

                }, getString(R.string.choose_effect));

        // Removing only makes sense when an effect is set. AlphaHelper then dims the icon to match
        // its enabled state.
        ivRemove.setEnabled(currentEffectParentInfo != null);
        AlphaHelper.setAlpha(ivRemove);
    }

    private void initTheme() {
        ThemeHelper.setBackground(activity, binding.layoutParent);
    }

    private void initData() {
        listData = EffectsUtils.getListEffectsParent(activity);
        int spaceItem = getResources().getDimensionPixelSize(R.dimen.padding_normal);
        // Four gaps are subtracted: two screen edges and two between the three columns. For
        // example, a width of 1080 with a spacing of 16 gives (1080 - 64) / 3 = 338 per cell.
        int itemSize = (ScreenUtils.getScreenWidth(activity) - (spaceItem * 4)) / 3;
        EffectParentAdapter adapter = new EffectParentAdapter(activity, listData, currentEffectParentInfo, itemSize);
        adapter.setOnItemClickListener(this);
        binding.rv.setLayoutManager(new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL));
        binding.rv.setAdapter(adapter);
    }

    @Override
    public void onItemClick(View view, int position) {
        // The position indexes the same list that was handed to the adapter, so the two stay
        // aligned.
        onEffectPickerListener.onSelected(listData.get(position));
        dismiss();
    }

    @Override
    public void onItemLongClick(View view, int position) {

    }
}
