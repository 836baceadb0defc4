/*
 * Shows a paged, pull-to-refresh list of debt transfers in progress, fetched from the server's
 * Transfering method. initViews wires the list's header, footer and listeners, then issues the
 * first request. requestData tags every request with one of three flag strings. SetDataForBack and
 * SetErrorBack switch on that flag to decide whether a response seeds, replaces or extends the
 * adapter's items. The adapter, pageIndex and the last parsed entity are shared between these
 * callbacks, and loadMore relies on entity holding the latest response's row count.
 */
package com.daldevan.anxindainew;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.daldevan.anxindainew.listview.ZrcListView;
import com.daldevan.anxindainew.newentity.ZhaiQuanZRZ_Entity;
import com.daldevan.anxindainew.ui.BaseOnClickFragmentActivity;
import com.daldevan.anxindainew.widget.LoadingView;
import com.loopj.android.http.RequestParams;

import unnamed.ZhaiQuanLoadMoreListener;
import unnamed.ZhaiQuanNoDataImageClickListener;
import unnamed.ZhaiQuanZRZRefreshListener;
import unnamed.TransferringBorrowAdapter;
import unnamed.LoadingDots;
import unnamed.RefreshHeader;

public class ZhaiQuanZRZActivity extends BaseOnClickFragmentActivity implements View.OnClickListener {
    private String category = "cti";
    private String pageSize = "15";
    /**
     * Page number of the last requested load-more page. Only load-more requests send it; refresh
     * and the first load always ask for page 1, and a successful refresh resets it to 1.
     */
    int pageIndex = 1;
    private ZrcListView listView;// 下拉控件
    private LoadingView loadingView;// 动画父控件
    private TransferringBorrowAdapter adapter;// 自定义的适配器
    private RelativeLayout backLayout;// 返回上一级按钮
    private TextView noDataHint;// 无数据提示
    private ImageView noDataImage;
    private ZhaiQuanZRZ_Entity entity;// 接收实体类的对象
    /**
     * These flags must stay final with literal values, so that the switch statements in
     * SetDataForBack and SetErrorBack can use them as case labels.
     */
    private final String refreshType = "type_refresh";//刷新
    private final String normalType = "type_normal";//初次进入页面获取数据
    private final String loadMoreType = "type_loadmore";//加载跟多

    /**
     * Static accessors hand the private views to code that holds an instance of this activity.
     */
    public static ZrcListView getListView(ZhaiQuanZRZActivity instance) {
        return instance.listView;
    }

    public static LoadingView getLoadingView(ZhaiQuanZRZActivity instance) {
        return instance.loadingView;
    }

    public static ImageView getNoDataImage(ZhaiQuanZRZActivity instance) {
        return instance.noDataImage;
    }

    public static TextView getNoDataHint(ZhaiQuanZRZActivity instance) {
        return instance.noDataHint;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_activity_zhaiquanzhuanrang_kzr);
        setTitleText("转让中债权");
        hideMenu();
        initViews();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Reloads page 1 each time the activity returns from the stopped state, so the list is
        // fetched again whenever the user comes back to this screen.
        requestData(refreshType);
    }

    // 实例化控件
    private void initViews() {
        backLayout = (RelativeLayout) findViewById(R.id.rela_back);
        backLayout.setOnClickListener(this);
        //动画父控件
        loadingView = (LoadingView) findViewById(R.id.loading_view);
        //无数据时的提示
        noDataHint = (TextView) findViewById(R.id.textview_nodata_hint);
        noDataHint.setVisibility(View.GONE);
        //"抱歉暂无数据"的图片
        noDataImage = (ImageView) findViewById(R.id.invest_nonum);
        noDataImage.setVisibility(View.GONE);
        listView = (ZrcListView) findViewById(R.id.list_view);
        // 头部
        RefreshHeader header = new RefreshHeader(this);
        listView.setHeadable(header);
        // 底部
        LoadingDots loadingDots = new LoadingDots(this);
        listView.setFootable(loadingDots);
        // 开启加载更多
        listView.startLoadMore();
        // 设置刷新监听器
        listView.setOnRefreshStartListener(new ZhaiQuanZRZRefreshListener((this)));
        // 设置加载更多监听器
        listView.setOnLoadMoreStartListener(new ZhaiQuanLoadMoreListener((this)));
        // Both no-data views get the same kind of listener, so tapping the image or the hint
        // triggers the same action.
        noDataImage.setOnClickListener(new ZhaiQuanNoDataImageClickListener(this));
        noDataHint.setOnClickListener(new ZhaiQuanNoDataImageClickListener(this));
        // The first request uses normalType, whose branch in SetDataForBack builds the adapter.
        requestData(normalType);
    }

    /**
     * @Title: loadMore
     * @Description: 加载更多时的操作
     */
    public void loadMore() {
        // Does nothing until a response has been parsed. total comes from the last parsed
        // response, which after a load-more is that page's own response.
        if (entity != null && entity.getData() != null) {
            int total = entity.getData().getRowCount();
            // 当所显示的条目数小于总条目数时
            if (adapter.items.size() < total) {
                // Example with pageSize 15 and rowCount 40: after the first page 15 < 40, so page
                // 2 is requested, then page 3. Once the adapter holds 40, 40 < 40 is false and the
                // footer stops loading.
                pageIndex++;
                requestData(loadMoreType);
            } else {
                // 加载完了，显示没有更多
                listView.stopLoadMore();
            }
        }
    }

    /**
     * @Title: refresh
     * @Description: 刷新时加载的数据
     */
    public void refresh() {
        requestData(refreshType);
    }

    @Override
    public void SetDataForBack(String data, String flag) {
        super.SetDataForBack(data, flag);
        // If parsing throws, entity keeps its previous value and the branches below act on that
        // earlier response.
        try {
            Gson gson = new Gson();
            entity = gson.fromJson(data, ZhaiQuanZRZ_Entity.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        switch (flag) {
            case loadMoreType:
                // An empty or unparsable page ends load-more instead of appending. Otherwise the
                // rows are appended in the order received and the footer reports success.
                if (entity == null || entity.getData() == null || entity.getData().getList() == null) {
                    listView.stopLoadMore();
                    break;
                }
                for (int i = 0; i < entity.getData().getList().size(); i++) {
                    ZhaiQuanZRZ_Entity.list list = entity.getData().getList().get(i);
                    adapter.items.add(list);
                }
                adapter.notifyDataSetChanged();
                listView.setLoadMoreSuccess();
                break;
            case refreshType:
                // A non-empty refresh replaces the whole item list. If the first load found
                // nothing and never built an adapter, the adapter is created here and the list is
                // shown again in place of the no-data views.
                if (entity != null && entity.getData() != null && entity.getData().getList() != null && entity.getData().getList().size() != 0) {
                    if (adapter == null) {
                        adapter = new TransferringBorrowAdapter(this, entity.getData().getList());
                        listView.setAdapter(adapter);
                        listView.setVisibility(View.VISIBLE);
                        noDataImage.setVisibility(View.GONE);
                        noDataHint.setVisibility(View.GONE);
                    } else {
                        adapter.items = entity.getData().getList();
                    }
                    adapter.notifyDataSetChanged();
                    listView.setRefreshSuccess("加载成功");
                    listView.startLoadMore();
                    // Resets paging, so the next load-more increments to page 2.
                    pageIndex = 1;
                } else {
                    // An empty refresh hides the list and shows the no-data image rather than
                    // keeping the old rows.
                    loadingView.setVisibility(View.GONE);
                    listView.setVisibility(View.GONE);
                    noDataImage.setVisibility(View.VISIBLE);
                    noDataHint.setVisibility(View.GONE);
                }
                break;
            case normalType:
                // The adapter is created here on a first load that returns rows, or by a refresh.
                // Until then adapter is null.
                if (entity != null && entity.getData() != null && entity.getData().getList() != null && entity.getData().getList().size() != 0) {
                    adapter = new TransferringBorrowAdapter(this, entity.getData().getList());
                    listView.setAdapter(adapter);
                    // Only the loading animation is hidden here; the list keeps the visibility set
                    // by the layout.
                    loadingView.setVisibility(View.GONE);
                } else {
                    loadingView.setVisibility(View.GONE);
                    listView.setVisibility(View.GONE);
                    noDataImage.setVisibility(View.VISIBLE);
                    noDataHint.setVisibility(View.GONE);
                }
                break;

        }

    }

    @Override
    public void SetErrorBack(String flag) {
        super.SetErrorBack(flag);
        // Failures leave the current items in place. Load-more and refresh only reset their
        // indicators, while a failed first load swaps the list for the hint showing the no-network
        // text.
        switch (flag) {
            case loadMoreType:
                listView.stopLoadMore();
                break;
            case refreshType:
                listView.setRefreshSuccess("加载失败，暂无网络数据");
                break;
            case normalType:
                loadingView.setVisibility(View.GONE);
                listView.setVisibility(View.GONE);
                noDataHint.setVisibility(View.VISIBLE);
                noDataHint.setText(getResources().getString(R.string.not_net_hint));
                break;

        }
    }

    /**
     * @param instance mContext
     * @param type     操作标识
     * @Title: loadData
     * @Description: 静态的方法，可以在其他Activity中调用
     */
    public static void loadData(ZhaiQuanZRZActivity instance, String type) {

        // Passes the caller's flag straight to requestData. Only the three flag strings have
        // branches in the callbacks; any other flag gets no handling after the superclass call.
        instance.requestData(type);
    }

    /**
     * @param flag  操作标识：下拉刷新上拉加载更多
     * @Title: requestData
     * @Description: 请求网络的代码的实现
     */
    private void requestData(String flag) {
        RequestParams params = new RequestParams();
        // Only load-more sends the stored pageIndex; refresh and the first load always fetch page
        // 1, whatever pageIndex holds.
        if (flag.equals(loadMoreType)) {
            params.put("pageIndex", pageIndex);
        } else {
            params.put("pageIndex", 1);
        }
        params.put("pageSize", pageSize);
        getDataFromWeb(params, flag, "UserCenter2016", "Transfering", true);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rela_back:
                finish();
                // The back transition animations are applied right after finish, so the exit uses
                // them.
                overridePendingTransition(R.layout.back_in, R.layout.back_out);
                break;

            default:
                break;
        }
    }
}
