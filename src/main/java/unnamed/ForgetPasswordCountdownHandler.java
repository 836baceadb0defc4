/*
 * Receives the countdown ticks posted by ForgetPasswordCountdownTask, with the remaining seconds
 * in msg.what. While seconds remain, it shows them on the SMS button. At zero or below, it
 * restores the button's label and background, cancels the timer task and allows a code to be sent
 * again.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.daldevan.anxindainew.ForgetPasswordActivity;
import com.daldevan.anxindainew.R;

public class ForgetPasswordCountdownHandler extends Handler {
    final ForgetPasswordActivity activity;

    public ForgetPasswordCountdownHandler(ForgetPasswordActivity activity) {
        this.activity = activity;
    }

    @Override // android.os.Handler
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        if (msg.what > 0) {
            ForgetPasswordActivity.getSmsButton(this.activity).setText(String.valueOf(msg.what) + "秒后重新获取");
            return;
        }
        ForgetPasswordActivity.getSmsButton(this.activity).setText("获取短信验证码");
        ForgetPasswordActivity.getSmsButton(this.activity).setBackgroundResource(R.drawable.btndenglubg);
        // The null check covers a task that was never set; cancelling it stops further ticks.
        if (ForgetPasswordActivity.getCountdownTask(this.activity) != null) {
            ForgetPasswordActivity.getCountdownTask(this.activity).cancel();
        }
        ForgetPasswordActivity.setCanSendCode(this.activity, true);
    }
}
