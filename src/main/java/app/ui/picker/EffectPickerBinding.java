/*
 * Holds the effect picker's inflated views so the dialog can reach them without repeated lookups;
 * EffectPickerDialog builds it only after checking that each view exists.
 */
package app.ui.picker;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

public final class EffectPickerBinding {
    /**
     * The inflated layout root, which the dialog sets as its content view.
     */
    public final LinearLayout root;
    public final View header;
    public final FrameLayout layoutAd;
    public final LinearLayout layoutParent;
    public final RecyclerView recyclerView;

    public EffectPickerBinding(LinearLayout root, View header, FrameLayout layoutAd, LinearLayout layoutParent, RecyclerView recyclerView) {
        this.root = root;
        this.header = header;
        this.layoutAd = layoutAd;
        this.layoutParent = layoutParent;
        this.recyclerView = recyclerView;
    }
}
