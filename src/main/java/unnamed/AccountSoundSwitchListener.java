/*
 * Click handler for the sound switch that stores the new issound value and logs a matching
 * tracking event. It only writes the preference; nothing else here plays or mutes sound.
 */
package unnamed;

import android.view.View;

import com.daldevan.anxindainew.ui.SetAccountNewActivity;
import com.daldevan.anxindainew.widget.SwitchButton;

/**
 * 声音开关
 * 处理声音开关的开启和关闭
 */
public class AccountSoundSwitchListener implements View.OnClickListener {
    final SetAccountNewActivity activity;
    private final SwitchButton switchButton;

    public AccountSoundSwitchListener(SetAccountNewActivity activity, SwitchButton switchButton) {
        this.activity = activity;
        this.switchButton = switchButton;
    }

    @Override
    public void onClick(View v) {
        // Unchecked means sound is off now, so this click saves true and logs accountOpenVoice;
        // checked saves false.
        if (!switchButton.isChecked()) {
            SetAccountNewActivity.getPrefs(activity).saveBoolean("issound", true);
            // 开启声音
            EventTracker.trackEvent(SetAccountNewActivity.getContext(activity), "accountOpenVoice");
        } else {
            SetAccountNewActivity.getPrefs(activity).saveBoolean("issound", false);
            // 关闭声音
            EventTracker.trackEvent(SetAccountNewActivity.getContext(activity), "accountCloseVoice");
        }
    }
}
