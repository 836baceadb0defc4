/*
 * Confirm handler for the transfer warning dialog. It hands control back to the owning click
 * listener's openApplyTransfer.
 */
package unnamed;

class TransferConfirmCallback implements CustomAlertDialog.ConfirmCallback {

    final TransferDetailClickListener owner;

    TransferConfirmCallback(TransferDetailClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onConfirm() {
        owner.openApplyTransfer();
    }
}
