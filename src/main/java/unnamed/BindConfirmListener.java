/*
 * Finishes phone binding when the success dialog is confirmed. It broadcasts the account login
 * action so other screens reload, sends a tracking call with the user id and closes the activity
 * last, so the activity is still alive while the broadcast manager and the user id are read.
 */
package unnamed;

import android.content.Intent;

import com.daldevan.anxindainew.PhoneBindActivity;

/**
 * Confirming the bound phone tells the account screens to reload, counts the binding and closes
 * the screen.
 */
public class BindConfirmListener implements CustomAlertDialog.ConfirmCallback {
	final PhoneBindActivity activity;

	public BindConfirmListener(final PhoneBindActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onConfirm() {
		Intent intent = new Intent();
		intent.setAction("com.daldevan.anxindainew.zhanghu.login");
		PhoneBindActivity.getBroadcastManager(this.activity).sendBroadcast(intent);
		StatisticsSender statisticsSender = new StatisticsSender(this.activity);
		// The atype value 2 is appended to the tracking address as a query parameter.
		String url = statisticsSender.buildTrackUrl("authentication.aspx") + "?atype=" + "2";
		statisticsSender.sendStatisticsWithUid(url, PhoneBindActivity.getUserId(this.activity));
		this.activity.finish();
	}
}
