/*
 * Shows the camera effects as a three-column grid in a dialog with a header and an ad slot, and
 * applies the tapped effect to the main activity. onCreateDialog inflates the layout, checks that
 * each needed view is present, wires the header's back and clear icons and fills the grid. onStart
 * then loads the ad into the slot that onCreateDialog bound. Applying and clearing both go through
 * MainActivity.applyEffect with the listener's activity, then close the dialog.
 */
package app.camera.settings;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import app.camera.effect.EffectAdapter;
import app.ui.picker.EffectPickerBinding;
import app.res.listener.ItemClickListener;
import app.util.AppUtils;

import com.bellatia.smartcamera.MainActivity;
import com.bellatia.smartcamera.R;
import com.bellatia.smartcamera.callback.OnEffectPickerListener;
import com.bellatia.smartcamera.model.EffectParentInfo;
import com.bellatia.smartcamera.util.EffectsUtils;

import java.util.ArrayList;

public class EffectPickerDialog extends DialogFragment
        implements ItemClickListener {
    /**
     * The effect active when the picker opens; the adapter receives it and the clear icon's
     * enabled state follows it.
     */
    public final EffectParentInfo selectedEffect;
    /**
     * Must be a MainActivity.EffectCallback, since item taps and the clear icon both cast it to
     * reach the main activity.
     */
    public final OnEffectPickerListener listener;
    public Activity activity;
    /**
     * Set in onCreateDialog; onStart reads layoutAd from it, so onCreateDialog must have run
     * first.
     */
    public EffectPickerBinding views;
    /**
     * Grid contents in adapter order, so a clicked position indexes this list directly.
     */
    public ArrayList<EffectParentInfo> effects;

    /** For the framework, which re-creates a shown dialog through it; onCreate then closes it. */
    public EffectPickerDialog() {
        this(null, null);
    }

    /**
     * selectedEffect may be null when no effect is active, which disables the clear icon.
     */
    public EffectPickerDialog(EffectParentInfo selectedEffect, OnEffectPickerListener listener) {
        super();
        this.selectedEffect = selectedEffect;
        this.listener = listener;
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

    @Override
    public void onStart() {
        super.onStart();
        AppUtils.loadAd(activity, views.layoutAd);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedState) {
        // Kept in a field because onStart also needs it to load the ad.
        activity = getActivity();
        Dialog dlg = AppUtils.createDialog(activity);
        View v = dlg.getLayoutInflater().inflate(R.layout.dialog_effect_picker, null, false);
        View header = v.findViewById(R.id.header);
        // Each required view is checked here so a layout lacking one fails at once, naming the
        // missing ID.
        if (header == null) {
            throw new NullPointerException("Missing required view with ID: header");
        }
        FrameLayout layoutAd = v.findViewById(R.id.layout_ad);
        if (layoutAd == null) {
            throw new NullPointerException("Missing required view with ID: layoutAd");
        }
        LinearLayout layoutParent = v.findViewById(R.id.layout_parent);
        if (layoutParent == null) {
            throw new NullPointerException("Missing required view with ID: layoutParent");
        }
        RecyclerView rv = v.findViewById(R.id.rv);
        if (rv == null) {
            throw new NullPointerException("Missing required view with ID: rv");
        }
        // The inflated root must be a LinearLayout, or this cast throws.
        views = new EffectPickerBinding((LinearLayout) v, header, layoutAd, layoutParent, rv);
        dlg.setContentView(views.root);
        dlg.show();
        ImageView iv = views.header.findViewById(R.id.iv_right);
        AppUtils.setupHeader(activity, views.header, R.drawable.ic_arrow_left, new DismissClickListener(this), R.drawable.ic_block, new ClearEffectClickListener(this), getString(R.string.choose_effect));
        // The right header icon is the clear button; with no effect active there is nothing to
        // clear.
        iv.setEnabled(selectedEffect != null);
        AppUtils.updateEnabledState(iv);
        AppUtils.applyBackground(activity, views.layoutParent);

        effects = EffectsUtils.getListEffectsParent(activity);

        // Item width for three columns with padding around and between them
        int size = (AppUtils.getScreenWidth(activity) - getResources().getDimensionPixelSize(R.dimen.padding_normal) * 4) / 3;
        // For example, a 1080-pixel screen with 16-pixel padding gives (1080 - 64) / 3 = 338
        // pixels per item; integer division drops any remainder.
        EffectAdapter adapter = new EffectAdapter(activity, effects, selectedEffect, size);
        adapter.listener = this;
        views.recyclerView.setLayoutManager(new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL));
        views.recyclerView.setAdapter(adapter);
        return dlg;
    }

    @Override
    public void onItemClick(View view, int pos) {
        // The adapter was built from the same effects list, so pos maps straight to the tapped
        // effect.
        MainActivity.applyEffect(((MainActivity.EffectCallback) listener).mainActivity, effects.get(pos), false);
        dismiss();
    }

    @Override
    public void onItemLongClick(View view, int pos) {
    }
}
