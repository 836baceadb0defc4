/*
 * Drives the resend countdown on the withdrawal-password recovery screen; each message carries the
 * seconds left in msg.what. While that value is positive, the seconds show on the get-code button.
 * At zero or below, the button's label and background are restored, the countdown task is
 * cancelled if it exists, and the activity's enabled flag is set to true.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.daldevan.anxindainew.ForgetWithDarwCodeActivity;
import com.daldevan.anxindainew.R;

public class ForgetWithDarwCodeCountdownHandler extends Handler {
    final ForgetWithDarwCodeActivity activity;

    public ForgetWithDarwCodeCountdownHandler(ForgetWithDarwCodeActivity activity) {
        this.activity = activity;
    }

    @Override // android.os.Handler
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        if (msg.what > 0) {
            ForgetWithDarwCodeActivity.getGetCodeButton(this.activity).setText(String.valueOf(msg.what) + "秒后重新获取");
            return;
        }
        ForgetWithDarwCodeActivity.getGetCodeButton(this.activity).setText("获取短信验证码");
        ForgetWithDarwCodeActivity.getGetCodeButton(this.activity).setBackgroundResource(R.drawable.btndenglubg);
        // Cancelling stops the timer from posting more ticks once the countdown is over.
        if (ForgetWithDarwCodeActivity.getCountdownTask(this.activity) != null) {
            ForgetWithDarwCodeActivity.getCountdownTask(this.activity).cancel();
        }
        this.activity.enabled = true;
    }
}
