/*
 * Click action for the content layout shown when a normal load returned zero records. It hides
 * both the no-data view and that layout, then reloads the history with the normal type.
 */
package unnamed;

import android.view.View;

import com.daldevan.anxindainew.ChongZhiJiLuActivity;

class RechargeHistoryEmptyRetryListener implements View.OnClickListener {
	final RechargeHistoryLoadCallback parent;

	RechargeHistoryEmptyRetryListener(final RechargeHistoryLoadCallback parent) {
		this.parent = parent;
	}

	@Override
	public void onClick(final View v) {
		ChongZhiJiLuActivity.getNoDataView(this.parent.activity).setVisibility(View.GONE);
		ChongZhiJiLuActivity.getContentLayout(this.parent.activity).setVisibility(View.GONE);
		ChongZhiJiLuActivity.loadHistoryFor(this.parent.activity, ChongZhiJiLuActivity.getTypeNormal(this.parent.activity));
	}
}
