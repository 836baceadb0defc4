/*
 * Runs when the user confirms undoing a withdrawal record. It looks up the record at the tapped
 * position in the activity's draw list and requests an undo using that record's id.
 */
package unnamed;

import com.daldevan.anxindainew.DrawRecordActivity;
import com.daldevan.anxindainew.entity.ApplyDrawRecordEntity;

class DrawRecordCancelConfirmListener implements CustomAlertDialog.ConfirmCallback {
    final DrawRecordItemClickListener owner;
    private final int position;

    DrawRecordCancelConfirmListener(DrawRecordItemClickListener itemClickListener, int i) {
        this.owner = itemClickListener;
        this.position = i;
    }

    @Override
    public void onConfirm() {
        // Does nothing when the list is null. The position must still be a valid index in the
        // list, or get throws.
        if (DrawRecordActivity.getDrawList(this.owner.activity) != null) {
            DrawRecordActivity.undoWithdrawFromItem(this.owner.activity, ((ApplyDrawRecordEntity.list) DrawRecordActivity.getDrawList(this.owner.activity).get(this.position)).getId());
        }
    }
}
