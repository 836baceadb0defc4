/*
 * Dismiss callback for the login prompt built by SubmitCommentClickListener; closing that dialog
 * runs no further code.
 */
package unnamed;

class CancelListener2 implements CustomAlertDialog.DismissCallback {
    final SubmitCommentClickListener owner;

    CancelListener2(SubmitCommentClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onDismissed() {
    }
}
