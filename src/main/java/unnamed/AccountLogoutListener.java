/*
 * Confirm callback for the logout dialog that wipes the stored sign data and user fields, closes
 * the main tab screen, opens OneKeyLoginActivity and finally finishes the settings activity. The
 * preferences are written first, so the login screen starts after the logged-out values are
 * already stored.
 */
package unnamed;

import android.content.Intent;

import com.daldevan.anxindainew.OneKeyLoginActivity;
import com.daldevan.anxindainew.R;
import com.daldevan.anxindainew.ui.MainTabFragmentActivity;
import com.daldevan.anxindainew.ui.SetAccountNewActivity;

/**
 * 确认退出按钮处理
 * 处理用户确认退出登录的操作
 */
public class AccountLogoutListener implements CustomAlertDialog.ConfirmCallback {
    final SetAccountNewActivity activity;

    public AccountLogoutListener(SetAccountNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm() {
        // 清除用户相关数据
        new SignPreferences(activity).clearAll();
        AppPreferences prefs = new AppPreferences(activity);
        // The login_without flag is set to true and isdenglu and ishandon to false; userid,
        // username and telphone are overwritten with empty strings, not removed.
        prefs.saveBoolean("login_without", true);
        prefs.saveBoolean("isdenglu", false);
        prefs.saveBoolean("ishandon", false);
        prefs.saveString("userid", "");
        prefs.saveString("username", "");
        prefs.saveString("telphone", "");
        
        // 关闭主界面，跳转到登录界面
        if (MainTabFragmentActivity.instance != null) {
            MainTabFragmentActivity.instance.finish();
        }
        
        Intent intent = new Intent(activity, OneKeyLoginActivity.class);
        // The extra tuichu_login is set to tuichu before the login screen is started.
        intent.putExtra("tuichu_login", "tuichu");
        activity.startActivity(intent);
        activity.overridePendingTransition(R.layout.main_in, R.layout.main_out);
        
        // 结束当前Activity
        activity.finish();
    }
}
