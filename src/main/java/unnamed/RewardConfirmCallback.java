/*
 * Answers the reward confirmation prompt: confirming closes the dialog and then submits the reward
 * through the activity; cancelling only closes it.
 */
package unnamed;

import android.app.AlertDialog;

class RewardConfirmCallback implements IosDialog.DialogCallback {
	final RewardSubmitClickListener owner;

	RewardConfirmCallback(RewardSubmitClickListener rewardActivity) {
		owner = rewardActivity;

	}

	@Override
	public void onConfirm(AlertDialog dialog) {
		dialog.dismiss();
		owner.owner.submitReward();
	}

	@Override
	public void onCancel(AlertDialog dialog) {
		dialog.dismiss();
	}
}
