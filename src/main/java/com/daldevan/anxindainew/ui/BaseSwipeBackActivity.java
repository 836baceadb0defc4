/*
 * Base for activities that can be closed by swiping from a screen edge. It also starts web data
 * loads and forwards activity results to the Umeng share API.
 */
package com.daldevan.anxindainew.ui;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.daldevan.anxindainew.swipeback.SwipeBackActivity;
import com.daldevan.anxindainew.swipeback.SwipeBackLayout;
import com.loopj.android.http.RequestParams;
import com.umeng.socialize.UMShareAPI;

import unnamed.ShareData;
import unnamed.ShareHelper;
import unnamed.SwipeBackDataCallback;
import unnamed.SwipeBackErrorCallback;
import unnamed.WebDataLoader;

public class BaseSwipeBackActivity extends SwipeBackActivity{
	
	protected SwipeBackLayout swipeBackLayout;
	protected View all_view;

	@Override
	@SuppressLint("ClickableViewAccessibility")
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		swipeBackLayout = getSwipeBackLayout();
		// Passes flag 1 to choose the tracked edge; SwipeBackLayout defines what the flag means.
		swipeBackLayout.setEdgeTrackingEnabled(1);
	}
	
	/**
	 * Builds and starts a new loader on every call, with data and error callbacks built around
	 * this activity. isShow decides whether the loader shows a loading indicator.
	 */
	public void getDataFromWeb(RequestParams params,String tag, String action,
			String methodName, boolean isShow) {
		WebDataLoader loader = 
				new WebDataLoader(this, new SwipeBackDataCallback(this), 
						new SwipeBackErrorCallback(this),params ,tag,
						action, methodName);
		loader.setShowLoading(isShow);
		loader.start();
	}
	
	/**
	 * SetErrorBack and SetDataForBack are empty hooks that do nothing unless a subclass overrides
	 * them.
	 */
	public void SetErrorBack(String tag){
		
	}
	
	public void SetDataForBack(String jsonStr,String tag){
		
	}
	public ShareHelper showShare(ShareData sd) {
		return new ShareHelper(this, sd, null);
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
	    super.onActivityResult(requestCode, resultCode, data);
	    // Forwarding the result after super lets the share SDK complete login or share flows that
	    // return through an activity result.
	    UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
	}
}
