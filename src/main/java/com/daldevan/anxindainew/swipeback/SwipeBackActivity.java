/*
 * Wraps a FragmentActivity with a SwipeBackHelper, created and attached in onCreate and called
 * again in onPostCreate. View lookups and the swipe-back settings go through the helper, so
 * getSwipeBackLayout and the methods using it need onCreate to have run first.
 */
package com.daldevan.anxindainew.swipeback;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import unnamed.SwipeBackHelper;
import unnamed.SwipeBackHost;

/**
 * An activity whose content can be dragged away from the left edge; dragging it far enough
 * finishes the activity.
 */
public class SwipeBackActivity extends FragmentActivity implements SwipeBackHost {

	private SwipeBackHelper mHelper;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mHelper = new SwipeBackHelper(this);
		mHelper.attach();
	}

	@Override
	protected void onPostCreate(Bundle savedInstanceState) {
		super.onPostCreate(savedInstanceState);
		mHelper.scrollToFinish();
	}

	@Override
	@SuppressWarnings("unchecked")
	public <T extends View> T findViewById(int id) {
		T v = super.findViewById(id);
		// When the normal lookup finds nothing, the helper is searched too; the null check covers
		// calls made before onCreate sets mHelper.
		if (v == null && mHelper != null) {
			return (T) mHelper.findViewById(id);
		}
		return v;
	}

	@Override
	public SwipeBackLayout getSwipeBackLayout() {
		return mHelper.getSwipeBackLayout();
	}

	@Override
	public void setSwipeBackEnable(boolean enable) {
		getSwipeBackLayout().setEnableGesture(enable);
	}

	@Override
	public void scrollToFinishActivity() {
		getSwipeBackLayout().scrollToFinishActivity();
	}
}
