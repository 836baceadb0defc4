/*
 * Dismiss callback for the bank-binding dialog; dismissing the dialog runs no code here and leaves
 * the screen as it is.
 */
package unnamed;

import com.daldevan.anxindainew.ui.ZhangHuYuEActivity;

public class BankBindCancelCallback implements CustomAlertDialog.DismissCallback {
    final ZhangHuYuEActivity activity;
    
    public BankBindCancelCallback(ZhangHuYuEActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismissed() {
    }
}
