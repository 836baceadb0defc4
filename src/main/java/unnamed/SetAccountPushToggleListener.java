/*
 * Saves the push checkbox state under isPush and stops or resumes JPush delivery to match.
 */
package unnamed;

import android.view.View;
import android.widget.CheckBox;

import cn.jpush.android.api.JPushInterface;

import com.daldevan.anxindainew.SetAccountActivity;

public class SetAccountPushToggleListener implements View.OnClickListener {
    final SetAccountActivity activity;
    private final CheckBox checkBox;

    public SetAccountPushToggleListener(SetAccountActivity activity, CheckBox checkBox) {
        this.activity = activity;
        this.checkBox = checkBox;
    }

    @Override
    public void onClick(View v) {
        // isChecked is read after the click has toggled the box, so it is the new choice; JPush is
        // given the application context, not the activity.
        if (checkBox.isChecked()) {
            SetAccountActivity.getPrefs(activity).saveBoolean("isPush", true);
            JPushInterface.resumePush(activity.getApplicationContext());

        } else {
            SetAccountActivity.getPrefs(activity).saveBoolean("isPush", false);
            JPushInterface.stopPush(activity.getApplicationContext());
        }
    }
}
