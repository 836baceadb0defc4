/*
 * Shows forum search results for the keyword in the search_text extra, in a ZrcListView with a
 * pull-to-refresh header and a load-more footer. refreshList resets pageIndex and loadMore
 * advances it, and both then call requestData. requestData posts the page and keyword as JSON and
 * hands append and reset flags to the success and failure callbacks. The static accessors and
 * initAdapter take an instance so code in other classes can reach its private views and install
 * results through showList. A local broadcast receiver, registered in onCreate and unregistered in
 * onDestroy, redraws the list or applies a new theme mode.
 */
package com.daldevan.anxindainew;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.daldevan.anxindainew.domain.BbsHomeData;
import com.daldevan.anxindainew.listview.ZrcListView;
import com.daldevan.anxindainew.retrofit.PostBody;
import com.daldevan.anxindainew.retrofit.RetrofitUtils;
import com.daldevan.anxindainew.ui.BaseOnClickFragmentActivity;
import com.daldevan.anxindainew.widget.LoadingView;

import java.util.List;

import unnamed.AppPreferences;
import unnamed.BbsListAdapter;
import unnamed.LoadingDots;
import unnamed.RefreshHeader;
import unnamed.SearchListFailureCallback;
import unnamed.SearchListLoadMoreListener;
import unnamed.SearchListRefreshListener;
import unnamed.SearchListSuccessCallback;
import unnamed.SearchResultAdapter;
import unnamed.SkinSettings;

public class SearchListActivity extends BaseOnClickFragmentActivity implements View.OnClickListener {

    private BbsListAdapter resultAdapter;
    // 布局文件
    private RelativeLayout rootLayout;

    private ImageView noDataView;
    public static SharedPreferences preferences;
    public static String searchText;

    public static final int PAGE_SIZE = 10;
    /**
     * Page number sent to the server: refreshList resets it to 1 and loadMore increments it before
     * each request.
     */
    private int pageIndex = 1;
    private Context context = this;

    private LocalBroadcastManager mLocalBroadcastManager;
    private RefreshReceiver mRefreshReceiver;

    @Override
    public void onClick(View view) {
        switch (view.getId()) {

            default:
                break;
        }
    }

    /*
     * 接收广播,更新数据 接收到广播后，adapter 改变 数据，
     */
    class RefreshReceiver extends BroadcastReceiver {

        private RefreshReceiver() {
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            final String action = intent.getAction();
            // The skin type is read on every broadcast, though only the theme action uses it.
            int mBackground = new SkinSettings(SearchListActivity.this).getSkinType();
            if (action.equals("com.daldevan.anxindainew.bbslistview.refresh")) {

                // Both actions do nothing until showList has created an adapter, so broadcasts
                // before the first result are ignored.
                if (resultAdapter != null) {
                    resultAdapter.notifyDataSetChanged();
                }
            }
            if (action.equals("com.daldevan.anxindainew.background.model")) {
                if (resultAdapter != null) {
                    resultAdapter.themeMode = mBackground;
                    resultAdapter.notifyDataSetChanged();
                }
            }
        }
    }

    @Override
    protected void onDestroy() {

        // Unregistering is wrapped so any exception there is only logged and super.onDestroy still
        // runs.
        try {
            mLocalBroadcastManager.unregisterReceiver(mRefreshReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onDestroy();

    }

    private SearchResultAdapter adapter;
    private ZrcListView listView;

    private LoadingView mLoadingView;


    /**
     * These static accessors expose a given instance's private layout, list, empty view, adapter
     * and loading view to code outside this class.
     */
    public static RelativeLayout getContentLayout(SearchListActivity welfareHomeListActivityActivity) {
        return welfareHomeListActivityActivity.rootLayout;
    }

    public static ZrcListView getListView(SearchListActivity welfareHomeListActivityActivity) {
        return welfareHomeListActivityActivity.listView;
    }

    public static ImageView getEmptyView(SearchListActivity welfareHomeListActivityActivity) {
        return welfareHomeListActivityActivity.noDataView;
    }

    public static BbsListAdapter getListAdapter(SearchListActivity welfareHomeListActivityActivity) {
        return welfareHomeListActivityActivity.resultAdapter;
    }

    public static LoadingView getLoadingView(SearchListActivity welfareHomeListActivityActivity) {
        return welfareHomeListActivityActivity.mLoadingView;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_activity_search_list);
        setTitleText(getIntent().getStringExtra("title"));
        hideMenu();
        showBackButton();
        // 初始化视图
        initViews();
        // adapter 改变数据用到的广播
        mLocalBroadcastManager = LocalBroadcastManager.getInstance(this);
        IntentFilter mIntentFilter = new IntentFilter();
        mIntentFilter.addAction("com.daldevan.anxindainew.bbslistview.refresh");
        mIntentFilter.addAction("com.daldevan.anxindainew.background.model");
        mRefreshReceiver = new RefreshReceiver();
        // 广播管理者为该广播接收者注册广播
        mLocalBroadcastManager.registerReceiver(mRefreshReceiver, mIntentFilter);
    }

    /**
     * 初始化所有视图
     */
    private void initViews() {
        rootLayout = (RelativeLayout) findViewById(R.id.all_relativelayout);
        listView = (ZrcListView) findViewById(R.id.listView_all);
        RefreshHeader header = new RefreshHeader(this);
        listView.setHeadable(header);
        LoadingDots footerLoadingView = new LoadingDots(this);
        listView.setFootable(footerLoadingView);
        // Order here: header and footer are attached first, then load-more is started, then the
        // refresh and load-more listeners are installed with this activity.
        listView.startLoadMore();
        listView.setOnRefreshStartListener(new SearchListRefreshListener(this));
        listView.setOnLoadMoreStartListener(new SearchListLoadMoreListener(this));
        noDataView = (ImageView) findViewById(R.id.nodata);

        // The loading view is added on top of the root layout and started before the first
        // request, which asks for page 1 with neither append nor reset set.
        mLoadingView = new LoadingView(this);
        rootLayout.addView(mLoadingView);
        mLoadingView.startLoading();
        requestData(false, false);

    }

    public void refreshList() {
        pageIndex = 1;
        requestData(false, true);
    }

    public void loadMore() {
        // The page advances before the request, so from page 1 this asks for page 2.
        pageIndex += 1;
        requestData(true, false);
    }

    /**
     * requestData
     *
     * @param append  true when the next page is loaded
     * @param isReset true when the list is refreshed from the first page
     */
    private void requestData(boolean append, boolean isReset) {
        Intent intent = getIntent();
        // The keyword is read from the launching intent's search_text extra on every request, so
        // refreshes and later pages use the same query.
        String path = intent.getStringExtra("search_text");

        PostBody postBody = new PostBody();
        postBody.setPageIndex(pageIndex);
        // Each request asks for 5 items per page.
        postBody.setPageSize(5);
        postBody.setKeyword(path);
        // Sends the stored userid, or an empty string when none is saved.
        String userId = new AppPreferences(context).getString("userid", "");
        // The flag order differs between callbacks: the success callback takes (append, isReset),
        // the failure callback (isReset, append).
        RetrofitUtils.postJson(null, "/Topics/SelectForumSearch", userId, postBody, new SearchListSuccessCallback(this, append, isReset), new SearchListFailureCallback(this, isReset, append));
    }

    /**
     * The raw List is passed on to showList, which treats its items as BbsHomeData.
     */
    public static void initAdapter(SearchListActivity context, ZrcListView listView, List data) {
        context.showList(listView, data);
    }

    private void showList(ZrcListView listView, List<BbsHomeData> items) {
        listView.setVisibility(View.VISIBLE);
        // Each call builds a fresh adapter over the given items and replaces the previous one; the
        // broadcast receiver then works on the new adapter.
        resultAdapter = new BbsListAdapter(context, items);
        listView.setFocusable(false);
        listView.setAdapter(resultAdapter);
    }


}
