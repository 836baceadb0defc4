/*
 * Dismiss callback for an account-settings dialog; it keeps the settings activity it was built
 * with but does nothing when the dialog closes.
 */
package unnamed;

import com.daldevan.anxindainew.ui.SetAccountNewActivity;

/**
 * 对话框取消回调
 */
public class AccountCancelListener implements CustomAlertDialog.DismissCallback {
    final SetAccountNewActivity activity;

    public AccountCancelListener(SetAccountNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismissed() {
        // 无需处理
    }
}
