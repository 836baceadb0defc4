/*
 * Pull-to-refresh listener for the gold list: each onRefresh call is forwarded to the activity's
 * refresh method, and it keeps no state besides the activity.
 */
package unnamed;

import com.daldevan.anxindainew.listview.ZrcListView;
import com.daldevan.anxindainew.ui.GoldMoneyMarketActivity;

/**
 * 黄金列表刷新监听
 */
public class GoldMarketRefreshListener implements ZrcListView.OnRefreshListener {

	final GoldMoneyMarketActivity activity;

	public GoldMarketRefreshListener(GoldMoneyMarketActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onRefresh() {
		activity.refresh();
	}
}
