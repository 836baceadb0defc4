/*
 * Ticket list fixed to typeId 1, so the fetched tickets are shown as soon as the list request
 * succeeds, without a check step.
 */
package com.daldevan.anxindainew.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class MyHikeTicket_ShiYongFragment extends MyHikeTicket_BaseFragment {

	public static MyHikeTicket_BaseFragment newFragment() {
		return newInstance();
	}

	public static MyHikeTicket_ShiYongFragment newInstance() {
		MyHikeTicket_ShiYongFragment newFragment = new MyHikeTicket_ShiYongFragment();
		return newFragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Has to come before super.onCreateView, which sends the first request with typeId.
		typeId = 1;
		super.onCreateView(inflater, container, savedInstanceState);
		return rootView;
	}
}
