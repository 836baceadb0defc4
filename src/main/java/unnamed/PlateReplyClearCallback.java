/*
 * Dismiss callback for the gold dialog built in PlateReplySubmitCallback: when that dialog is
 * dismissed, the comment box is emptied and given its default hint again.
 */
package unnamed;

import com.daldevan.anxindainew.BBSPlateDetailsActivity;

class PlateReplyClearCallback implements CustomAlertDialog.DismissCallback {
    final PlateReplySubmitCallback owner;

    PlateReplyClearCallback(PlateReplySubmitCallback outer) {
        this.owner = outer;
    }

    @Override
    public void onDismissed() {
        BBSPlateDetailsActivity.getCommentEdit(owner.activity).setText("");
        BBSPlateDetailsActivity.getCommentEdit(owner.activity).setHint("我也说一句:");
    }
}
