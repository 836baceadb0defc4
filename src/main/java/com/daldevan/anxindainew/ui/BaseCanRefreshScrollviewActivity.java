/*
 * Base for pull-to-refresh screens. A subclass passes its SwipeRefreshLayout to initSwipeRefresh,
 * which colours it and registers this class as the listener; the request callbacks SetDataForBack
 * and SetErrorBack then turn the indicator off. onRefresh does nothing here, so a subclass that
 * wants a request on pull must override it.
 */
package com.daldevan.anxindainew.ui;

import android.support.v4.widget.SwipeRefreshLayout;

import com.daldevan.anxindainew.R;

/**
 * Base of a screen whose content can be pulled down to refresh it. The refresh indicator stops
 * when the screen's answer or error arrives.
 */
public class BaseCanRefreshScrollviewActivity extends BaseActivity implements
		SwipeRefreshLayout.OnRefreshListener {

	/**
	 * Null until initSwipeRefresh runs; until then stopRefreshing does nothing.
	 */
	private SwipeRefreshLayout swipeRefreshLayout;

	/** The title bar's back button, without a menu button. */
	protected void initCommonViews() {
		showBackButton();
		hideMenu();
	}

	protected void initSwipeRefresh(SwipeRefreshLayout layout) {
		swipeRefreshLayout = layout;
		layout.setColorSchemeResources(R.color.title_background);
		layout.setOnRefreshListener(this);
	}

	protected void showLoadingDialog() {
		showLoading();
	}

	protected void hideLoadingDialog() {
		dismissLoading();
	}

	@Override
	public void onRefresh() {
	}

	@Override
	public void SetDataForBack(String jsonStr, String url) {
		// A subclass overriding this or SetErrorBack has to call super, or the indicator keeps
		// spinning.
		stopRefreshing();
	}

	@Override
	public void SetErrorBack(String errorString) {
		stopRefreshing();
	}

	private void stopRefreshing() {
		if (swipeRefreshLayout != null) {
			swipeRefreshLayout.setRefreshing(false);
		}
	}
}
