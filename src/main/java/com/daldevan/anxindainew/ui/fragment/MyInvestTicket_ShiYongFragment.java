/*
 * Shows the tickets for useState "2" by setting that state before the base class creates its view
 * and sends the first request.
 */
package com.daldevan.anxindainew.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class MyInvestTicket_ShiYongFragment extends MyInvestTicket_BaseFragment {

    public static MyInvestTicket_BaseFragment newBaseInstance() {
        return newInstance();
    }

    public static MyInvestTicket_ShiYongFragment newInstance() {
        MyInvestTicket_ShiYongFragment fragment = new MyInvestTicket_ShiYongFragment();
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Must be set before super.onCreateView, because the base initViews sends the request with
        // this state.
        useState = "2";
        super.onCreateView(inflater, container, savedInstanceState);
        return rootView;
    }
}
