/*
 * Dismiss callback for a dialog on the transfer application screen that takes no action when the
 * dialog is dismissed.
 */
package unnamed;

import com.daldevan.anxindainew.ApplyTransferActivity;

public class TransferCancelNoop implements CustomAlertDialog.DismissCallback {
    final ApplyTransferActivity activity;

    public TransferCancelNoop(ApplyTransferActivity applyTransferActivity) {
        activity = applyTransferActivity;
    }

    @Override
    public void onDismissed() {
    }
}
