package unnamed;

import android.widget.AbsListView;

import com.daldevan.anxindainew.ui.GoldMoneyMarketNew_KindActivity;

/**
 * Asks for the next page when scrolling stops at the last row and the server holds more goods
 * than the rows show (two goods a row).
 */
public class GoldMarketScrollListener implements AbsListView.OnScrollListener {
	final GoldMoneyMarketNew_KindActivity activity;
	private int lastVisibleItem;

	public GoldMarketScrollListener(GoldMoneyMarketNew_KindActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		if (scrollState == SCROLL_STATE_IDLE && GoldMoneyMarketNew_KindActivity.getMarketAdapter(activity) != null
				&& lastVisibleItem == GoldMoneyMarketNew_KindActivity.getMarketAdapter(activity).getCount() - 1) {
			int total = GoldMoneyMarketNew_KindActivity.getListEntity(activity).getData().getTotalCount();
			int rows = total % 2 == 0 ? total / 2 : total / 2 + 1;
			if (GoldMoneyMarketNew_KindActivity.getMarketAdapter(activity).getCount() < rows) {
				GoldMoneyMarketNew_KindActivity.setPageIndex(activity, GoldMoneyMarketNew_KindActivity.getPageIndex(activity) + 1);
				GoldMoneyMarketNew_KindActivity.loadData(activity, "TYPE_LIST_LOADMORE");
			}
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		lastVisibleItem = firstVisibleItem + visibleItemCount - 1;
	}
}
