/*
 * Dismiss callback for an account-settings dialog that clears the activity's logging-out flag
 * through SetAccountNewActivity.setLoggingOut whenever the dialog is dismissed.
 */
package unnamed;

import com.daldevan.anxindainew.ui.SetAccountNewActivity;

/**
 * 对话框取消回调
 * 取消时清除退出状态
 */
public class AccountHideLoadingListener implements CustomAlertDialog.DismissCallback {
    final SetAccountNewActivity activity;

    public AccountHideLoadingListener(SetAccountNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismissed() {
        SetAccountNewActivity.setLoggingOut(activity, false);
    }
}
