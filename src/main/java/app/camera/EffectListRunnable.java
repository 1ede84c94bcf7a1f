/*
 * Builds the strip of filter previews for the effect group selected in the activity, once an image
 * has loaded into the holder's ImageView. The thumbnail is cut on the thread that runs this class,
 * and all view work is then posted to the UI thread. There it picks the group's config array,
 * inflates one 52dp child per config with a GL preview and a name, and wires clicks that switch
 * the camera filter and its intensity slider. It ends by applying the current filter index to the
 * camera view and restoring the panel and seek bar from the activity's flags.
 */
package app.camera;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.GradientDrawable;
import android.media.ThumbnailUtils;
import android.os.Handler;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.camera.filter.FilterPresets;
import app.util.AppUtils;

import com.bellatia.smartcamera.R;
import com.bellatia.smartcamera.view.ImageGLSurfaceView;

public class EffectListRunnable implements Runnable {
    public final ImageTarget holder;

    public EffectListRunnable(ImageTarget target) {
        holder = target;
    }

    @Override
    public void run() {
        // Scales and centre-crops the loaded bitmap to a square photo_effect_item pixels wide.
        // This runs on a background thread, and the cast requires the ImageView to hold a
        // BitmapDrawable.
        final Bitmap thumbnail = ThumbnailUtils.extractThumbnail(
                ((BitmapDrawable) holder.imageView.getDrawable()).getBitmap(),
                holder.activity.getResources().getDimensionPixelSize(R.dimen.photo_effect_item),
                holder.activity.getResources().getDimensionPixelSize(R.dimen.photo_effect_item));
        // Everything below touches views, so it runs on the UI thread. The final thumbnail is
        // shared by every child preview.
        holder.activity.activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The two backgrounds differ only in border colour: a 1dp dark border when normal,
                // and a 1dp opaque white border (Color.WHITE) when selected. Each is mutated, so that
                // setting one border leaves the other as it is.
                GradientDrawable normalBg = (GradientDrawable) holder.activity.getResources().getDrawable(R.drawable.bg_effect_child).mutate();
                GradientDrawable selectedBg = (GradientDrawable) holder.activity.getResources().getDrawable(R.drawable.bg_effect_child).mutate();
                normalBg.setStroke(AppUtils.dpToPx(holder.activity.activity, 1), AppUtils.getColor(holder.activity.activity, R.color.border_dark));
                selectedBg.setStroke(AppUtils.dpToPx(holder.activity.activity, 1), Color.WHITE);

                // Positions 0 to 10 each map to their own config array, and any other position,
                // such as 11, falls back to otherEffectConfigs. The label chain below uses the
                // same mapping, so the two chains must stay in step.
                holder.activity.filterKeys = holder.activity.selectedEffect.position() == 0 ? FilterPresets.effect0Configs :
                        holder.activity.selectedEffect.position() == 1 ? FilterPresets.effect1Configs :
                                holder.activity.selectedEffect.position() == 2 ? FilterPresets.effect2Configs :
                                        holder.activity.selectedEffect.position() == 3 ? FilterPresets.effect3Configs :
                                                holder.activity.selectedEffect.position() == 4 ? FilterPresets.effect4Configs :
                                                        holder.activity.selectedEffect.position() == 5 ? FilterPresets.effect5Configs :
                                                                holder.activity.selectedEffect.position() == 6 ? FilterPresets.effect6Configs :
                                                                        holder.activity.selectedEffect.position() == 7 ? FilterPresets.effect7Configs :
                                                                                holder.activity.selectedEffect.position() == 8 ? FilterPresets.effect8Configs :
                                                                                        holder.activity.selectedEffect.position() == 9 ? FilterPresets.effect9Configs :
                                                                                                holder.activity.selectedEffect.position() == 10 ? FilterPresets.effect10Configs :
                                                                                                        FilterPresets.otherEffectConfigs;

                // Removing the old group's children keeps child index j equal to config index j,
                // which the click handler's loop over getChildAt relies on.
                holder.activity.viewBinding.layoutEffectsChild.removeAllViews();
                for (int i = 0; i < holder.activity.filterKeys.length; i++) {
                    // An effectively final copy of i, so the listeners capture this child's index
                    // rather than the loop variable.
                    int clickedIndex = i;
                    View view = holder.activity.activity.getLayoutInflater().inflate(R.layout.item_effect_child_camera, null);
                    view.setBackground(normalBg);
                    // Every child shares the same two background instances; only the child whose
                    // index equals filterIndex starts highlighted.
                    if (i == holder.activity.filterIndex) {
                        view.setBackground(selectedBg);
                    }
                    RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(AppUtils.dpToPx(holder.activity.activity, 52), AppUtils.dpToPx(holder.activity.activity, 52));
                    // Only the first child has no top margin, so margin_normal falls between items
                    // and not above the first.
                    params.setMargins(0, i == 0 ? 0 : holder.activity.getResources().getDimensionPixelSize(R.dimen.margin_normal), 0, 0);
                    view.setLayoutParams(params);

                    ImageGLSurfaceView glView = view.findViewById(R.id.iv_GL);
                    // The thumbnail and filter can only be set once this child's GL surface
                    // exists, so both are deferred to the surface callback.
                    glView.setSurfaceCreatedCallback(new ImageGLSurfaceView.OnSurfaceCreatedCallback() {
                        @Override
                        public void surfaceCreated() {
                            glView.setImageBitmap(thumbnail);
                            glView.setFilterWithConfig(holder.activity.filterKeys[clickedIndex]);
                        }
                    });

                    TextView label = view.findViewById(R.id.tv);
                    // Indexing with i requires each names array to be at least as long as the
                    // matching config array, or this throws.
                    label.setText((holder.activity.selectedEffect.position() == 0 ? FilterPresets.effect0Names :
                            holder.activity.selectedEffect.position() == 1 ? FilterPresets.effect1Names :
                                    holder.activity.selectedEffect.position() == 2 ? FilterPresets.effect2Names :
                                            holder.activity.selectedEffect.position() == 3 ? FilterPresets.effect3Names :
                                                    holder.activity.selectedEffect.position() == 4 ? FilterPresets.effect4Names :
                                                            holder.activity.selectedEffect.position() == 5 ? FilterPresets.effect5Names :
                                                                    holder.activity.selectedEffect.position() == 6 ? FilterPresets.effect6Names :
                                                                            holder.activity.selectedEffect.position() == 7 ? FilterPresets.effect7Names :
                                                                                    holder.activity.selectedEffect.position() == 8 ? FilterPresets.effect8Names :
                                                                                            holder.activity.selectedEffect.position() == 9 ? FilterPresets.effect9Names :
                                                                                                    holder.activity.selectedEffect.position() == 10 ? FilterPresets.effect10Names :
                                                                                                            FilterPresets.otherEffectNames)[i]);

                    view.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View clickedView) {
                            // A new choice resets every child to normalBg, highlights the clicked
                            // one and switches the camera filter. The stored intensity for that
                            // config key defaults to 90; the camera takes it as a fraction, so 90
                            // becomes 0.9f, while the seek bar takes the raw value.
                            if (holder.activity.filterIndex != clickedIndex) {
                                for (int j = 0; j < holder.activity.filterKeys.length; j++) {
                                    holder.activity.viewBinding.layoutEffectsChild.getChildAt(j).setBackground(normalBg);
                                }
                                clickedView.setBackground(selectedBg);
                                holder.activity.filterIndex = clickedIndex;
                                holder.activity.viewBinding.cameraRecordGLSurfaceView.setFilterWithConfig(holder.activity.filterKeys[holder.activity.filterIndex]);
                                int intensity = AppUtils.getIntPref(holder.activity.activity, holder.activity.filterKeys[holder.activity.filterIndex], 90);
                                holder.activity.viewBinding.cameraRecordGLSurfaceView.setFilterIntensity(intensity / 100.0f);
                                holder.activity.viewBinding.verticalSeekBar.setProgress(intensity);
                            } else if (holder.activity.viewBinding.verticalSeekBar.getVisibility() == View.VISIBLE) {
                                holder.activity.hideSeekBar();
                                return;
                            }
                            holder.activity.showSeekBar();
                        }
                    });
                    holder.activity.viewBinding.layoutEffectsChild.addView(view);
                }

                // filterIndex must be a valid index into the new group's configs, since it is
                // applied here without a bounds check.
                holder.activity.viewBinding.cameraRecordGLSurfaceView.setFilterWithConfig(holder.activity.filterKeys[holder.activity.filterIndex]);
                int intensity = AppUtils.getIntPref(holder.activity.activity, holder.activity.filterKeys[holder.activity.filterIndex], 90);
                holder.activity.viewBinding.verticalSeekBar.setProgress(intensity);
                // The camera intensity is set 200 ms after the filter config, while the seek bar
                // updates at once; new Handler() binds to this UI thread's looper.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        holder.activity.viewBinding.cameraRecordGLSurfaceView.setFilterIntensity(intensity / 100.0f);
                    }
                }, 200);

                holder.activity.viewBinding.ivHideEffects.setVisibility(View.VISIBLE);
                // The toggle shows a cancel icon while the panel flag is set and a plus icon
                // otherwise. The panel and seek bar are then shown or hidden to match the stored
                // flags, so rebuilding the strip keeps their earlier state.
                holder.activity.viewBinding.ivHideEffects.setImageResource(holder.activity.effectsPanelVisible ?
                        R.drawable.ic_circle_cancel :
                        R.drawable.ic_circle_plus);
                if (holder.activity.effectsPanelVisible) {
                    holder.activity.showEffectsPanel();
                } else {
                    holder.activity.hideEffectsPanel();
                }

                if (holder.activity.seekBarVisible) {
                    holder.activity.showSeekBar();
                } else {
                    holder.activity.hideSeekBar();
                }
            }
        });
    }
}
