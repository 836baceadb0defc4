/*
 * Shows the verification-code countdown on the second phone change screen. Each message's what
 * field carries the remaining count, and while that count is positive it is shown inside the SMS
 * button's label.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.daldevan.anxindainew.ChangePhoneNumberActivity2;

public class ChangePhoneCountdownHandler2 extends Handler {
	final ChangePhoneNumberActivity2 activity;

	public ChangePhoneCountdownHandler2(final ChangePhoneNumberActivity2 activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void handleMessage(final Message msg) {
		super.handleMessage(msg);
		if (msg.what > 0) {
			ChangePhoneNumberActivity2.getGetSmsButton(this.activity).setText("重新获取(" + msg.what + ")");
		} else {
			// At zero or below, restores the plain label, cancels the countdown task if one is set
			// and sets the activity's canSendCode flag back to true.
			ChangePhoneNumberActivity2.getGetSmsButton(this.activity).setText("获取验证码");
			if (ChangePhoneNumberActivity2.getCountdownTask(this.activity) != null) {
				ChangePhoneNumberActivity2.getCountdownTask(this.activity).cancel();
			}
			this.activity.canSendCode = true;
		}
	}
}
