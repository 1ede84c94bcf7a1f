/*
 * Builds a dialog from a layout whose full-screen parent dismisses on click and whose list holds
 * one inflated text row per addAction call, in call order. setPosition, setPaddingTop and
 * setTransparent adjust that layout and the window; show puts the dialog up. Each enabled row
 * closes the dialog and then runs its listener, while disabled rows get no click handler from this
 * class.
 */
package com.desasdk.view.popup;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.util.AppUtils;

import com.bellatia.smartcamera.R;

/**
 * A list of text actions over the screen, hung from the top edge. setPosition picks the side:
 * 1 left, 2 centre, 3 right. A tap outside the list closes it; a tap on an enabled action closes it
 * and then runs the action's listener.
 */
public class PopupMenu {
    /**
     * Kept only for its layout inflater.
     */
    private final Activity activity;
    private final Dialog dialog;
    private final FrameLayout layoutParent;
    private final LinearLayout layoutList;

    public PopupMenu(Activity activity) {
        this.activity = activity;
        dialog = AppUtils.createDialog(activity);
        dialog.setContentView(R.layout.popup_menu);
        layoutParent = dialog.findViewById(R.id.layout_parent);
        layoutList = dialog.findViewById(R.id.layout_list);
        layoutParent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    public void setPosition(int position) {
        // Any value other than 2 or 3, not only 1, falls to the left.
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) layoutList.getLayoutParams();
        switch (position) {
            case 2:
                params.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
                break;
            case 3:
                params.gravity = Gravity.TOP | Gravity.RIGHT;
                break;
            default:
                params.gravity = Gravity.TOP | Gravity.LEFT;
                break;
        }
        layoutList.setLayoutParams(params);
    }

    public void setPaddingTop(int paddingTop) {
        // Only the top padding changes, which pushes the list down from the top edge; the other
        // three paddings are kept.
        layoutParent.setPadding(layoutParent.getPaddingLeft(), paddingTop, layoutParent.getPaddingRight(), layoutParent.getPaddingBottom());
    }

    /**
     * No dimming behind the list.
     */
    public void setTransparent() {
        layoutParent.setBackgroundColor(Color.TRANSPARENT);
        Window window = dialog.getWindow();
        // getWindow can return null; in that case only the background is cleared.
        if (window != null) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }
    }

    public void addAction(String text, boolean enabled, final View.OnClickListener l) {
        // Inflated against the list without attaching, so it gets the list's layout params, and
        // then added to the list below.
        TextView tvItem = (TextView) activity.getLayoutInflater().inflate(R.layout.item_popup_menu, layoutList, false);
        tvItem.setText(text);
        tvItem.setEnabled(enabled);
        AppUtils.updateEnabledState(tvItem);
        if (enabled) {
            tvItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The dialog is dismissed before l runs, and l receives the tapped row. A null
                    // l just closes the menu.
                    dialog.dismiss();
                    if (l != null) {
                        l.onClick(v);
                    }
                }
            });
        }
        layoutList.addView(tvItem);
    }

    public void show() {
        dialog.show();
    }
}
