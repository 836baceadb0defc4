/*
 * Dismiss callback for CommentSubmitListener's login prompt; dismissing it does nothing and leaves
 * the comment text as it was.
 */
package unnamed;

class LoginCancelListener implements CustomAlertDialog.DismissCallback {

    final CommentSubmitListener owner;

    LoginCancelListener(CommentSubmitListener listener) {
        owner = listener;
    }

    @Override
    public void onDismissed() {
    }
}
