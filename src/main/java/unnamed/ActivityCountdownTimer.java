/*
 * A countdown that ignores every tick and, once the full duration has elapsed, asks the bound
 * InvesDetialDiYaDaiActivity to reload its money info through the static reloadMoneyInfo helper.
 */
package unnamed;

import android.os.CountDownTimer;

import com.daldevan.anxindainew.InvesDetialDiYaDaiActivity;

public class ActivityCountdownTimer extends CountDownTimer {
	final InvesDetialDiYaDaiActivity activity;

	public ActivityCountdownTimer(final InvesDetialDiYaDaiActivity activity,
			final long millisInFuture, final long countDownInterval) {
		super(millisInFuture, countDownInterval);
		this.activity = activity;
	}

	@Override
	public void onTick(final long millisUntilFinished) {
	}

	@Override
	public void onFinish() {
		InvesDetialDiYaDaiActivity.reloadMoneyInfo(activity);
	}
}
