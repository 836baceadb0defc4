/*
 * Confirm callback for the real-name prompt that opens RealNameAuthActivity from the settings
 * screen.
 */
package unnamed;

import android.content.Intent;

import com.daldevan.anxindainew.RealNameAuthActivity;
import com.daldevan.anxindainew.ui.SetAccountNewActivity;

/**
 * 实名认证确定按钮处理
 * 跳转到实名认证页面
 */
public class AccountRealNameAuthListener implements CustomAlertDialog.ConfirmCallback {
    final SetAccountNewActivity activity;

    public AccountRealNameAuthListener(SetAccountNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm() {
        Intent intent = new Intent(activity, RealNameAuthActivity.class);
        // isPay takes the value returned by getHasPayed4 for this activity, and typeActivity is
        // always the string 0.
        intent.putExtra("isPay", SetAccountNewActivity.getHasPayed4(activity));
        intent.putExtra("typeActivity", "0");
        activity.startActivity(intent);
    }
}
