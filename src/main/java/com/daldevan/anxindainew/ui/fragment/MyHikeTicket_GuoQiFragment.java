/*
 * Ticket list fixed to typeId 2, so a successful list is shown directly without the check request.
 */
package com.daldevan.anxindainew.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class MyHikeTicket_GuoQiFragment extends MyHikeTicket_BaseFragment {

	public static MyHikeTicket_BaseFragment newFragment() {
		return newInstance();
	}

	public static MyHikeTicket_GuoQiFragment newInstance() {
		MyHikeTicket_GuoQiFragment newFragment = new MyHikeTicket_GuoQiFragment();
		return newFragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Must be set before super.onCreateView, because initViews sends typeId in the first
		// request.
		typeId = 2;
		super.onCreateView(inflater, container, savedInstanceState);
		return rootView;
	}
}
