/*
 * On each run, this timer task decrements the second activity's countdown and posts the new value
 * as an empty message's what field to timerHandler. The task runs on the timer's thread, so the
 * handler does the UI work.
 */
package unnamed;

import com.daldevan.anxindainew.ChangePhoneNumberActivity2;

import java.util.TimerTask;

public class ChangePhoneCountdownTask2 extends TimerTask {
	final ChangePhoneNumberActivity2 activity;

	public ChangePhoneCountdownTask2(final ChangePhoneNumberActivity2 activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void run() {
		this.activity.countdown--;
		this.activity.timerHandler.sendEmptyMessage(this.activity.countdown);
	}
}
