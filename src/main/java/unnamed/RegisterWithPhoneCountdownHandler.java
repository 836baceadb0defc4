/*
 * Handler that receives the countdown value as msg.what. While the value is positive, it shows the
 * remaining seconds on the code button. At zero or below it restores the button's label and
 * background, cancels the countdown task if one is set, and sets canSendCode.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.daldevan.anxindainew.R;
import com.daldevan.anxindainew.RegisterWithPhoneActivity;

public class RegisterWithPhoneCountdownHandler extends Handler {

	final RegisterWithPhoneActivity activity;

	public RegisterWithPhoneCountdownHandler(final RegisterWithPhoneActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(final Message msg) {
		super.handleMessage(msg);
		if (msg.what > 0) {
			RegisterWithPhoneActivity.getCodeButton(activity).setText(msg.what + "秒后重新获取");
		} else {
			RegisterWithPhoneActivity.getCodeButton(activity).setText("获取短信验证码");
			RegisterWithPhoneActivity.getCodeButton(activity).setBackgroundResource(R.drawable.btndenglubg);
			// Cancelling stops further ticks, so the value does not keep falling below zero.
			if (RegisterWithPhoneActivity.getCountdownTask(activity) != null) {
				RegisterWithPhoneActivity.getCountdownTask(activity).cancel();
			}
			activity.canSendCode = true;
		}
	}
}
