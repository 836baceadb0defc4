/*
 * Messages carry the remaining seconds in what; each positive count redraws the activity's SMS
 * button, and the first count of zero or below restores it, cancels the activity's timer task and
 * turns codeEnabled back on.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.daldevan.anxindainew.R;
import com.daldevan.anxindainew.RegisterNewCodeActivity;

/**
 * Shows the 90 s SMS-code countdown on the get-code button; msg.what is the seconds left. At zero
 * the timer stops and a new code may be requested.
 */
public class RegisterNewCodeSmsHandler extends Handler {
	final RegisterNewCodeActivity activity;

	public RegisterNewCodeSmsHandler(RegisterNewCodeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		// Example: what = 42 shows "42秒后重新获取" on the grey background, and the button keeps that
		// look until the next message.
		if (msg.what > 0) {
			RegisterNewCodeActivity.getSmsButtonView(activity).setText(String.valueOf(msg.what) + "秒后重新获取");
			RegisterNewCodeActivity.getSmsButtonView(activity).setBackgroundResource(R.drawable.shapedenglu_grey2);
			return;
		}
		RegisterNewCodeActivity.getSmsButtonView(activity).setText("获取短信验证码");
		RegisterNewCodeActivity.getSmsButtonView(activity).setBackgroundResource(R.drawable.btndenglubg);
		// Guarded because the activity's timer task may be null.
		if (RegisterNewCodeActivity.getTimerTask(activity) != null) {
			RegisterNewCodeActivity.getTimerTask(activity).cancel();
		}
		// Positive counts never touch codeEnabled; this path is the only one here that sets it.
		activity.codeEnabled = true;
	}
}
