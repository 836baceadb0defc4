/*
 * Implements the list's OnRefreshListener, but each onRefresh call is forwarded to the activity's
 * loadMore instead of refresh.
 */
package unnamed;

import com.daldevan.anxindainew.listview.ZrcListView;
import com.daldevan.anxindainew.ui.GoldMoneyMarketActivity;

public class GoldMarketLoadMoreListener implements ZrcListView.OnRefreshListener {

	final GoldMoneyMarketActivity activity;

	public GoldMarketLoadMoreListener(GoldMoneyMarketActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onRefresh() {
		activity.loadMore();
	}
}
