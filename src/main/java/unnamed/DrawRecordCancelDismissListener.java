/*
 * Dismiss action for the undo-withdrawal dialog; dismissing sends no request.
 */
package unnamed;

class DrawRecordCancelDismissListener implements CustomAlertDialog.DismissCallback {
    final DrawRecordItemClickListener owner;

    DrawRecordCancelDismissListener(DrawRecordItemClickListener itemClickListener) {
        this.owner = itemClickListener;
    }

    @Override
    public void onDismissed() {
    }
}
