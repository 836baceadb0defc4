/*
 * Shows the tickets for useState "0" by setting that state before the base class creates its view
 * and sends the first request.
 */
package com.daldevan.anxindainew.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class MyInvestTicket_LingQuFragment extends MyInvestTicket_BaseFragment {

    public static MyInvestTicket_BaseFragment newBaseInstance() {
        return newInstance();
    }

    public static MyInvestTicket_LingQuFragment newInstance() {
        MyInvestTicket_LingQuFragment fragment = new MyInvestTicket_LingQuFragment();
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Must be set before super.onCreateView, because the base initViews sends the request with
        // this state.
        useState = "0";
        super.onCreateView(inflater, container, savedInstanceState);
        return rootView;
    }

}
