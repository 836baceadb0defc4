/*
 * Watches the scroll of a BbsLeadMoreListView. Scroll events go on to the listener the list's user
 * set, if any, and a load is triggered only when there is a load-more listener, no load is already
 * running, the end is reached and the list itself allows it.
 */
package unnamed;

import android.widget.AbsListView;

import com.daldevan.anxindainew.widget.BbsLeadMoreListView;

/**
 * Passes scroll events on to the list's own listener and, once the last row shows while the
 * list allows loading more, shows the footer and asks for the next rows.
 */
public class BbsScrollListener implements AbsListView.OnScrollListener {
	final BbsLeadMoreListView view;

	public BbsScrollListener(BbsLeadMoreListView view) {
		this.view = view;
	}

	@Override
	public void onScrollStateChanged(AbsListView absListView, int scrollState) {
		if (BbsLeadMoreListView.getUserScrollListener(view) != null) {
			BbsLeadMoreListView.getUserScrollListener(view).onScrollStateChanged(absListView,
					scrollState);
		}
	}

	@Override
	public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount,
			int totalItemCount) {
		if (BbsLeadMoreListView.getUserScrollListener(view) != null) {
			BbsLeadMoreListView.getUserScrollListener(view).onScroll(absListView,
					firstVisibleItem, visibleItemCount, totalItemCount);
		}
		// One past the last visible row. For example, first 10, visible 5 and total 15 give 15,
		// which counts as the end.
		int lastItem = firstVisibleItem + visibleItemCount;
		if (BbsLeadMoreListView.getLoadMoreListener(view) != null
				&& !BbsLeadMoreListView.getLoadingState(view) && lastItem >= totalItemCount
				&& view.isLoadMoreEnabled() && view.shouldLoadMore(lastItem)) {
			// The loading flag is set before the listener is called, so the next scroll events,
			// which arrive while rows are still being fetched, do not start a second load.
			BbsLeadMoreListView.setLoading(view, true);
			BbsLeadMoreListView.showFooterOf(view);
			BbsLeadMoreListView.getLoadMoreListener(view).onLoadMore();
		}
	}
}
