/*
 * After the red-packet warning is confirmed, opens the transfer screen and logs the
 * accountTransferableBtn event, which the direct no-packet path never logs.
 */
package unnamed;

class TransferConfirmListener implements CustomAlertDialog.ConfirmCallback {
    final TransferClickListener owner;

    TransferConfirmListener(TransferClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onConfirm() {
        owner.startApplyTransfer();
        EventTracker.onEvent(owner.owner.context,
                "accountTransferableBtn");
    }
}
