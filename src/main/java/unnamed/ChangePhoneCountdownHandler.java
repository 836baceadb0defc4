/*
 * Shows the verification-code countdown on the first phone change screen. Each message's what
 * field carries the remaining count, and while that count is positive it is shown inside the send
 * button's label.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.daldevan.anxindainew.ChangePhoneNumberActivity;

public class ChangePhoneCountdownHandler extends Handler {
	final ChangePhoneNumberActivity activity;

	public ChangePhoneCountdownHandler(final ChangePhoneNumberActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void handleMessage(final Message msg) {
		super.handleMessage(msg);
		if (msg.what > 0) {
			ChangePhoneNumberActivity.getSendCodeButton(this.activity).setText("重新获取(" + msg.what + ")");
		} else {
			// At zero or below, restores the plain label, cancels the countdown task if one is set
			// and sets the activity's active flag back to true.
			ChangePhoneNumberActivity.getSendCodeButton(this.activity).setText("获取验证码");
			if (ChangePhoneNumberActivity.getCountdownTask(this.activity) != null) {
				ChangePhoneNumberActivity.getCountdownTask(this.activity).cancel();
			}
			this.activity.active = true;
		}
	}
}
