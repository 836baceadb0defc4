/*
 * Callback for the failed-upload prompt: both confirm and cancel only dismiss the dialog, so
 * nothing is retried from here.
 */
package unnamed;

import android.app.AlertDialog;

class RetryDialogListener implements IosDialog.DialogCallback {

    final ImageBatchUploadTask task;

    RetryDialogListener(ImageBatchUploadTask task) {
        this.task = task;
    }

    @Override
    public void onConfirm(AlertDialog dialog) {
        dialog.dismiss();
    }

    @Override
    public void onCancel(AlertDialog dialog) {
        dialog.dismiss();
    }
}
