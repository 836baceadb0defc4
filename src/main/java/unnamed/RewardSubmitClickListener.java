/*
 * Submit button listener: checks the chosen reward amount and either asks for confirmation or asks
 * the user to pick a coin amount.
 */
package unnamed;

import android.view.Gravity;
import android.view.View;

import com.daldevan.anxindainew.BbsRewardActivity;

public class RewardSubmitClickListener implements View.OnClickListener {
	final BbsRewardActivity owner;

	public RewardSubmitClickListener(BbsRewardActivity activity) {
		owner = activity;
	}

	public void onClick(View v) {
		EmptyLog.logMessage("rewardNum:" + BbsRewardActivity.getRewardNum(owner));
		// Only 1 to 10 inclusive pass; 0 or 11, for example, show the toast asking to choose a
		// coin amount.
		if (BbsRewardActivity.getRewardNum(owner) > 0 && BbsRewardActivity.getRewardNum(owner) <= 10) {
			IosDialog.show(BbsRewardActivity.getContext(owner), "提示", "确定打赏" + BbsRewardActivity.getRewardNum(owner)
				+ "金币？", new RewardConfirmCallback(this));
		} else {
			new ExclamationToast(BbsRewardActivity.getContext(owner), Gravity.BOTTOM, false, "请选择金币数量").showShort();
		}
		// Tracked on every tap, whether or not the amount passed.
		EventTracker.track(BbsRewardActivity.getContext(owner), "coinDone");
	}
}
