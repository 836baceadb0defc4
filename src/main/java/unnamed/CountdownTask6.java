/*
 * Timer task that lowers the activity's countdown by one on each run and sends the new value to
 * activity.handler as an empty message's what. For a count of 3, one run stores 2 and sends
 * what=2.
 */
package unnamed;

import com.daldevan.anxindainew.ChangeBankCardActivity;

import java.util.TimerTask;

/**
 * 倒计时任务。
 */
public class CountdownTask6 extends TimerTask {
	final ChangeBankCardActivity activity;
	
	
	public CountdownTask6(ChangeBankCardActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		ChangeBankCardActivity.setCountdown(activity, ChangeBankCardActivity.getCountdown(activity)-1);
		activity.handler.sendEmptyMessage(ChangeBankCardActivity.getCountdown(activity));
	}
}
