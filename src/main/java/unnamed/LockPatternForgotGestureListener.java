package unnamed;

import android.view.View;

import com.daldevan.anxindainew.LockPatternActivity;

/**
 * Click listener for "forgot gesture password" text on lock pattern activity.
 * onClick: shows login dialog with forgot-gesture message.
 */
public class LockPatternForgotGestureListener implements View.OnClickListener {

    final LockPatternActivity activity;

    public LockPatternForgotGestureListener(LockPatternActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // The message says the gesture password was forgotten and the user must log in again.
        activity.showLoginDialog("忘记手势密码，需重新登录");
    }
}
