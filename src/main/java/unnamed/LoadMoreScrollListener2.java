/*
 * Installed as a LoadMoreListView's scroll listener. Every event first goes to the listener the
 * view keeps, if any. onScroll then decides whether to start a load, and the view's loading flag,
 * set here, blocks further triggers until it is cleared.
 */
package unnamed;

import android.widget.AbsListView;

import com.daldevan.anxindainew.widget.LoadMoreListView;

/**
 * Passes scroll events on to the list's own listener and, once the last row shows while the
 * list reports more data, shows the footer and asks for the next rows.
 */
public class LoadMoreScrollListener2 implements AbsListView.OnScrollListener {
	final LoadMoreListView view;

	public LoadMoreScrollListener2(LoadMoreListView view) {
		this.view = view;
	}

	@Override
	public void onScrollStateChanged(AbsListView absListView, int scrollState) {
		if (LoadMoreListView.getScrollListener(view) != null) {
			LoadMoreListView.getScrollListener(view).onScrollStateChanged(absListView, scrollState);
		}
	}

	@Override
	public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount,
			int totalItemCount) {
		if (LoadMoreListView.getScrollListener(view) != null) {
			LoadMoreListView.getScrollListener(view).onScroll(absListView, firstVisibleItem,
					visibleItemCount, totalItemCount);
		}
		// Example: rows 20 to 29 visible of 30 gives 20 + 10 >= 30, so the end is reached; the
		// loading flag keeps repeated scroll events from firing onLoadMore again.
		if (LoadMoreListView.getLoadMoreListener(view) != null && !LoadMoreListView.isLoading(view)
				&& firstVisibleItem + visibleItemCount >= totalItemCount
				&& view.hasMoreAt(firstVisibleItem)) {
			// Set before onLoadMore, so a scroll event during the callback cannot start a second
			// load.
			LoadMoreListView.setLoading(view, true);
			LoadMoreListView.showFooter(view);
			LoadMoreListView.getLoadMoreListener(view).onLoadMore();
		}
	}
}
