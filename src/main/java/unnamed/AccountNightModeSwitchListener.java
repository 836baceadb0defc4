/*
 * Click handler for the night-mode switch. It saves the new isYejian value, sets the activity's
 * yejian flag, starts a fresh DelayTask on the activity and sends a tracking event. The switch's
 * checked state is read when the click arrives and picked the branch.
 */
package unnamed;

import android.view.View;

import com.daldevan.anxindainew.ui.SetAccountNewActivity;
import com.daldevan.anxindainew.widget.SwitchButton;

/**
 * 夜间模式开关
 * 处理夜间模式的开启和关闭，并启动后台任务
 */
public class AccountNightModeSwitchListener implements View.OnClickListener {
    final SetAccountNewActivity activity;
    private final SwitchButton switchButton;

    public AccountNightModeSwitchListener(SetAccountNewActivity activity, SwitchButton switchButton) {
        this.activity = activity;
        this.switchButton = switchButton;
    }

    @Override
    public void onClick(View v) {
        // An unchecked switch means night mode is off, so this click stores true; a checked switch
        // stores false.
        if (!switchButton.isChecked()) {
            // 开启夜间模式
            SetAccountNewActivity.getPrefs(activity).saveBoolean("isYejian", true);
            SetAccountNewActivity.setYejianEnabled(activity, true);
            // A new DelayTask is built for each click because an AsyncTask instance can be
            // executed only once.
            activity.new DelayTask().execute();
            EventTracker.trackEvent(SetAccountNewActivity.getContext(activity), "isDay");
        } else {
            // 关闭夜间模式
            SetAccountNewActivity.getPrefs(activity).saveBoolean("isYejian", false);
            SetAccountNewActivity.setYejianEnabled(activity, true);
            activity.new DelayTask().execute();
            EventTracker.trackEvent(SetAccountNewActivity.getContext(activity), "isNight");
        }
    }
}
