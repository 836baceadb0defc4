/*
 * Drives PhoneBindActivity's get-code button from countdown messages, where msg.what carries the
 * seconds left. A value of zero or below ends the countdown.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.daldevan.anxindainew.PhoneBindActivity;

/**
 * Bound to the thread that created it, so the timer task posts the remaining seconds here for the
 * code button text.
 */
public class PhoneBindHandler extends Handler {
	final PhoneBindActivity activity;

	public PhoneBindHandler(final PhoneBindActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void handleMessage(final Message msg) {
		super.handleMessage(msg);
		// A what of 45 shows "重新获取(45)". A value of 0 or less restores "获取验证码", cancels the
		// countdown task and sets canRequestCode so a new code can be requested.
		if (msg.what > 0) {
			PhoneBindActivity.getGetCodeButton(this.activity).setText("重新获取(" + msg.what + ")");
		} else {
			PhoneBindActivity.getGetCodeButton(this.activity).setText("获取验证码");
			// The null check lets a final message arrive even when no task exists.
			if (PhoneBindActivity.getCountdownTask(this.activity) != null) {
				PhoneBindActivity.getCountdownTask(this.activity).cancel();
			}
			this.activity.canRequestCode = true;
		}
	}
}
