/*
 * Confirm callback that finishes the transfer application screen, so confirming the dialog also
 * leaves that screen.
 */
package unnamed;

import com.daldevan.anxindainew.ApplyTransferActivity;

public class TransferFinishCallback implements CustomAlertDialog.ConfirmCallback {
    final ApplyTransferActivity activity;

    public TransferFinishCallback(ApplyTransferActivity applyTransferActivity) {
        activity = applyTransferActivity;
    }

    @Override
    public void onConfirm() {
        activity.finish();
    }
}
