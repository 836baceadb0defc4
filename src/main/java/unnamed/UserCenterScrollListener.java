/*
 * Loads the next page of user-center orders when scrolling stops at the end of the list. onScroll
 * records a last-visible index, and onScrollStateChanged compares it with the adapter's last
 * index. If fewer items are loaded than the total count, it increments the page index and loads
 * with TYPE_LOADMORE.
 */
package unnamed;

import android.widget.AbsListView;

import com.daldevan.anxindainew.ui.GoldMoneyMarketUserCenterActivity;

public class UserCenterScrollListener implements AbsListView.OnScrollListener {

	/**
	 * Updated on every onScroll call and 0 until the first one.
	 */
	private int lastVisibleIndex;
	final GoldMoneyMarketUserCenterActivity activity;
	
	public UserCenterScrollListener (GoldMoneyMarketUserCenterActivity goldMoneyMarketUserCenterActivity) {
		this.activity = goldMoneyMarketUserCenterActivity;
	}
	
	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE && lastVisibleIndex == GoldMoneyMarketUserCenterActivity.getAdapter(this.activity).getCount() - 1) {
			int totalCount = GoldMoneyMarketUserCenterActivity.getListEntity(this.activity).getData().getTotalCount();
			// Once the adapter holds totalCount items, no further page is requested.
			if (GoldMoneyMarketUserCenterActivity.getAdapter(this.activity).getCount() < totalCount) {
				GoldMoneyMarketUserCenterActivity.setPageIndex(this.activity, GoldMoneyMarketUserCenterActivity.getPageIndex(this.activity) + 1);
				GoldMoneyMarketUserCenterActivity.loadData(this.activity, "TYPE_LOADMORE");
			}
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		// With firstVisibleItem 5 and visibleItemCount 6 this gives 9, which equals the last index
		// of a 10-item adapter.
		this.lastVisibleIndex = firstVisibleItem + visibleItemCount - 2;
	}
}
