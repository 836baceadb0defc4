/*
 * Counts PhoneBindActivity's shared countdown down by one on each timer tick.
 */
package unnamed;

import com.daldevan.anxindainew.PhoneBindActivity;

import java.util.TimerTask;

/**
 * Runs on the timer thread; it only decrements the counter and passes the value to the handler.
 */
public class CountdownTask4 extends TimerTask {
	final PhoneBindActivity activity;

	public CountdownTask4(final PhoneBindActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void run() {
		this.activity.countdown--;
		// The value goes out as the message's what code, so the handler can update the screen on
		// its own thread. Values below zero are sent too if the timer is not cancelled.
		this.activity.messageHandler.sendEmptyMessage(this.activity.countdown);
	}
}
