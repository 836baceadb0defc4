/*
 * Loads the signed-in user's investment tickets for one usage state and shows them in a list, or
 * an empty-state image when nothing comes back. onAttach stores the host activity and preferences
 * and registers a local broadcast receiver. onCreateView then inflates the layout, finds the views
 * and sends the first request through requestCoupons. The data and network-error callbacks reach
 * the private views and helpers through the static accessors and then call showTickets or
 * applyTicketData. Subclasses choose the state by setting useState before calling
 * super.onCreateView, because the first request reads it.
 */
package com.daldevan.anxindainew.ui.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.LocalBroadcastManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.daldevan.anxindainew.R;
import com.daldevan.anxindainew.entity.InvestTicketEntity;
import com.daldevan.anxindainew.widget.LoadingView;
import com.loopj.android.http.RequestParams;

import java.util.List;

import unnamed.ApiRequest;
import unnamed.AppPreferences;
import unnamed.InvestTicketAdapter;
import unnamed.InvestTicketDataCallback;
import unnamed.InvestTicketFilterClickListener;
import unnamed.InvestTicketNetErrorCallback;
import unnamed.InvestTicketTabClickListener;
import unnamed.SkinSettings;

public class MyInvestTicket_BaseFragment extends Fragment {

    private ListView listView;
    private ImageView emptyImage;
    private LoadingView loadingView;
    private TextView hintText;
    private Activity hostActivity;
    /**
     * Request tags handed to InvestTicketDataCallback. The first load uses the normal tag, and
     * reloads started through reloadNotify use the notify tag.
     */
    private String notifyType = "notify";
    private String normalType = "normal";
    protected View rootView;
    private RelativeLayout rootLayout;
    private AppPreferences userPrefs;
    private RefreshReceiver receiver;
    private LocalBroadcastManager broadcastManager;
    private InvestTicketAdapter adapter;
    /**
     * Sent unchanged as request parameters. Because they are fixed at 100 and 1, a single request
     * covers up to 100 tickets and there is no paging.
     */
    protected String pageSize = "100";
    protected String pageIndex = "1";
    /**
     * Set by each subclass before super.onCreateView. It is sent as the useState parameter and
     * passed to the adapter, and it stays null on a plain base instance from newInstance.
     */
    protected String useState;
    protected String extraParamE;
    protected String extraParamF;

    /**
     * These static accessors give the separate listener and callback classes access to private
     * fields.
     */
    public static ListView getListView(MyInvestTicket_BaseFragment fragment) {
        return fragment.listView;
    }

    public static TextView getHintText(MyInvestTicket_BaseFragment fragment) {
        return fragment.hintText;
    }

    public static LoadingView getLoadingView(MyInvestTicket_BaseFragment fragment) {
        return fragment.loadingView;
    }

    public static ImageView getEmptyImage(MyInvestTicket_BaseFragment fragment) {
        return fragment.emptyImage;
    }

    public static Activity getHostActivity(MyInvestTicket_BaseFragment fragment) {
        return fragment.hostActivity;
    }

    public static String getNotifyType(MyInvestTicket_BaseFragment fragment) {
        return fragment.notifyType;
    }

    public static String getNormalType(MyInvestTicket_BaseFragment fragment) {
        return fragment.normalType;
    }

    public static MyInvestTicket_BaseFragment newInstance() {
        MyInvestTicket_BaseFragment fragment = new MyInvestTicket_BaseFragment();
        return fragment;
    }

    /**
     * Must run before onCreateView, because requestCoupons reads hostActivity and userPrefs. It
     * also registers RefreshReceiver for the skin-change and list-refresh actions.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        hostActivity = activity;
        userPrefs = new AppPreferences(hostActivity);
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.daldevan.anxindainew.background.model");
        filter.addAction("com.daldevan.anxindainew.bbslistview.refresh");
        receiver = new RefreshReceiver();
        broadcastManager = LocalBroadcastManager.getInstance(hostActivity);
        broadcastManager.registerReceiver(receiver, filter);
    }

    @Override
    public void onDestroyView() {
        // Unregisters the receiver registered in onAttach. Any exception from unregistering is
        // printed and ignored, so view teardown still reaches super.
        try {
            broadcastManager.unregisterReceiver(receiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onDestroyView();
    }

    @SuppressLint("InflateParams")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.myinvestticket_fragment_layout, null);
        initViews();
        updateBackground();
        return rootView;
    }

    /**
     * Views must be looked up before requestCoupons runs, because that method hides hintText right
     * away.
     */
    private void initViews() {
        rootLayout = (RelativeLayout) rootView.findViewById(R.id.ll);
        emptyImage = (ImageView) rootView.findViewById(R.id.imageview_zanwu);
        hintText = (TextView) rootView.findViewById(R.id.textview_nodata_hint);
        loadingView = (LoadingView) rootView.findViewById(R.id.loading_view);
        listView = (ListView) rootView.findViewById(R.id.list_view);
        emptyImage.setOnClickListener(new InvestTicketFilterClickListener(this));
        hintText.setOnClickListener(new InvestTicketTabClickListener(this));
        requestCoupons(normalType);
    }

    protected void reloadNotify() {
        requestCoupons(notifyType);
    }

    /**
     * Skin type 0 gives a grey background and any other value gives black. The null check covers a
     * skin broadcast that arrives before the view exists.
     */
    private void updateBackground() {
        int skinType = new SkinSettings(hostActivity).getSkinType();
        if (rootLayout != null) {
            if (skinType == 0) {
                rootLayout.setBackgroundColor(hostActivity.getResources().getColor(R.color.back_bg_grey));
            } else {
                rootLayout.setBackgroundColor(hostActivity.getResources().getColor(R.color.black));
            }
        }
    }

    public static void loadByType(MyInvestTicket_BaseFragment fragment, String type) {
        fragment.requestCoupons(type);
    }

    /**
     * Credentials come from preferences and default to empty strings. The type tag travels with
     * the data callback so the response can be handled as a first load or as a reload.
     */
    private void requestCoupons(String type) {
        hintText.setVisibility(View.GONE);
        RequestParams params = new RequestParams();
        params.put("cmd", "GetCouponList");
        params.put("pl", "2");
        params.put("uid", userPrefs.getString("userid", ""));
        params.put("pwd", userPrefs.getString("userpwd", ""));
        params.put("useState", useState);
        params.put("pageSize", pageSize);
        params.put("pageIndex", pageIndex);
        ApiRequest request = new ApiRequest("https://www.lender.example/ajax/mobile/UserCenterApi.ashx", hostActivity, params);
        request.execute(new InvestTicketDataCallback(this, type),
                new InvestTicketNetErrorCallback(this));
    }

    public static void showTickets(MyInvestTicket_BaseFragment fragment, List list) {
        fragment.showTickets(list);
    }

    /**
     * A non-empty list gets a new adapter, which replaces any earlier one. A null or empty list
     * hides the list and shows the empty image, and hintText is hidden in both cases.
     */
    private void showTickets(List<InvestTicketEntity.TicketData> list) {
        loadingView.setVisibility(View.GONE);
        listView.setVisibility(View.VISIBLE);
        hintText.setVisibility(View.GONE);
        if (list != null
                && list.size() != 0) {
            adapter = new InvestTicketAdapter(hostActivity, list, useState);
            listView.setAdapter(adapter);
        } else {
            loadingView.setVisibility(View.GONE);
            listView.setVisibility(View.GONE);
            emptyImage.setVisibility(View.VISIBLE);
        }
    }

    public static void applyTicketData(MyInvestTicket_BaseFragment fragment, List ticketDatas) {
        fragment.applyTicketData(ticketDatas);
    }

    /**
     * Swaps the adapter's ticket list in place and redraws the rows, instead of building a new
     * adapter, but only when the current first ticket is non-null.
     */
    private void applyTicketData(List<InvestTicketEntity.TicketData> data) {
        if (adapter.tickets.get(0) != null) {
            adapter.tickets = data;
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Gson maps the raw JSON response onto InvestTicketEntity.
     */
    public InvestTicketEntity parseResponse(String string) {
        return new Gson().fromJson(string, InvestTicketEntity.class);
    }

    /**
     * On a skin change it repaints the background, stores the skin type in the adapter's
     * screenWidth field and redraws the rows. On a list refresh it only redraws. Both steps do
     * nothing to the adapter until one exists.
     */
    class RefreshReceiver extends BroadcastReceiver {

        private RefreshReceiver() {}

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action.equals("com.daldevan.anxindainew.background.model")) {
                // 皮肤变换
                int skinType = new SkinSettings(getHostActivity(MyInvestTicket_BaseFragment.this)).getSkinType();
                updateBackground();
                if (adapter != null) {
                    adapter.screenWidth = skinType;
                    adapter.notifyDataSetChanged();
                }
            } else if (action.equals("com.daldevan.anxindainew.bbslistview.refresh")) {
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
            }
        }
    }
}
