package unnamed;

import android.view.View;

import com.daldevan.anxindainew.LockPatternActivity;

/**
 * Click listener for "use other account" text on lock pattern activity.
 * onClick: shows login dialog with other-account message.
 */
public class LockPatternOtherAccountListener implements View.OnClickListener {

    final LockPatternActivity activity;

    public LockPatternOtherAccountListener(LockPatternActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Only shows a dialog asking the user to confirm logging in with another account.
        activity.showLoginDialog("确定用其他帐号登录？");
    }
}
