/*
 * Wraps a ListView that it creates itself in a SwipeRefreshLayout. A downward pull at the top
 * starts a refresh, and the caller ends it with onRefreshComplete. A scroll listener records on
 * every scroll whether the last row is on screen. When scrolling comes to rest with that flag set,
 * it calls the last-item listener.
 */
package com.daldevan.anxindainew.PullToRefresh;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.widget.AbsListView;
import android.widget.ListView;

/**
 * A list that is refreshed by pulling it down at its top and that reports when a scroll stops with its
 * last row in view (for loading the next page). The list itself is getRefreshableView().
 */
public class PullToRefreshListView extends SwipeRefreshLayout {

	public interface OnRefreshListener {
		void onRefresh();
	}

	public interface OnLastItemVisibleListener {
		void onLastItemVisible();
	}

	private final ListView listView;
	private OnLastItemVisibleListener lastItemListener;
	/**
	 * Written by onScroll and read when the scroll state becomes idle.
	 */
	private boolean lastItemVisible;

	public PullToRefreshListView(Context context) {
		this(context, null);
	}

	public PullToRefreshListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		listView = new ListView(context);
		// The list is added as the layout's only child, which makes it the view SwipeRefreshLayout
		// watches for the pull gesture.
		addView(listView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		listView.setOnScrollListener(new AbsListView.OnScrollListener() {
			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
				if (scrollState == SCROLL_STATE_IDLE && lastItemVisible && lastItemListener != null) {
					lastItemListener.onLastItemVisible();
				}
			}

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
				// True when the visible rows reach the end; for example, first row 10 plus 8
				// visible rows is at least 18 rows in total. An empty list never counts.
				lastItemVisible = totalItemCount > 0 && firstVisibleItem + visibleItemCount >= totalItemCount;
			}
		});
	}

	public ListView getRefreshableView() {
		return listView;
	}

	public void setOnRefreshListener(final OnRefreshListener listener) {
		// Adapts the caller's listener to SwipeRefreshLayout's listener. The listener is called
		// without a null check when a pull starts a refresh.
		super.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
			@Override
			public void onRefresh() {
				listener.onRefresh();
			}
		});
	}

	public void setOnLastItemVisibleListener(OnLastItemVisibleListener listener) {
		lastItemListener = listener;
	}

	public void onRefreshComplete() {
		// Hides the spinner. SwipeRefreshLayout keeps showing it until this is called after each
		// refresh.
		setRefreshing(false);
	}
}
