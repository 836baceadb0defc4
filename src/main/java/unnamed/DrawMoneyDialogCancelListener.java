/*
 * Dismiss callback for the withdrawal screen's dialog; closing the dialog triggers no action.
 */
package unnamed;

import com.daldevan.anxindainew.DrawMoneyActivity;

public class DrawMoneyDialogCancelListener implements CustomAlertDialog.DismissCallback {
    final DrawMoneyActivity activity;

    public DrawMoneyDialogCancelListener(DrawMoneyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismissed() {
    }
}
