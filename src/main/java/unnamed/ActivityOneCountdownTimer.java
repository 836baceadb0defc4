/*
 * The same countdown shape, bound to InvesDetialDiYaDaiActivity1: ticks do nothing, and only the
 * end of the countdown matters, when refreshMoneyInfo is called with the stored activity.
 */
package unnamed;

import android.os.CountDownTimer;

import com.daldevan.anxindainew.InvesDetialDiYaDaiActivity1;

public class ActivityOneCountdownTimer extends CountDownTimer {
	final InvesDetialDiYaDaiActivity1 activity;

	public ActivityOneCountdownTimer(final InvesDetialDiYaDaiActivity1 activity,
			final long millisInFuture, final long countDownInterval) {
		super(millisInFuture, countDownInterval);
		this.activity = activity;
	}

	@Override
	public void onTick(final long millisUntilFinished) {
	}

	@Override
	public void onFinish() {
		InvesDetialDiYaDaiActivity1.refreshMoneyInfo(activity);
	}
}
