/*
 * Positive counts change only the button text. Zero or below restores the button's enabled look
 * and click, cancels the stored countdown task and sets smsEnabled.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.daldevan.anxindainew.ModifyPassWordCodeActivity;
import com.daldevan.anxindainew.R;

/**
 * Shows the SMS-code countdown of ModifyPassWordCodeActivity on its button; msg.what is the
 * seconds left. At zero the timer task stops and a new code may be requested.
 */
public class MessageHandler extends Handler {
	final ModifyPassWordCodeActivity activity;

	public MessageHandler(ModifyPassWordCodeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		// e.g. what = 45 shows "45秒后重新获取".
		if (msg.what > 0) {
			ModifyPassWordCodeActivity.getSmsButton(activity).setText(String.valueOf(msg.what) + "秒后重新获取");
			return;
		}
		ModifyPassWordCodeActivity.getSmsButton(activity).setText("获取短信验证码");
		ModifyPassWordCodeActivity.getSmsButton(activity).setBackgroundResource(R.drawable.btndenglubg);
		ModifyPassWordCodeActivity.getSmsButton(activity).setClickable(true);
		// The null check lets the final message arrive when no task is stored.
		if (ModifyPassWordCodeActivity.getCountdownTask(activity) != null) {
			ModifyPassWordCodeActivity.getCountdownTask(activity).cancel();
		}
		activity.smsEnabled = true;
	}
}
