/*
 * Confirm action for the success dialog that DrawMoneyResultCallback shows; pressing it reloads
 * the withdrawal screen's data through the owning callback's activity.
 */
package unnamed;

import com.daldevan.anxindainew.DrawMoneyActivity;

class DrawMoneySuccessDialogListener implements CustomAlertDialog.ConfirmCallback {
    final DrawMoneyResultCallback owner;

    DrawMoneySuccessDialogListener(DrawMoneyResultCallback callback) {
        this.owner = callback;
    }

    @Override
    public void onConfirm() {
        DrawMoneyActivity.reloadData(this.owner.activity);
    }
}
