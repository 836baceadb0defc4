/*
 * Forwards the pull-to-refresh gesture on the history list to the activity's refreshList method.
 */
package unnamed;

import com.daldevan.anxindainew.ChongZhiJiLuActivity;
import com.daldevan.anxindainew.listview.ZrcListView;

public class RechargeHistoryRefreshListener implements ZrcListView.OnRefreshListener {
	final ChongZhiJiLuActivity activity;

	public RechargeHistoryRefreshListener(final ChongZhiJiLuActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onRefresh() {
		ChongZhiJiLuActivity.refreshList(this.activity);
	}
}
