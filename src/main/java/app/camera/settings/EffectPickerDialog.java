package app.camera.settings;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import app.camera.effect.EffectAdapter;
import app.camera.ui.listener.EffectPickerListener;
import app.camera.ui.model.EffectItem;
import app.ui.picker.EffectPickerBinding;
import app.res.recycler.ItemClickListener;
import lib.common.util.AppUtils;

import com.bellatia.smartcamera.MainActivity;
import com.bellatia.smartcamera.R;

import java.util.ArrayList;

/**
 * Shows a three-column grid of twelve effects, with the current selection handed to the adapter,
 * and reports picks through MainActivity.
 */
public class EffectPickerDialog extends b.h.d.c_2
        implements ItemClickListener {
    public final EffectItem selectedEffect;
    public final EffectPickerListener listener;
    public Activity activity;
    public EffectPickerBinding views;
    public ArrayList<EffectItem> effects;

    /**
     * selItem may be null when no effect is active, which disables the clear icon.
     */
    public EffectPickerDialog(EffectItem selItem, EffectPickerListener lis) {
        super();
        selectedEffect = selItem;
        listener = lis;
    }

    @Override
    public void J() {
        AppUtils.loadAd(activity, views.layoutAd);
        F = true;
    }

    @Override
    public Dialog g(Bundle savedState) {
        activity = q();
        Dialog dlg = AppUtils.createDialog(activity);
        View v = dlg.getLayoutInflater().inflate(R.layout.dialog_effect_picker, null, false);
        // Each child is checked by ID so a layout change fails here with the missing ID named.
        View header = v.findViewById(R.id.header);
        if (header == null) {
            throw new NullPointerException("Missing required view with ID: header");
        }
        FrameLayout layoutAd = (FrameLayout) v.findViewById(R.id.layout_ad);
        if (layoutAd == null) {
            throw new NullPointerException("Missing required view with ID: layoutAd");
        }
        LinearLayout layoutParent = (LinearLayout) v.findViewById(R.id.layout_parent);
        if (layoutParent == null) {
            throw new NullPointerException("Missing required view with ID: layoutParent");
        }
        RecyclerView rv = (RecyclerView) v.findViewById(R.id.rv);
        if (rv == null) {
            throw new NullPointerException("Missing required view with ID: rv");
        }
        // The layout's top-level view must be a LinearLayout, or this cast throws.
        views = new EffectPickerBinding((LinearLayout) v, header, layoutAd, layoutParent, rv);
        dlg.setContentView(views.root);
        dlg.show();
        ImageView iv;
        iv = views.header.findViewById(R.id.iv_right);
        AppUtils.setupHeader(activity, views.header, R.drawable.ic_arrow_left, new DismissClickListener(this), R.drawable.ic_block, new ClearEffectClickListener(this), a(R.string.choose_effect));
        // iv_right gets ic_block and the clear listener; with no selection there is nothing to
        // clear.
        iv.setEnabled(selectedEffect != null);
        // Runs after setEnabled so it reflects the new state.
        AppUtils.applyEnabledState(iv);
        AppUtils.adjustDialogLayout(activity, views.layoutParent);

        Context context = activity;
        ArrayList<EffectItem> effLst = new ArrayList<>();
        // Ids run 0 to 11 in list order, so each id equals its list position; inserting mid-list
        // shifts every later id.
        byte id = 0;
        effLst.add(new EffectItem(id, context.getString(R.string.effect_magic_skin), R.drawable.effect_magic_skin));
        id++; // 1
        effLst.add(new EffectItem(id, context.getString(R.string.black_white), R.drawable.effect_black_white));
        id++; // 2
        effLst.add(new EffectItem(id, context.getString(R.string.effect_light_color), R.drawable.effect_light_color));
        id++; // 3
        effLst.add(new EffectItem(id, "Lomo", R.drawable.effect_lomo));
        id++; // 4
        effLst.add(new EffectItem(id, context.getString(R.string.effect_sketch), R.drawable.effect_sketch));
        id++; // 5
        effLst.add(new EffectItem(id, context.getString(R.string.effect_dark_color), R.drawable.effect_dark_color));
        id++; // 6
        effLst.add(new EffectItem(id, context.getString(R.string.effect_vintage), R.drawable.effect_vintage));
        id++; // 7
        effLst.add(new EffectItem(id, context.getString(R.string.negative), R.drawable.effect_negative));
        id++; // 8
        effLst.add(new EffectItem(id, context.getString(R.string.effect_colorful), R.drawable.effect_colorful));
        id++; // 9
        effLst.add(new EffectItem(id, context.getString(R.string.effect_distortion), R.drawable.effect_distortion));
        id++; // 10
        effLst.add(new EffectItem(id, context.getString(R.string.sepia), R.drawable.effect_sepia));
        id++; // 11
        effLst.add(new EffectItem(id, context.getString(R.string.blur), R.drawable.effect_blur));
        effects = effLst;

        // Item width for three columns with padding around and between them
        int size = (AppUtils.getScreenWidth(activity) - y().getDimensionPixelSize(R.dimen.padding_normal) * 4) / 3;
        // Example: screen 1080 px, padding 16 px gives (1080 - 64) / 3 = 338 px, the remainder
        // dropped by integer division.
        EffectAdapter adapter = new EffectAdapter(activity, effects, selectedEffect, size);
        adapter.listener = this;
        // Three spans match the three-column width above; change both together.
        views.recyclerView.setLayoutManager(new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL));
        views.recyclerView.setAdapter(adapter);
        return dlg;
    }

    @Override
    public void onItemClick(View view, int pos) {
        // pos indexes effects directly, so the adapter must keep the list order; the listener cast
        // has the same requirement as the clear button.
        MainActivity.applyEffect(((MainActivity.EffectCallback) listener).mainActivity, effects.get(pos), false);
        a(false, false);
    }

    @Override
    public void onItemLongClick(View view, int pos) {
    }
}
