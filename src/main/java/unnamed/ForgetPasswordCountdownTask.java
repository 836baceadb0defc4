/*
 * Timer task that lowers the activity's countdown by one on each run and posts the new value to
 * the activity's handler as an empty message.
 */
package unnamed;

import com.daldevan.anxindainew.ForgetPasswordActivity;

import java.util.TimerTask;

public class ForgetPasswordCountdownTask extends TimerTask {
    final ForgetPasswordActivity activity;

    public ForgetPasswordCountdownTask(ForgetPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        ForgetPasswordActivity forgetPasswordActivity = this.activity;
        ForgetPasswordActivity.setCountdown(forgetPasswordActivity, ForgetPasswordActivity.getCountdown(forgetPasswordActivity) - 1);
        // Example: a countdown of 60 becomes 59, and a message with what 59 is sent. Reaching 0
        // makes the handler reset the button.
        this.activity.handler.sendEmptyMessage(ForgetPasswordActivity.getCountdown(this.activity));
    }
}
