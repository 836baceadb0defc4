/*
 * Cancel callback for the account-verification prompt that does nothing when the dialog is
 * dismissed.
 */
package unnamed;

class VerifyAccountPromptCancel implements CustomAlertDialog.DismissCallback {
    final PlateReplySubmitCallback owner;

    VerifyAccountPromptCancel(PlateReplySubmitCallback outer) {
        owner = outer;
    }

    @Override
    public void onDismissed() {
    }
}
