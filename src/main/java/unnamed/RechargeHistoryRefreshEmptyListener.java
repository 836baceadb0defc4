/*
 * Click action for the content layout shown when a refresh returned zero records. It hides that
 * layout and reloads the history with the normal type, not the refresh type.
 */
package unnamed;

import android.view.View;

import com.daldevan.anxindainew.ChongZhiJiLuActivity;

class RechargeHistoryRefreshEmptyListener implements View.OnClickListener {
	final RechargeHistoryLoadCallback parent;

	RechargeHistoryRefreshEmptyListener(final RechargeHistoryLoadCallback parent) {
		this.parent = parent;
	}

	@Override
	public void onClick(final View v) {
		ChongZhiJiLuActivity.getContentLayout(this.parent.activity).setVisibility(View.GONE);
		ChongZhiJiLuActivity.loadHistoryFor(this.parent.activity, ChongZhiJiLuActivity.getTypeNormal(this.parent.activity));
	}
}
