/*
 * Click action for the success layout's invest button. It sends a broadcast with an invest action
 * through the activity's broadcast manager, then finishes the recharge screen.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.daldevan.anxindainew.ChongZhiActivity;

class RechargeInvestClickListener implements View.OnClickListener {
	final RechargePayResultHandler parent;

	RechargeInvestClickListener(final RechargePayResultHandler parent) {
		this.parent = parent;
	}

	@Override
	public void onClick(final View v) {
		final Intent intent = new Intent();
		intent.setAction("com.daldevan.anxindainew.invest.login");
		ChongZhiActivity.getBroadcastManager(this.parent.activity).sendBroadcast(intent);
		this.parent.activity.finish();
	}
}
