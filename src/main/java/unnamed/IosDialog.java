/*
 * Builds and shows a two-button confirm dialog from the dialog_ios layout. The static show methods
 * all lead to showCustom, which creates a new AlertDialog, stores it in a static field, and wires
 * both buttons to listeners that forward to a DialogCallback. Those listeners read the static
 * field, so they always receive the dialog shown most recently. The instance onClick can dismiss
 * that same shared dialog.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.daldevan.anxindainew.R;

import java.util.ArrayList;
import java.util.List;

public class IosDialog implements View.OnClickListener {
    private static Context appContext;
    /**
     * Replaced on every showCustom call, so only the latest dialog is reachable through it.
     */
    static AlertDialog dialog;
    private TextView titleView;
    private TextView hintView;
    private TextView extraView;
    private List<View> views = new ArrayList<>();

    public interface DialogCallback {
        void onConfirm(AlertDialog dialog);

        void onCancel(AlertDialog dialog);
    }

    /**
     * Only records the context in the static field; it does not build or show anything.
     */
    public IosDialog(Context context) {
        appContext = context;
    }

    /**
     * Uses the layout's default button texts and keeps the cancel button visible.
     */
    public static void show(Context context, String title, String hint, DialogCallback callback) {
        showWithFlag(context, title, hint, callback, false);
    }

    public static void showWithFlag(Context context, String title, String hint, DialogCallback callback, boolean hideCancel) {
        showCustom(context, title, hint, null, null, callback, hideCancel);
    }

    /**
     * A null button text keeps the layout's text. When hideCancel is true, the cancel button and
     * the line_two divider are both set to GONE, leaving only confirm.
     */
    public static void showCustom(Context context, String title, String hint,
                                  String confirmBtnText, String cancelBtnText,
                                  DialogCallback callback, boolean hideCancel) {
        appContext = context;
        dialog = new AlertDialog.Builder(appContext).create();
        View dialogView = View.inflate(appContext, R.layout.dialog_ios, null);
        Button confirmBtn = (Button) dialogView.findViewById(R.id.btn_dialog_confirm);
        Button cancelBtn = (Button) dialogView.findViewById(R.id.btn_dialog_cancel);
        if (confirmBtnText != null) {
            confirmBtn.setText(confirmBtnText);
        }
        if (cancelBtnText != null) {
            cancelBtn.setText(cancelBtnText);
        }
        // The forwarding listeners do not dismiss anything themselves; the callback receives the
        // dialog so it can close it.
        confirmBtn.setOnClickListener(new ConfirmClickListener(callback));
        cancelBtn.setOnClickListener(new CancelClickListener2(callback));
        if (hideCancel) {
            cancelBtn.setVisibility(View.GONE);
            dialogView.findViewById(R.id.line_two).setVisibility(View.GONE);
        }
        TextView titleTextView = (TextView) dialogView.findViewById(R.id.tv_dialog_title);
        titleTextView.setText(title);
        TextView messageTextView = (TextView) dialogView.findViewById(R.id.tv_dialog_hint);
        messageTextView.setText(hint);
        dialog.setView(dialogView);
        dialog.show();
    }

    /**
     * For either button id it dismisses the shared dialog only when the dialog exists and is
     * showing; any other id does nothing.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_dialog_cancel:
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                    return;
                }
                return;
            case R.id.btn_dialog_confirm:
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                    return;
                }
                return;
            default:
                return;
        }
    }
}
