/*
 * On each run, this timer task decrements the activity's countdown and posts the new value as the
 * what field of an empty message. The task runs on the timer's own thread, so the label update
 * goes through the handler.
 */
package unnamed;

import com.daldevan.anxindainew.ChangePhoneNumberActivity;

import java.util.TimerTask;

public class ChangePhoneCountdownTask extends TimerTask {
	final ChangePhoneNumberActivity activity;

	public ChangePhoneCountdownTask(final ChangePhoneNumberActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void run() {
		this.activity.countdown--;
		this.activity.handler.sendEmptyMessage(this.activity.countdown);
	}
}
