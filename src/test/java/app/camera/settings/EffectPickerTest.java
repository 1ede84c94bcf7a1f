/*
 * Drives MainActivity's effect picker and the separate DialogEffectPicker through their rows and
 * header buttons, idling the main looper after each click so dismissals and results land.
 * openPicker opens the picker from the effects button and fetches it by tag, returning null if it
 * is not there. The first test walks through pick, reopen, back and clear on MainActivity's
 * selectedEffect. The second gives DialogEffectPicker a current effect and collects what its
 * listener reports, including null for a clear. row and text come from SettingsTest.
 */
package app.camera.settings;

import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.bellatia.smartcamera.MainActivity;
import com.bellatia.smartcamera.R;
import com.bellatia.smartcamera.dialog.DialogEffectPicker;
import com.bellatia.smartcamera.model.EffectParentInfo;
import com.bellatia.smartcamera.util.EffectsUtils;
import com.squareup.picasso.PicassoProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

import static app.camera.settings.SettingsTest.row;
import static app.camera.settings.SettingsTest.text;
import static org.junit.Assert.*;

/**
 * The effect picker that MainActivity's effects button opens, and its twin DialogEffectPicker. A
 * tall screen keeps all twelve cells laid out.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w320dp-h900dp")
public class EffectPickerTest {
    /**
     * The expected label of each cell, by adapter position 0 to 11.
     */
    static final String[] NAMES = {"Magic skin", "Black & white", "Light color", "Lomo", "Sketch", "Dark color",
            "Vintage", "Negative", "Colorful", "Distortion", "Sepia", "Blur"};

    static EffectPickerDialog openPicker(MainActivity activity) {
        // Clicking the effects button shows the picker; idling lets the fragment transaction and
        // layout run before the lookup.
        activity.viewBinding.ivEffects.performClick();
        ShadowLooper.idleMainLooper();
        return (EffectPickerDialog) activity.getSupportFragmentManager().findFragmentByTag("EffectPickerDialog");
    }

    @Test
    public void pickerAppliesClearsAndCloses() {
        MainActivity activity = SettingsTest.startMain();
        FragmentManager fm = activity.getSupportFragmentManager();
        EffectPickerDialog picker = openPicker(activity);
        RecyclerView rv = picker.views.recyclerView;
        // Three columns over twelve items.
        assertEquals(3, ((StaggeredGridLayoutManager) rv.getLayoutManager()).getSpanCount());
        assertEquals(12, rv.getAdapter().getItemCount());
        for (int i = 0; i < NAMES.length; i++) {
            assertEquals(NAMES[i], text(row(rv, i), R.id.tv));
            assertTrue(row(rv, i).findViewById(R.id.layout_parent).isEnabled());
        }
        // With no effect chosen, the clear button in the header is disabled.
        assertFalse(picker.views.header.findViewById(R.id.iv_right).isEnabled());

        // Picking a cell applies that effect by position and closes the picker.
        row(rv, 3).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(3, activity.selectedEffect.position());
        assertNull(fm.findFragmentByTag("EffectPickerDialog"));

        // The current effect is disabled; back closes and keeps it.
        picker = openPicker(activity);
        View current = row(picker.views.recyclerView, 3).findViewById(R.id.layout_parent);
        assertFalse(current.isEnabled());
        // A disabled row is also faded, to about 0.3 alpha.
        assertEquals(0.3f, current.getAlpha(), 0.01f);
        assertTrue(row(picker.views.recyclerView, 4).findViewById(R.id.layout_parent).isEnabled());
        // Its row, reused for another effect, is enabled again.
        picker.views.recyclerView.getAdapter().bindViewHolder(picker.views.recyclerView.findViewHolderForAdapterPosition(3), 4);
        // Binding also restores alpha 1 along with enabled, so a recycled holder never keeps the
        // fade.
        assertTrue(current.isEnabled());
        assertEquals(1f, current.getAlpha(), 0.01f);
        // iv_left is the back button; it closes the picker without touching selectedEffect.
        picker.views.header.findViewById(R.id.iv_left).performClick();
        ShadowLooper.idleMainLooper();
        assertNull(fm.findFragmentByTag("EffectPickerDialog"));
        assertEquals(3, activity.selectedEffect.position());

        picker = openPicker(activity);
        // Now that an effect is set, the clear button is enabled; clicking it sets selectedEffect
        // to null and closes the picker.
        View clear = picker.views.header.findViewById(R.id.iv_right);
        assertTrue(clear.isEnabled());
        clear.performClick();
        ShadowLooper.idleMainLooper();
        assertNull(activity.selectedEffect);
        assertNull(fm.findFragmentByTag("EffectPickerDialog"));
    }

    @Test
    public void twinReportsPickAndClear() {
        // A plain FragmentActivity does not go through startMain, so Picasso's provider is set up
        // here as well.
        Robolectric.setupContentProvider(PicassoProvider.class);
        ActivityController<FragmentActivity> controller = Robolectric.buildActivity(FragmentActivity.class).setup();
        FragmentActivity activity = controller.get();
        FragmentManager fm = activity.getSupportFragmentManager();
        // Each entry is passed as the current effect, and reports are compared by position().
        ArrayList<EffectParentInfo> effects = EffectsUtils.getListEffectsParent(activity);
        final List<EffectParentInfo> reported = new ArrayList<>();

        // reported::add is the listener, so each report lands in the list in order.
        new DialogEffectPicker(effects.get(2), reported::add).show(fm, "picker");
        ShadowLooper.idleMainLooper();
        // The grid is found in the latest dialog by R.id.rv; cell 5 reports the effect at position
        // 5.
        row(ShadowDialog.getLatestDialog().findViewById(R.id.rv), 5).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(5, reported.get(0).position());
        assertNull(fm.findFragmentByTag("picker"));

        new DialogEffectPicker(effects.get(5), reported::add).show(fm, "picker");
        ShadowLooper.idleMainLooper();
        // Clear reports null, which the list keeps as its second entry.
        ShadowDialog.getLatestDialog().findViewById(R.id.iv_right).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(2, reported.size());
        assertNull(reported.get(1));
        assertNull(fm.findFragmentByTag("picker"));

        // Re-created with its activity, the picker has no listener left and closes.
        new DialogEffectPicker(effects.get(5), reported::add).show(fm, "picker");
        ShadowLooper.idleMainLooper();
        // recreate destroys the activity and builds a new one, and the check then reads the new
        // activity's fragment manager.
        controller.recreate();
        ShadowLooper.idleMainLooper();
        assertNull(controller.get().getSupportFragmentManager().findFragmentByTag("picker"));
    }
}
