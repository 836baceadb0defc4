/*
 * Cancel handler for the transfer confirmation dialog. Dismissing the dialog takes no action, so
 * no transfer screen opens.
 */
package unnamed;

class TransferCancelCallback implements CustomAlertDialog.DismissCallback {

    final TransferDetailClickListener owner;

    TransferCancelCallback(TransferDetailClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onDismissed() {
        // Do nothing
    }
}
