package app.sdk.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import app.util.AppUtils;

import com.bellatia.smartcamera.R;

/**
 * A centred message box. init() builds it; showConfirm asks with cancel and ok buttons (ok runs
 * the caller's listener, which dismisses when it is done); showAlert tells with one button that
 * dismisses; showError puts an error line in the box, showing it if it is not shown yet.
 */
public class ConfirmDialog {
    private final Activity activity;
    private Dialog dialog;
    private TextView tvMessage;
    private TextView tvError;
    private TextView btCancel;
    private TextView btOk;

    public ConfirmDialog(Activity activity) {
        this.activity = activity;
    }

    public void init() {
        dialog = AppUtils.createDialog(activity);
        dialog.setContentView(R.layout.dialog_confirm);
        tvMessage = dialog.findViewById(R.id.tv_message);
        tvError = dialog.findViewById(R.id.tv_error);
        btCancel = dialog.findViewById(R.id.bt_cancel);
        btOk = dialog.findViewById(R.id.bt_ok);
    }

    public void showConfirm(String message, String cancel, String ok, View.OnClickListener onOk) {
        tvMessage.setText(message);
        btCancel.setText(cancel);
        btCancel.setVisibility(View.VISIBLE);
        btCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        btOk.setText(ok);
        btOk.setOnClickListener(onOk);
        dialog.show();
    }

    public void showAlert(String message, String ok) {
        tvMessage.setText(message);
        btCancel.setVisibility(View.GONE);
        btOk.setText(ok);
        btOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    public void showError(String message) {
        tvError.setText(message);
        tvError.setVisibility(View.VISIBLE);
        if (!dialog.isShowing()) {
            showAlert("", activity.getString(R.string.ok));
        }
    }

    public void dismiss() {
        dialog.dismiss();
    }
}
