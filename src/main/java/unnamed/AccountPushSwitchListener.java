/*
 * Click handler for the push switch: an unchecked switch means this click turns push on, so it
 * saves isPush as true, resumes JPush and logs accountOpenPush. A checked switch saves false,
 * stops JPush and logs accountClosePush.
 */
package unnamed;

import android.view.View;

import cn.jpush.android.api.JPushInterface;

import com.daldevan.anxindainew.ui.SetAccountNewActivity;
import com.daldevan.anxindainew.widget.SwitchButton;

/**
 * 推送开关
 * 处理推送功能的开启和关闭
 */
public class AccountPushSwitchListener implements View.OnClickListener {
    final SetAccountNewActivity activity;
    private final SwitchButton switchButton;

    public AccountPushSwitchListener(SetAccountNewActivity activity, SwitchButton switchButton) {
        this.activity = activity;
        this.switchButton = switchButton;
    }

    @Override
    public void onClick(View v) {
        if (!switchButton.isChecked()) {
            SetAccountNewActivity.getPrefs(activity).saveBoolean("isPush", true);
            // 开启推送
            JPushInterface.resumePush(activity.getApplicationContext());
            EventTracker.trackEvent(SetAccountNewActivity.getContext(activity), "accountOpenPush");
        } else {
            SetAccountNewActivity.getPrefs(activity).saveBoolean("isPush", false);
            // 关闭推送
            JPushInterface.stopPush(activity.getApplicationContext());
            EventTracker.trackEvent(SetAccountNewActivity.getContext(activity), "accountClosePush");
        }
    }
}
