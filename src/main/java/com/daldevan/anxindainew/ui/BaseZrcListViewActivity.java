/*
 * Gives list screens two ways to set up a ZrcListView, each with a refresh header, a footer and
 * listeners built around this activity. onRefresh and onLoadMore are empty hooks for subclasses to
 * fill.
 */
package com.daldevan.anxindainew.ui;

import android.os.Bundle;

import com.daldevan.anxindainew.R;
import com.daldevan.anxindainew.listview.ZrcListView;

import unnamed.BaseListLoadMoreListener;
import unnamed.BaseListRefreshListener;
import unnamed.BaseListSecondRefreshListener;
import unnamed.LoadingDots;
import unnamed.RefreshHeader;

public class BaseZrcListViewActivity extends BaseActivity{
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
	protected void setupListView(ZrcListView listView){
		listView.setHeadable(new RefreshHeader(this));
		listView.setFootable(new LoadingDots(this));
		// prepare() runs after the header and footer are set and before the listeners are
		// registered.
		listView.prepare();
		listView.setOnRefreshStartListener(new BaseListRefreshListener(this));
		listView.setOnLoadMoreStartListener(new BaseListLoadMoreListener(this));
	}
	
	public void onRefresh() {
		
	}
	public void onLoadMore() {
		
	}
	
	protected void setupRefreshListView(ZrcListView listView){
		listView.setHeadable(new RefreshHeader(this));
		LoadingDots loadingDots = new LoadingDots(this);
		// Unlike setupListView, this variant tints the dots with the nocolor resource and
		// registers no load-more listener, so only pull-to-refresh is wired.
		loadingDots.setColor(getResources().getColor(R.color.nocolor));
		listView.setFootable(loadingDots);
		listView.prepare();
		listView.setOnRefreshStartListener(new BaseListSecondRefreshListener(this));
	}
}
