/*
 * The button callback for the under-review notice; confirming it does nothing further.
 */
package unnamed;

class UnbindPendingCallback implements CustomAlertDialog.ConfirmCallback {
    final UnbindConfirmCallback owner;

    UnbindPendingCallback(UnbindConfirmCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onConfirm() {
    }
}
