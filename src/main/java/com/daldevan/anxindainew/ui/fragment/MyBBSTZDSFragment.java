/*
 * Lists records from Users/RewardRecord in a pull-to-refresh, load-more list, ten per page.
 * onAttach registers a local broadcast receiver that redraws the adapter's rows. onCreateView
 * inflates the layout, wires the list's header, footer and listeners, and fires the first request.
 * requestRecords posts the stored user id, password and current pageIndex, and tags the reply with
 * a request type for the success and failure callbacks. Those helpers reach the private views,
 * adapter and paging fields through the static accessors, and the paging fields are what loadMore
 * later compares.
 */
package com.daldevan.anxindainew.ui.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.daldevan.anxindainew.R;
import com.daldevan.anxindainew.listview.ZrcListView;
import com.daldevan.anxindainew.retrofit.PostBody;
import com.daldevan.anxindainew.retrofit.RetrofitUtils;
import com.daldevan.anxindainew.widget.LoadingView;

import unnamed.SkinSettings;
import unnamed.BbsHomeAdapter;
import unnamed.LoadingDots;
import unnamed.MyBBSLoadMoreListener;
import unnamed.MyBBSTZDSClickListener;
import unnamed.MyBBSTZDSFailureCallback;
import unnamed.MyBBSTZDSItemClickListener;
import unnamed.MyBBSTZDSRefreshListener;
import unnamed.MyBBSTZDSSuccessCallback;
import unnamed.RefreshHeader;
import unnamed.AppPreferences;

/**
 * onAttach runs before onCreateView, so activity and receiver already exist when initViews runs.
 * The fragment keeps its own Activity reference and uses it instead of getActivity().
 */
@SuppressLint("InflateParams")
public class MyBBSTZDSFragment extends BaseShareFragment {

    private View rootView;

    private ZrcListView listView;

    private TextView emptyHintView;

    private LoadingView loadingView;

    /**
     * Set in onAttach and used for every Context need below.
     */
    private Activity activity;

    private AppPreferences preferences;

    /**
     * Registered with receiver in onAttach and unregistered in onDestroyView.
     */
    private LocalBroadcastManager broadcastManager;

    private RefreshReceiver receiver;

    /**
     * Null until setAdapter is called, so a refresh broadcast before the first adapter is set does
     * nothing.
     */
    private BbsHomeAdapter adapter;

    // 是否下拉刷新
    private String refreshType = "type_refresh";
    // 正常加载
    private String normalType = "type_normal";
    // 加载更多
    private String loadMoreType = "type_loadmore";

    // 当前请求数据
    private int pageIndex = 1;
    /**
     * Stays 0 until setPageCount is called. While it is not above pageIndex, loadMore stops the
     * footer instead of requesting.
     */
    private int pageCount = 0;

    private ImageView emptyImage;

    private RelativeLayout containerLayout;

    /**
     * 数据刷新接收者
     */
    class RefreshReceiver extends BroadcastReceiver {
        private RefreshReceiver() {
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // Only redraws rows from the adapter's current data; no network request is made.
            if (action.equals("com.daldevan.anxindainew.bbslistview.refresh")) {

                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
            }
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        preferences = new AppPreferences(activity);
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.daldevan.anxindainew.bbslistview.refresh");
        receiver = new RefreshReceiver();
        broadcastManager = LocalBroadcastManager.getInstance(activity);
        // A new receiver is registered on every attach.
        broadcastManager.registerReceiver(receiver, filter);

        this.activity = activity;
    }

    public static MyBBSTZDSFragment newInstance() {
        MyBBSTZDSFragment fragment = new MyBBSTZDSFragment();
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_layout_bbsreply, null);
        // Must run first, because applyBackground needs containerLayout and setupItemClick needs
        // listView.
        initViews();
        applyBackground();
        setupItemClick();
        return rootView;
    }

    /**
     * 应用背景
     */
    private void applyBackground() {
        SkinSettings accountStateManager = new SkinSettings(activity);
        int skinType = accountStateManager.getSkinType();
        if (containerLayout != null) {
            // Skin type 0 gets invest_item_gray_bg; any other value gets black.
            if (skinType == 0) {
                containerLayout.setBackgroundColor(activity.getResources().getColor(R.color.invest_item_gray_bg));
            } else {
                containerLayout.setBackgroundColor(activity.getResources().getColor(R.color.black));
            }
        }

    }

    /**
     * 列表项点击事件
     */
    private void setupItemClick() {

        listView.setOnItemClickListener(new MyBBSTZDSItemClickListener(MyBBSTZDSFragment.this));
    }

    /**
     * 检测BodyViewIdListStr是否超过我们设定的长度，如果超过则只保留最后的部分
     */
    private String trimLongList(String bodyViewIdListStr) {
        // 如果bodyViewIdListStr超过5000个字符
        if (bodyViewIdListStr.length() > 5000) {
            // 逗号分隔符分离字符串
            String[] bodyViewIdListSplit = bodyViewIdListStr.split(",");
            String tempBVLStr = "";
            // 截取最后999个
            for (int i = 0; i < bodyViewIdListSplit.length; i++) {
                if (i > bodyViewIdListSplit.length - 1000) {
                    tempBVLStr = tempBVLStr + "," + bodyViewIdListSplit[i];
                }
            }
            bodyViewIdListStr = tempBVLStr + ",";
        }
        return bodyViewIdListStr;
    }

    /**
     * Binds the views of fragment_layout_bbsreply, attaches the header and footer, registers the
     * refresh, load-more and empty-hint listeners, then requests the current page with normalType.
     */
    private void initViews() {
        listView = (ZrcListView) rootView.findViewById(R.id.list_view);
        emptyHintView = (TextView) rootView.findViewById(R.id.textview_nodata_hint);
        loadingView = (LoadingView) rootView.findViewById(R.id.loading_view);
        emptyImage = (ImageView) rootView.findViewById(R.id.imageview_zanwu);
        containerLayout = (RelativeLayout) rootView.findViewById(R.id.invest);

        RefreshHeader header = new RefreshHeader(activity);
        listView.setHeadable(header);
        LoadingDots footer = new LoadingDots(activity);
        listView.setFootable(footer);
        // Turned on before any data arrives; loadMore later decides whether another page is
        // requested or stopLoadMore is called.
        listView.startLoadMore();

        // 下拉刷新
        listView.setOnRefreshStartListener(new MyBBSTZDSRefreshListener(MyBBSTZDSFragment.this));
        // 加载更多
        listView.setOnLoadMoreStartListener(new MyBBSLoadMoreListener(MyBBSTZDSFragment.this));

        // 暂无数据
        emptyHintView.setOnClickListener(new MyBBSTZDSClickListener(MyBBSTZDSFragment.this));

        // Runs inside onCreateView, so the request starts before the view is returned.
        requestRecords(normalType);
    }

    /**
     * 刷新页面数据
     */
    public void refreshData() {
        // Sends the current pageIndex unchanged; resetting it is up to whoever calls setPageIndex.
        requestRecords(refreshType);
    }

    /**
     * 加载更多数据
     */
    public void loadMore() {
        // With pageCount 3 and pageIndex 2, pageIndex becomes 3 and page 3 is requested; with
        // pageIndex already 3 the footer is stopped. While pageCount is still 0, it always stops.
        if (pageCount > pageIndex) {
            pageIndex++;
            requestRecords(loadMoreType);
        } else {
            listView.stopLoadMore();
        }
    }

    /**
     * 请求记录数据,并且加载到相应的布局中
     */
    private void requestRecords(final String RequestState) {

        // A missing userid or userpwd key gives an empty string.
        AppPreferences sp = new AppPreferences(activity);

        PostBody postBody = new PostBody();
        postBody.setPassword(sp.getString("userpwd", ""));
        postBody.setPageIndex(pageIndex);
        // Fixed at 10 rows, so each loadMore step fetches one more block of ten.
        postBody.setPageSize(10);
        // RequestState is passed to both callbacks so they can tell refresh, first load and
        // load-more apart. The first argument is passed as null.
        RetrofitUtils.postJson(null, "Users/RewardRecord", sp.getString("userid", ""), postBody,
                new MyBBSTZDSSuccessCallback(this, RequestState),
                new MyBBSTZDSFailureCallback(this, RequestState));
    }

    @Override
    public void onDestroyView() {

        try {
            // Any exception from unregistering is caught and printed, so super.onDestroyView still
            // runs.
            broadcastManager.unregisterReceiver(receiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onDestroyView();
    }

    /**
     * These static accessors let listeners and callbacks that were given this fragment read and
     * change its private views, adapter, paging fields and type tags.
     */
    public static ZrcListView getListView(MyBBSTZDSFragment myBBSTZDSFragment) {
        return myBBSTZDSFragment.listView;
    }

    public static TextView getEmptyHintView(MyBBSTZDSFragment myBBSTZDSFragment) {
        return myBBSTZDSFragment.emptyHintView;
    }

    public static LoadingView getLoadingView(MyBBSTZDSFragment myBBSTZDSFragment) {
        return myBBSTZDSFragment.loadingView;
    }

    public static Activity getActivity(MyBBSTZDSFragment myBBSTZDSFragment) {
        return myBBSTZDSFragment.activity;
    }

    /**
     * Runs the private request with the caller's state tag and the current pageIndex.
     */
    public static void requestRecordsFor(MyBBSTZDSFragment myBBSTZDSFragment, String requestState) {
        myBBSTZDSFragment.requestRecords(requestState);
    }

    public static String getRefreshType(MyBBSTZDSFragment myBBSTZDSFragment) {
        return myBBSTZDSFragment.refreshType;
    }

    public static String getNormalType(MyBBSTZDSFragment myBBSTZDSFragment) {
        return myBBSTZDSFragment.normalType;
    }

    public static String getLoadMoreType(MyBBSTZDSFragment myBBSTZDSFragment) {
        return myBBSTZDSFragment.loadMoreType;
    }

    public static BbsHomeAdapter getAdapter(MyBBSTZDSFragment myBBSTZDSFragment) {
        return myBBSTZDSFragment.adapter;
    }

    public static void setAdapter(MyBBSTZDSFragment myBBSTZDSFragment, BbsHomeAdapter adp) {
        myBBSTZDSFragment.adapter = adp;
    }

    /**
     * Together with setPageCount, this drives loadMore's test of pageCount > pageIndex.
     */
    public static void setPageIndex(MyBBSTZDSFragment myBBSTZDSFragment, int i) {
        myBBSTZDSFragment.pageIndex = i;
    }

    public static ImageView getEmptyImage(MyBBSTZDSFragment myBBSTZDSFragment) {
        return myBBSTZDSFragment.emptyImage;
    }

    public static void setPageCount(MyBBSTZDSFragment myBBSTZDSFragment, int i) {
        myBBSTZDSFragment.pageCount = i;
    }
}
