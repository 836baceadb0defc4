/*
 * Dismiss callback for the permission dialog built in CommentSubmitCallback; dismissing takes no
 * action.
 */
package unnamed;

class NoOpCancelAction implements CustomAlertDialog.DismissCallback {

    final CommentSubmitCallback owner;

    NoOpCancelAction(CommentSubmitCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onDismissed() {

    }
}
