/*
 * Builds load-more on top of the pull-to-refresh list by installing its own scroll listener on
 * AbsListView in every constructor. That listener forwards events to the OnScrollListener given to
 * setOnScrollListener, keeps scrollOffset current and calls checkLoadMore. checkLoadMore posts the
 * load-more listener at most once, until setLoadMoreSuccess, startLoadMore or stopLoadMore clears
 * loadingMore. setFootable must be called before startLoadMore for a footer row to be added.
 */
package com.daldevan.anxindainew.listview;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;

import unnamed.CanvasDrawable;
import unnamed.PressFinishRunnable;

/**
 * Pull-to-refresh list (see ZrcAbsListView) that also loads more: while load-more is on, a
 * footer with the footable's animation ends the list, and reaching it calls the load-more
 * listener once until the screen reports the load as done.
 */
public class ZrcListView extends ZrcAbsListView {

	/** Called when a refresh or a load of more rows starts. */
	public interface OnRefreshListener {
		public void onRefresh();
	}

	public interface ItemClickCallback {
		public void onItemClick(ZrcListView parent, View view, int position, long id);
	}

	public interface OnScrollListener {
		public void onScrollStateChanged(ZrcAbsListView view, int scrollState);

		public void onScroll(ZrcAbsListView view, int firstVisibleItem, int visibleItemCount,
				int totalItemCount);
	}

	private CanvasDrawable footable;
	private FooterView footerView;
	private OnRefreshListener loadMoreStartListener;
	private OnScrollListener scrollListener;
	private boolean loadMoreEnabled;
	private boolean loadingMore;

	public ZrcListView(Context context) {
		super(context);
		init();
	}

	public ZrcListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public ZrcListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	private void init() {
		// The platform listener is set once here; the public setOnScrollListener takes this
		// package's own interface, so callers never replace this one.
		super.setOnScrollListener(new AbsListView.OnScrollListener() {
			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
				// While scrolling, the children draw from their drawing caches; at idle, a
				// CacheResetRunnable is posted with this list.
				if (scrollState == SCROLL_STATE_IDLE) {
					post(new unnamed.CacheResetRunnable(ZrcListView.this));
				} else {
					cachingStarted = true;
					cachingActive = true;
					setChildrenDrawnWithCache(ZrcListView.this, true);
				}
				if (scrollListener != null) {
					scrollListener.onScrollStateChanged(ZrcListView.this, scrollState);
				}
			}

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
					int totalItemCount) {
				// Keeps scrollOffset current so that a pull started after scrolling works from the
				// real position.
				updateScrollOffset();
				if (scrollListener != null) {
					scrollListener.onScroll(ZrcListView.this, firstVisibleItem, visibleItemCount,
							totalItemCount);
				}
				// The end counts as reached when the last visible row meets the total: a first row
				// of 10 with 8 visible out of 18 counts.
				checkLoadMore(firstVisibleItem + visibleItemCount >= totalItemCount);
			}
		});
	}

	/** The footer row: shows the footable while load-more is on. */
	class FooterView extends View {
		FooterView(Context context) {
			super(context);
			// The row is as tall as the footable, so footable must be set before a FooterView is
			// built.
			setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT,
					footable.getHeight()));
		}

		@Override
		protected void onDraw(Canvas canvas) {
			// Draws only while load-more is on, and redraws for as long as the footable reports
			// more frames.
			if (loadMoreEnabled && footable.draw(canvas, 0, 0, getWidth(), getHeight())) {
				invalidate();
			}
		}
	}

	public void setFootable(CanvasDrawable footable) {
		this.footable = footable;
	}

	public void setOnLoadMoreStartListener(OnRefreshListener listener) {
		loadMoreStartListener = listener;
	}

	public void setOnScrollListener(OnScrollListener listener) {
		scrollListener = listener;
	}

	public void setOnItemClickListener(final ItemClickCallback callback) {
		if (callback == null) {
			super.setOnItemClickListener(null);
			return;
		}
		super.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, final View view, final int position,
					final long id) {
				// The row shows as pressed first; the click itself runs from PressFinishRunnable,
				// which is also stored through setTouchModeReset.
				view.setPressed(true);
				setPressed(true);
				PressFinishRunnable finish = new PressFinishRunnable(ZrcListView.this, view,
						new PressCallback() {
							@Override
							public void run() {
								callback.onItemClick(ZrcListView.this, view, position, id);
							}
						});
				setTouchModeReset(ZrcListView.this, finish);
				post(finish);
			}
		});
	}

	/** Turns load-more on: the footer shows, and reaching it asks for more rows. */
	public void startLoadMore() {
		loadMoreEnabled = true;
		loadingMore = false;
		if (footable != null && footerView == null) {
			footerView = new FooterView(getContext());
			// Added once, as a non-selectable footer with no data; later calls reuse it.
			addFooterView(footerView, null, false);
		}
		if (getChildCount() > 0) {
			// When rows are already on screen, this checks at once whether the end is visible, so
			// a list whose end already shows can ask for more without waiting for a scroll.
			checkLoadMore(getLastVisiblePosition() >= getCount() - 1);
		}
	}

	/** The rows asked for have arrived; reaching the end asks again. */
	public void setLoadMoreSuccess() {
		// Only clears the busy flag; the next scroll that reaches the end asks again.
		loadingMore = false;
	}

	/** Turns load-more off (no more rows): the footer goes. */
	public void stopLoadMore() {
		loadMoreEnabled = false;
		loadingMore = false;
		if (footerView != null) {
			removeFooterView(footerView);
			// Set to null so that a later startLoadMore adds a fresh footer.
			footerView = null;
		}
	}

	/** Gets the list ready after its header and footer are set: load-more starts off. */
	public void prepare() {
		stopLoadMore();
	}

	public void enableLoadMore() {
		startLoadMore();
	}

	private void checkLoadMore(boolean atEnd) {
		if (atEnd && loadMoreEnabled && !loadingMore && loadMoreStartListener != null
				&& getCount() > getHeaderViewsCount() + getFooterViewsCount()) {
			// Set before posting so that repeated scroll callbacks at the end call the listener
			// only once; posting runs it after the current scroll callback returns.
			loadingMore = true;
			post(new Runnable() {
				@Override
				public void run() {
					loadMoreStartListener.onRefresh();
				}
			});
		}
	}
}
