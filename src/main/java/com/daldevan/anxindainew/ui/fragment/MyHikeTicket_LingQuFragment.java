/*
 * Ticket list fixed to typeId 0, the only variant whose successful list triggers the check request
 * and may gain the fixed first entry.
 */
package com.daldevan.anxindainew.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class MyHikeTicket_LingQuFragment extends MyHikeTicket_BaseFragment {

	public static MyHikeTicket_BaseFragment newFragment() {
		return newInstance();
	}

	public static MyHikeTicket_LingQuFragment newInstance() {
		MyHikeTicket_LingQuFragment newFragment = new MyHikeTicket_LingQuFragment();
		return newFragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Set before super.onCreateView, because initViews sends it with the first request.
		typeId = 0;
		super.onCreateView(inflater, container, savedInstanceState);
		return rootView;
	}
}
