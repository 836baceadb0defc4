/*
 * Shows the tickets for useState "1" and also reloads them whenever a local broadcast with the
 * touzijuan refresh action arrives. A second receiver is registered in onCreateView and
 * unregistered in onDestroyView, so each created view gets exactly one matching registration. On
 * that broadcast it calls reloadNotify, which sends the request again with the notify tag.
 */
package com.daldevan.anxindainew.ui.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class MyInvestTicket_JiHuoFragment extends MyInvestTicket_BaseFragment {

    public static MyInvestTicket_BaseFragment newBaseInstance() {
        return newInstance();
    }

    public static MyInvestTicket_JiHuoFragment newInstance() {
        MyInvestTicket_JiHuoFragment fragment = new MyInvestTicket_JiHuoFragment();
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // useState and the extra receiver are set up before super.onCreateView, because that call
        // sends the first request.
        useState = "1";
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.daldevan.anxindainew.background.model");
        filter.addAction("com.daldevan.anxindainew.bbslistview.refresh");
        filter.addAction("com.daldevan.anxindainew.background.touzijuan.refresh");
        // The filter lists three actions, but this receiver acts only on the touzijuan refresh
        // action. The base receiver handles the other two.
        receiver2 = new TouZiJuanRefreshReceiver();
        broadcastManager2 = LocalBroadcastManager.getInstance(getActivity());
        broadcastManager2.registerReceiver(receiver2, filter);
        super.onCreateView(inflater, container, savedInstanceState);
        return rootView;
    }

    private TouZiJuanRefreshReceiver receiver2;
    private LocalBroadcastManager broadcastManager2;

    @Override
    public void onDestroyView() {
        // Removes this class's receiver first, then lets the base class remove its own. Any
        // exception is printed and ignored.
        try {
            broadcastManager2.unregisterReceiver(receiver2);
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onDestroyView();
    }

    class TouZiJuanRefreshReceiver extends BroadcastReceiver {

        private TouZiJuanRefreshReceiver() {}

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action.equals("com.daldevan.anxindainew.background.touzijuan.refresh")) {
                reloadNotify();
            }
        }
    }
}
