/*
 * A TimerTask that counts ModifyPassWordCodeActivity's countdown down by one and hands each new
 * value to the screen's message handler.
 */
package unnamed;

import com.daldevan.anxindainew.ModifyPassWordCodeActivity;

import java.util.TimerTask;

/**
 * One tick of the SMS-code countdown: lowers the seconds left and posts them to the screen's
 * handler.
 */
public class CountdownTask3 extends TimerTask {
	final ModifyPassWordCodeActivity activity;

	public CountdownTask3(ModifyPassWordCodeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.countdown--;
		// The seconds travel as the message's what code. Nothing here stops at zero, so negative
		// values are sent while the timer keeps running.
		activity.messageHandler.sendEmptyMessage(activity.countdown);
	}
}
