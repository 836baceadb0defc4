/*
 * Confirm callback for the phone-binding prompt; it opens PhoneBindActivity from the settings
 * activity with no extras and does not finish the settings screen.
 */
package unnamed;

import android.content.Intent;

import com.daldevan.anxindainew.PhoneBindActivity;
import com.daldevan.anxindainew.ui.SetAccountNewActivity;

/**
 * 绑定手机确定按钮处理
 * 处理用户跳转到手机绑定页面的操作
 */
public class AccountPhoneBindListener implements CustomAlertDialog.ConfirmCallback {
    final SetAccountNewActivity activity;

    public AccountPhoneBindListener(SetAccountNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm() {
        Intent intent = new Intent(activity, PhoneBindActivity.class);
        activity.startActivity(intent);
    }
}
