/*
 * Confirm callback that sends the transfer request again through
 * ApplyTransferActivity.resubmitTransfer for the activity it was built with.
 */
package unnamed;

import com.daldevan.anxindainew.ApplyTransferActivity;

public class TransferSubmitCallback implements CustomAlertDialog.ConfirmCallback {
    final ApplyTransferActivity activity;

    public TransferSubmitCallback(ApplyTransferActivity applyTransferActivity) {
        activity = applyTransferActivity;
    }

    @Override
    public void onConfirm() {
        ApplyTransferActivity.resubmitTransfer(activity);
    }
}
