/*
 * Confirm callback for the delete-result dialog; confirming runs no code here, and the handler it
 * holds is never read.
 */
package unnamed;

class DeleteDialogDismissCallback implements CustomAlertDialog.ConfirmCallback {
    final AutoBidDeleteResultHandler handler;

    DeleteDialogDismissCallback(AutoBidDeleteResultHandler handler) {
        this.handler = handler;
    }

    @Override
    public void onConfirm() {
    }
}
