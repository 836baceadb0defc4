/*
 * Click action for the network-error text shown after a normal load failed. It hides the no-data
 * view and reloads the history with the normal type, leaving the content layout as it is.
 */
package unnamed;

import android.view.View;

import com.daldevan.anxindainew.ChongZhiJiLuActivity;

class RechargeHistoryErrorRetryListener implements View.OnClickListener {
	final RechargeHistoryLoadCallback parent;

	RechargeHistoryErrorRetryListener(final RechargeHistoryLoadCallback parent) {
		this.parent = parent;
	}

	@Override
	public void onClick(final View v) {
		ChongZhiJiLuActivity.getNoDataView(this.parent.activity).setVisibility(View.GONE);
		ChongZhiJiLuActivity.loadHistoryFor(this.parent.activity, ChongZhiJiLuActivity.getTypeNormal(this.parent.activity));
	}
}
