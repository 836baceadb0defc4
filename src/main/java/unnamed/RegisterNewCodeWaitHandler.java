/*
 * Each positive what is stored as the activity's error count and written into its error message;
 * zero or below resets the count to 0 and cancels the timer task.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.daldevan.anxindainew.RegisterNewCodeActivity;

/**
 * The wait after a failed request; msg.what is the seconds left. While it runs, registering shows
 * the wait message instead of sending; at zero the timer stops and registering is allowed again.
 */
public class RegisterNewCodeWaitHandler extends Handler {
	final RegisterNewCodeActivity activity;

	public RegisterNewCodeWaitHandler(RegisterNewCodeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		if (msg.what > 0) {
			// Example: what = 5 stores 5 and shows a message asking to try again in 5 seconds.
			RegisterNewCodeActivity.setErrorTimes(activity, msg.what);
			RegisterNewCodeActivity.setErrorMsg(activity, "网络不给力，请" + msg.what + "秒后再试");
			return;
		}
		// The message keeps its last text; only the count goes back to 0.
		RegisterNewCodeActivity.setErrorTimes(activity, 0);
		if (RegisterNewCodeActivity.getTimerTask(activity) != null) {
			RegisterNewCodeActivity.getTimerTask(activity).cancel();
		}
	}
}
