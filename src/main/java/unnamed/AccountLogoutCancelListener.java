/*
 * Dismiss callback for the logout dialog of the account settings screen; dismissing the dialog
 * changes no state and starts nothing.
 */
package unnamed;

import com.daldevan.anxindainew.ui.SetAccountNewActivity;

/**
 * 对话框取消回调
 */
public class AccountLogoutCancelListener implements CustomAlertDialog.DismissCallback {
    final SetAccountNewActivity activity;

    public AccountLogoutCancelListener(SetAccountNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismissed() {
        // 无需处理
    }
}
