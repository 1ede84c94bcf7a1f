/*
 * Builds a bottom-anchored dialog and adds rows to its list as the add methods are called, so rows
 * appear in call order; show() then displays it. addItem and addAction are shorthands for
 * addItemWithOptions that always dismiss on click, the first with its icon shown and the second
 * with no icon.
 */
package app.sdk.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.util.AppUtils;

import com.bellatia.smartcamera.R;

/**
 * A sheet of actions at the bottom of the screen. A tap on an enabled row dismisses the sheet
 * (unless the row says otherwise) and then runs the row's listener; disabled rows are dimmed and
 * do nothing. style 1 lays the rows out from the start edge with their icons; style 0 centres them.
 */
public class ActionSheet {
    /**
     * Read when each row is added, so it must be set before the add calls; rows already added keep
     * their gravity.
     */
    public int style;

    private final Activity activity;
    private final Dialog dialog;
    private final TextView tvTitle;
    private final LinearLayout layoutList;

    public ActionSheet(Activity activity) {
        this.activity = activity;
        dialog = AppUtils.createDialog(activity);
        dialog.setContentView(R.layout.dialog_action_sheet);
        // A tap outside closes the sheet without running any row listener.
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        if (window != null) {
            // Full width and only as tall as the rows, replacing the full-screen size that
            // createDialog sets.
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            window.setGravity(Gravity.BOTTOM);
        }
        tvTitle = dialog.findViewById(R.id.tv_title);
        layoutList = dialog.findViewById(R.id.layout_list);
    }

    public void setTitle(String title) {
        tvTitle.setText(title);
        tvTitle.setVisibility(View.VISIBLE);
    }

    public void addItem(int icon, String text, boolean enabled, View.OnClickListener l) {
        addItemWithOptions(icon, text, true, enabled, true, l);
    }

    public void addItemWithOptions(int icon, String text, boolean showIcon, boolean enabled, final boolean dismissOnClick, final View.OnClickListener l) {
        View row = activity.getLayoutInflater().inflate(R.layout.item_action_sheet, layoutList, false);
        ImageView ivIcon = row.findViewById(R.id.iv_icon);
        TextView tvItem = row.findViewById(R.id.tv_item);
        ((LinearLayout) row).setGravity(style == 1 ? Gravity.START | Gravity.CENTER_VERTICAL : Gravity.CENTER);
        // Icon 0 means no icon, whatever showIcon says; the image view is then removed from the
        // row's layout.
        if (showIcon && icon != 0) {
            ivIcon.setImageResource(icon);
            AppUtils.applyIconColor(activity, ivIcon);
        } else {
            ivIcon.setVisibility(View.GONE);
        }
        tvItem.setText(text);
        row.setEnabled(enabled);
        // Disabled rows are drawn at 0.3 alpha, enabled ones at full alpha.
        AppUtils.updateEnabledState(row);
        if (enabled) {
            row.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The sheet is dismissed before the listener runs, so a listener that opens
                    // another dialog does so with the sheet already closing.
                    if (dismissOnClick) {
                        dialog.dismiss();
                    }
                    if (l != null) {
                        l.onClick(v);
                    }
                }
            });
        }
        layoutList.addView(row);
    }

    public void addAction(String text, View.OnClickListener l, boolean enabled) {
        addItemWithOptions(0, text, false, enabled, true, l);
    }

    public void show() {
        dialog.show();
    }
}
