/*
 * Timer tick that decrements the activity's countdownSeconds and sends the new value, as the
 * message's what, to smsHandler.
 */
package unnamed;

import com.daldevan.anxindainew.RegisterNewCodeActivity;

import java.util.TimerTask;

public class RegisterNewCodeSmsCountdownTask extends TimerTask {
	final RegisterNewCodeActivity activity;

	public RegisterNewCodeSmsCountdownTask(final RegisterNewCodeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.countdownSeconds--;
		// This runs on the Timer thread, and the handler delivers the value on its own thread.
		activity.smsHandler.sendEmptyMessage(activity.countdownSeconds);
	}
}
