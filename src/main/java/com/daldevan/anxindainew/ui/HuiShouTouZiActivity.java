/*
 * Shows a paged list of loans in a ZrcListView with a pull-to-refresh header and a load-more
 * footer. loadData sends GetLoanList of UserCenter2016 with twelve rows a page and tags the
 * request. SetDataForBack uses that tag to append rows, replace them or create the adapter.
 * loadMore compares the loaded count with the server's TotalCount before it asks for the next
 * page, and refresh reloads page 1. The static getters expose the views, the adapter and the
 * normal tag to callers outside the class.
 */
package com.daldevan.anxindainew.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.loopj.android.http.RequestParams;
import com.daldevan.anxindainew.R;
import com.daldevan.anxindainew.entity.MyInvestEntity;
import com.daldevan.anxindainew.listview.ZrcListView;
import com.daldevan.anxindainew.widget.LoadingView;

import unnamed.HuiShouTouZiFirstTabClickListener;
import unnamed.HuiShouTouZiItemClickListener;
import unnamed.HuiShouTouZiLoadMoreListener;
import unnamed.HuiShouTouZiRefreshListener;
import unnamed.HuiShouTouZiSecondTabClickListener;
import unnamed.LoadingDots;
import unnamed.LoanRecordAdapter;
import unnamed.RefreshHeader;

/**
 * 回收中投资: the investments being repaid, page by page, from 我的投资.
 */
public class HuiShouTouZiActivity extends BaseOnClickFragmentActivity {
    private ZrcListView listView;
    private LoanRecordAdapter adapter;
    /**
     * The three tags go out with each request and come back in SetDataForBack and SetErrorBack,
     * which choose their branch by them.
     */
    private String refreshType = "type_refresh";
    private String loadMoreType = "type_loadmore";
    private String normalType = "type_normal";
    private TextView noDataHint;
    private ImageView noNumImage;
    private MyInvestEntity investData;
    private LoadingView loadingView;
    /**
     * The page last asked for by loadMore; loadMore increments it before the request, and a
     * successful refresh sets it back to 1.
     */
    int pageIndex = 1;

    public static TextView getNoDataHint(HuiShouTouZiActivity activity) {
        return activity.noDataHint;
    }

    public static ImageView getNoNumImage(HuiShouTouZiActivity activity) {
        return activity.noNumImage;
    }

    public static LoadingView getLoadingView(HuiShouTouZiActivity activity) {
        return activity.loadingView;
    }

    public static ZrcListView getListView(HuiShouTouZiActivity activity) {
        return activity.listView;
    }

    public static String getNormalType(HuiShouTouZiActivity activity) {
        return activity.normalType;
    }

    public static LoanRecordAdapter getAdapter(HuiShouTouZiActivity activity) {
        return activity.adapter;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_activity_touzi_all);
        setTitleText("回收中投资");
        showBackButton();
        hideMenu();
        noDataHint = (TextView) findViewById(R.id.textview_nodata_hint);
        noDataHint.setVisibility(View.GONE);
        noNumImage = (ImageView) findViewById(R.id.imageview_nonum);
        noNumImage.setVisibility(View.GONE);
        loadingView = (LoadingView) findViewById(R.id.loading_view);
        listView = (ZrcListView) findViewById(R.id.list_view);
        listView.setHeadable(new RefreshHeader(this));
        listView.setFootable(new LoadingDots(this));
        // Load-more is switched on before any data arrives.
        listView.startLoadMore();
        listView.setOnRefreshStartListener(new HuiShouTouZiRefreshListener(this));
        listView.setOnLoadMoreStartListener(new HuiShouTouZiLoadMoreListener(this));
        listView.setOnItemClickListener(new HuiShouTouZiItemClickListener(this));
        noNumImage.setOnClickListener(new HuiShouTouZiFirstTabClickListener(this));
        noDataHint.setOnClickListener(new HuiShouTouZiSecondTabClickListener(this));
        loadData(normalType);
    }

    public void loadData(String tag) {
        RequestParams params = new RequestParams();
        params.put("pageSize", "12");
        // For example, pageIndex 3 with loadMoreType sends 3; the refresh and normal tags always
        // send 1.
        params.put("pageIndex", tag.equals(loadMoreType) ? pageIndex : 1);
        getDataFromWeb(params, tag, "UserCenter2016", "GetLoanList", true);
    }

    @Override
    public void SetDataForBack(String objString, String key) {
        super.SetDataForBack(objString, key);
        investData = new Gson().fromJson(objString, MyInvestEntity.class);
        // Counts as data only when the loans list exists and is not empty.
        boolean hasData = investData != null && investData.getData() != null && investData.getData().getLoans() != null
                && investData.getData().getLoans().size() != 0;
        if (key.equals(loadMoreType)) {
            // A page with rows is appended; an empty page stops the footer.
            if (hasData) {
                adapter.loans.addAll(investData.getData().getLoans());
                adapter.notifyDataSetChanged();
                listView.setLoadMoreSuccess();
            } else {
                listView.stopLoadMore();
            }
        } else if (hasData) {
            loadingView.setVisibility(View.GONE);
            // A refresh with an adapter already in place swaps in page 1, turns load-more back on
            // and resets pageIndex; a refresh before any adapter exists takes the else path and
            // creates one.
            if (key.equals(refreshType) && adapter != null) {
                adapter.loans = investData.getData().getLoans();
                adapter.notifyDataSetChanged();
                listView.setRefreshSuccess("加载成功");
                listView.startLoadMore();
                pageIndex = 1;
            } else {
                adapter = new LoanRecordAdapter(this, investData.getData().getLoans());
                listView.setAdapter(adapter);
            }
        } else {
            // An empty answer to a normal load or a refresh hides the list and shows the no-data
            // image.
            loadingView.setVisibility(View.GONE);
            listView.setVisibility(View.GONE);
            noNumImage.setVisibility(View.VISIBLE);
            noDataHint.setVisibility(View.GONE);
        }
    }

    @Override
    public void SetErrorBack(String tag) {
        super.SetErrorBack(tag);
        // A failed refresh keeps the current rows and shows a message, a failed load-more only
        // stops the footer, and a failed normal load replaces the list with the network hint.
        if (tag.equals(refreshType)) {
            listView.setRefreshSuccess("加载失败，暂无网络数据");
        } else if (tag.equals(loadMoreType)) {
            listView.stopLoadMore();
        } else {
            loadingView.setVisibility(View.GONE);
            listView.setVisibility(View.GONE);
            noDataHint.setVisibility(View.VISIBLE);
            noDataHint.setText(getResources().getString(R.string.not_net_hint));
        }
    }

    public void loadMore() {
        // The adapter check comes first, so no count is read before the first page; TotalCount
        // must be numeric or parseInt throws. For example, with TotalCount "30", 12 rows lead to
        // page 2, 24 rows to page 3, and 30 rows stop the footer.
        if (adapter != null && adapter.loans.size() < Integer.parseInt(investData.getData().getTotalCount())) {
            pageIndex++;
            loadData(loadMoreType);
        } else {
            listView.stopLoadMore();
        }
    }

    public void refresh() {
        // Only the tag differs from a normal load; the page-1 reset happens when the answer
        // arrives.
        loadData(refreshType);
    }
}
