/*
 * Points the shared list fragment at one forum section. onCreateView sets forumId 4 and listStyle
 * "1", passes on the top bar and title from newInstance, and only then calls
 * BaseBbsListFragment.onCreateView.
 */
package com.daldevan.anxindainew.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class BBSJRJCFragment extends BaseBbsListFragment {
	private RelativeLayout topBarLayout;// 顶部栏
	private TextView titleLabel;// 标题栏文字

	public BBSJRJCFragment() {
		super();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		forumId = 4;
		headerLayout = topBarLayout;
		titleView = titleLabel;
		listStyle = "1";
		super.onCreateView(inflater, container, savedInstanceState);
		return rootView;
	}

	/**
	 * 加载fragment内容，所需要的数据
	 */
	public static BBSJRJCFragment newInstance(
			RelativeLayout topBarLayout, TextView titleLabel) {
		BBSJRJCFragment fragment = new BBSJRJCFragment();
		// These are set only on instances made here. The empty constructor leaves both null.
		fragment.topBarLayout = topBarLayout;
		fragment.titleLabel = titleLabel;
		return fragment;
	}
}
