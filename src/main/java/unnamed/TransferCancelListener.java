/*
 * Dismiss callback for the red-packet transfer warning; cancelling starts no transfer and records
 * nothing.
 */
package unnamed;

class TransferCancelListener implements CustomAlertDialog.DismissCallback {
    final TransferClickListener owner;

    TransferCancelListener(TransferClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onDismissed() {
    }
}
