/*
 * Timer tick that decrements the activity's countdownSeconds and sends the new value, as the
 * message's what, to messageHandler.
 */
package unnamed;

import com.daldevan.anxindainew.RegisterWithPhoneActivity;

import java.util.TimerTask;

public class RegisterWithPhoneCountdownTask extends TimerTask {
	final RegisterWithPhoneActivity activity;

	public RegisterWithPhoneCountdownTask(final RegisterWithPhoneActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.countdownSeconds--;
		// This runs on the Timer thread, and the handler delivers the value on its own thread.
		activity.messageHandler.sendEmptyMessage(activity.countdownSeconds);
	}
}
