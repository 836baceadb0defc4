package unnamed;

import android.os.CountDownTimer;

import com.daldevan.anxindainew.InvesDetialZhouZhuanDaiActivity;

/**
 * CountDownTimer for the detail page.
 * onTick: noop.
 * onFinish: notifies the activity that the countdown has ended.
 */
public class DetailCountdownTimer extends CountDownTimer {

    final InvesDetialZhouZhuanDaiActivity activity;

    public DetailCountdownTimer(InvesDetialZhouZhuanDaiActivity activity, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.activity = activity;
    }

    @Override
    public void onTick(long millisUntilFinished) {
    }

    @Override
    public void onFinish() {
        // Runs once when the full duration elapses. onTick does nothing, so countDownInterval has
        // no visible effect, and cancelling the timer skips this call.
        InvesDetialZhouZhuanDaiActivity.loadMoneyInfo(activity);
    }
}
