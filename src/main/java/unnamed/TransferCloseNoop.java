/*
 * Confirm callback for a transfer-screen dialog whose confirm does nothing, leaving the screen as
 * it is.
 */
package unnamed;

import com.daldevan.anxindainew.ApplyTransferActivity;

public class TransferCloseNoop implements CustomAlertDialog.ConfirmCallback {
    final ApplyTransferActivity activity;

    public TransferCloseNoop(ApplyTransferActivity applyTransferActivity) {
        activity = applyTransferActivity;
    }

    @Override
    public void onConfirm() {
    }
}
