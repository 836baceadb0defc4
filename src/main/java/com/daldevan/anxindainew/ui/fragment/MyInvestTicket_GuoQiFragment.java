/*
 * Shows the tickets for useState "3" by setting that state before the base class creates its view
 * and sends the first request.
 */
package com.daldevan.anxindainew.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class MyInvestTicket_GuoQiFragment extends MyInvestTicket_BaseFragment {

    /**
     * Returns the subclass instance typed as the base fragment.
     */
    public static MyInvestTicket_BaseFragment newBaseInstance() {
        return newInstance();
    }

    public static MyInvestTicket_GuoQiFragment newInstance() {
        MyInvestTicket_GuoQiFragment fragment = new MyInvestTicket_GuoQiFragment();
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Must be set before super.onCreateView, because the base initViews sends the request with
        // this state.
        useState = "3";
        super.onCreateView(inflater, container, savedInstanceState);
        return rootView;
    }
}
