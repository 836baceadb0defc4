/*
 * Dismiss callback for the account-security prompt built by PostReplyCallback; dismissing that
 * dialog does nothing.
 */
package unnamed;

class AccountSecurityCancelListener implements CustomAlertDialog.DismissCallback {

    final PostReplyCallback owner;

    AccountSecurityCancelListener(PostReplyCallback callback) {
        owner = callback;
    }

    @Override
    public void onDismissed() {
    }
}
