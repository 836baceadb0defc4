/*
 * Timer tick that decrements the activity's countdownSeconds and sends the new value, as the
 * message's what, to waitHandler.
 */
package unnamed;

import com.daldevan.anxindainew.RegisterNewCodeActivity;

import java.util.TimerTask;

public class RegisterNewCodeCountdownTask extends TimerTask {
	final RegisterNewCodeActivity activity;

	public RegisterNewCodeCountdownTask(final RegisterNewCodeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.countdownSeconds--;
		// This runs on the Timer thread, and the handler delivers the value on its own thread.
		activity.waitHandler.sendEmptyMessage(activity.countdownSeconds);
	}
}
