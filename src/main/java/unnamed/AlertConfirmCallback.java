/*
 * Dialog callback for the activity: confirming dismisses the dialog and then starts the
 * share-to-circle action, while cancelling only dismisses the dialog.
 */
package unnamed;

import android.app.AlertDialog;

import com.daldevan.anxindainew.BBSPlateDetailsActivity;

public class AlertConfirmCallback implements IosDialog.DialogCallback {
    final BBSPlateDetailsActivity activity;

    public AlertConfirmCallback(BBSPlateDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm(AlertDialog dialog) {
        dialog.dismiss();
        BBSPlateDetailsActivity.invokeShareToCircle(activity);
    }

    @Override
    public void onCancel(AlertDialog dialog) {
        dialog.dismiss();
    }
}
