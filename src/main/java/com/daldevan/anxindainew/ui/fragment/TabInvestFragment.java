/*
 * Shows a paged, sortable list of investment items of one type (kind), fetched from the
 * "Invest"/"GetList" API through the base class's sendRequest. The list is loaded again on sort
 * changes, pull-to-refresh, load-more and returns to the tab, and onRequestSuccess/onRequestError
 * route each response by its mode string. Sort state lives in sortOrder, which applySortState
 * turns into the orderType and sortDirection request parameters. Successful non-empty normal or
 * refresh responses are stored in CacheManager under a key built from kind, and item counts per
 * borrow kind are sent as local broadcasts. A receiver registered in onAttach and unregistered in
 * onDestroyView reacts to skin changes by recoloring the background and list.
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

import com.google.gson.Gson;
import com.daldevan.anxindainew.R;
import com.daldevan.anxindainew.listview.ZrcListView;
import com.daldevan.anxindainew.newentity.Invest_Entity;
import com.daldevan.anxindainew.widget.LoadingView;
import com.loopj.android.http.RequestParams;

import java.util.List;

import unnamed.AppPreferences;
import unnamed.CacheManager;
import unnamed.EmptyLog;
import unnamed.ExclamationToast;
import unnamed.ExpiryTimer;
import unnamed.InvestItemClickListener2;
import unnamed.InvestListAdapter;
import unnamed.InvestListRefreshListener;
import unnamed.LoadingDialog;
import unnamed.LoadingDots;
import unnamed.NormalModeClickListener;
import unnamed.NormalModeTapListener;
import unnamed.PeriodSortClickListener;
import unnamed.ProfitSortClickListener;
import unnamed.RefreshHeader;
import unnamed.SkinSettings;
import unnamed.TimeSortClickListener;

/**
 * 投资页
 */
public class TabInvestFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Set in onAttach and used for resources, dialogs and helpers, so the helpers that take it
     * need the fragment to be attached first.
     */
    public Activity hostActivity; // 所属Activity
    LayoutInflater inflater;
    private View rootView;

    /**
     * Created in onAttach; the cache key is a fixed prefix followed by kind, so each type has one
     * cached response that newer ones overwrite.
     */
    private CacheManager listCache; // 列表缓存
    private AppPreferences sessionHelper;
    /**
     * Registered in onAttach for the skin-mode action only; the unregister in onDestroyView is
     * wrapped in a try/catch.
     */
    private ModelBroadcastReceive modelReceiver; // 广播监听

    protected ZrcListView listView; // 列表视图
    private LoadingDots footer; // 加载样式
    private InvestListAdapter adapter; // 数据适配器

    private LoadingView loadingView; // 加载动画视图
    private TextView noDataHint; // 无数据提示文字
    private ImageView noNumImage; // 无数据提示图片

    private LocalBroadcastManager broadcastManager; // 广播管理器
    private RelativeLayout backgroundLayout;

    private RelativeLayout timeSortLayout; // 时间排序按钮布局
    private RelativeLayout profitSortLayout; // 利率排序按钮布局
    private RelativeLayout periodSortLayout; // 期限排序按钮布局
    private TextView timeSortText; // 时间排序按钮文字
    private TextView profitSortText; // 利率排序按钮文字
    private TextView periodSortText; // 期限排序按钮文字
    private ImageView timeSortImage; // 时间排序按钮图标
    private ImageView profitSortImage; // 利率排序按钮图标
    private ImageView periodSortImage; // 期限排序按钮图标

    /**
     * apiModule and apiMethod are passed unchanged to sendRequest on every list request.
     */
    private String apiModule = "Invest";
    private String apiMethod = "GetList";
    /**
     * 120000 ms is two minutes; this window and overtimeKey are handed to ExpiryTimer in
     * initViews, and onResume asks that timer whether a refresh is due.
     */
    private long overtimeMillis = 120000L;
    private String overtimeKey = "invest_overtime";


    /**
     * Holds one of the ORDER_*_KEY values below; applySortState switches on it, so any other
     * string there causes no request and no UI change.
     */
    private String sortOrder; // 用户点击的排序按钮
    private static final String ORDER_DEFAULT_KEY = "order_default"; // -默认--
    private static final String ORDER_TIME_UP_KEY = "order_time_up"; // 时间升序
    private static final String ORDER_TIME_DOWN_KEY = "order_time_down"; // 时间降序
    private static final String ORDER_PROFIT_UP_KEY = "order_profit_up"; // 利率升序
    private static final String ORDER_PROFIT_DOWN_KEY = "order_profit_down"; // 利率降序
    private static final String ORDER_PERIOD_UP_KEY = "order_period_up"; // 期限升序
    private static final String ORDER_PERIOD_DOWN_KEY = "order_period_down"; // 期限降序

    /**
     * Stays true until showList first runs, so onResume does no timed refresh before a list has
     * been displayed once.
     */
    boolean firstLoad = true; // 切换页签刷新列表

    private LoadingDialog loader;
    /**
     * saveExpiry is called after every parsed response whose data part is present, whatever the
     * mode.
     */
    private ExpiryTimer overtimeTimer;


    /**
     * Sent as "s": 0 for the default order, 1 ascending, 2 descending, as set in applySortState.
     */
    private int sortDirection;
    /**
     * Sent as "order": 0 default, 1 period, 2 profit, 3 time, as set in applySortState.
     */
    private int orderType;

    // Normal: 从其他fragment进入列表fragment;  Refresh: 下拉刷新; Loadmore: 加载下一页
    public static final String MODE_NORMAL = "normal";
    /**
     * These strings travel with each request and come back as the mode argument of
     * onRequestSuccess and onRequestError, which switch on them.
     */
    public static final String MODE_REFRESH = "refresh";
    public static final String MODE_LOADMORE = "loadmore";

    /**
     * 100 is the value left when newInstance was not used; onCreateView checks for it, and every
     * request and cache key uses this value.
     */
    private int kind = 100; // 标的类型

    /**
     * Static accessors like this one let code outside this class read or change the fragment's
     * private fields and run its private methods.
     */
    public static LoadingView getLoadingView(TabInvestFragment invest) {
        return invest.loadingView;
    }
    public static InvestListAdapter getAdapter(TabInvestFragment invest) {
        return invest.adapter;
    }
    public static TextView getNoDataHint(TabInvestFragment invest) {
        return invest.noDataHint;
    }
    public static ImageView getNoNumImage(TabInvestFragment invest) {
        return invest.noNumImage;
    }
    public static int getKind(TabInvestFragment invest) {
        return invest.kind;
    }
    /**
     * Changing the order alone does nothing visible; refreshSortState must be called afterwards to
     * restyle the buttons and reload.
     */
    public static void setSortOrder(TabInvestFragment invest, String val) {
        invest.sortOrder = val;
    }
    public static String getSortOrder(TabInvestFragment invest) { return invest.sortOrder; }

    /** 获取投资类型 */
    public static TabInvestFragment newInstance(int kind) {

        // Kind is stored directly in the field rather than in arguments, so it is kept only as
        // long as this instance is.
        TabInvestFragment fragment = new TabInvestFragment();
        fragment.kind = kind;

        return fragment;
    }

    /**
     * Unregisters the skin receiver so it stops touching views after they are gone; an exception
     * is printed and ignored.
     */
    @Override
    public void onDestroyView() {

        try {
            broadcastManager.unregisterReceiver(modelReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }

        super.onDestroyView();
    }

    /**
     * Everything created here needs the activity, and onCreateView, initViews and the receiver
     * rely on hostActivity, broadcastManager and listCache being set by this point.
     */
    @Override
    public void onAttach(Activity activity) {

        super.onAttach(activity);

        // 注册切换夜间广播
        hostActivity = activity;
        IntentFilter modelFilter = new IntentFilter();
        modelFilter.addAction("com.daldevan.anxindainew.background.model");

        sessionHelper = new AppPreferences(activity);
        modelReceiver = new ModelBroadcastReceive();
        broadcastManager = LocalBroadcastManager.getInstance(activity);
        broadcastManager.registerReceiver(modelReceiver, modelFilter);

        // 列表缓存实例化
        listCache = new CacheManager(activity);
    }

    /**
     * 切换夜间模式
     */
    private void updateBackgroundColor() {

        // 夜间模式切换背景
        int skinType = new SkinSettings(hostActivity).getSkinType();
        // Skin type 0 gives the grey background and any other value the black one;
        // backgroundLayout must already be found by initViews.
        if (skinType == 0) {
            backgroundLayout.setBackgroundColor(hostActivity.getResources().getColor(R.color.back_bg_grey));
        } else {
            backgroundLayout.setBackgroundColor(hostActivity.getResources().getColor(R.color.black_invest));
        }
    }

    /**
     * 列表页面切换刷新
     */
    @Override
    public void onResume() {

        // After the first list has shown, returning to this tab reloads in refresh mode only when
        // the expiry timer reports the last save as no longer valid; the empty-list image is
        // hidden first.
        super.onResume();

        if (!firstLoad) {
            if (!overtimeTimer.isValid()) {
                noNumImage.setVisibility(View.GONE);
                refreshList();
            }
        }
    }

    @Override
    public void onClick(View v) {
    }

    /**
     * Builds the view each time it is created, always resetting to the default order, which in
     * turn starts a normal-mode request.
     */
    @SuppressLint("InflateParams")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // The host activity is asked to finish when kind was never set, but the view below is
        // still inflated and the default request is still sent with kind 100.
        if (kind == 100) {
            // 未通过newInstance指定类型时关闭页面
            hostActivity.finish();
        }

        this.inflater = inflater;
        rootView = inflater.inflate(R.layout.layout_tab_fragment_invest, null);
        // The order matters: views must exist before updateBackgroundColor and applySortState
        // touch them, and applySortState sends the first request.
        initViews();
        updateBackgroundColor();
        sortOrder = ORDER_DEFAULT_KEY;// 每次切换fragment初始化为默认排序
        applySortState();
        bindItemClick();
        return rootView;
    }
    /**
     * Finds the views, creates the expiry timer and wires the sort buttons, the pull-to-refresh
     * header, the load-more footer and the click targets on the empty-state image and hint.
     */
    private void initViews() {

        loadingView = (LoadingView) rootView.findViewById(R.id.loading_view);
        backgroundLayout = (RelativeLayout) rootView.findViewById(R.id.invest);
        noDataHint = (TextView) rootView.findViewById(R.id.textview_nodata_hint);
        noDataHint.setVisibility(View.GONE);
        noNumImage = (ImageView) rootView.findViewById(R.id.invest_nonum);
        noNumImage.setVisibility(View.GONE);

        overtimeTimer = new ExpiryTimer(hostActivity, overtimeKey, overtimeMillis);

        timeSortLayout = (RelativeLayout) rootView.findViewById(R.id.invest_time);
        profitSortLayout = (RelativeLayout) rootView.findViewById(R.id.invest_profit);
        periodSortLayout = (RelativeLayout) rootView.findViewById(R.id.invest_period);
        timeSortText = (TextView) rootView.findViewById(R.id.txt_time);
        profitSortText = (TextView) rootView.findViewById(R.id.txt_profit);
        periodSortText = (TextView) rootView.findViewById(R.id.txt_period);
        timeSortImage = (ImageView) rootView.findViewById(R.id.image_time);
        profitSortImage = (ImageView) rootView.findViewById(R.id.image_profit);
        periodSortImage = (ImageView) rootView.findViewById(R.id.image_period);

        timeSortLayout.setOnClickListener(new TimeSortClickListener(this));
        profitSortLayout.setOnClickListener(new ProfitSortClickListener(this));
        periodSortLayout.setOnClickListener(new PeriodSortClickListener(this));
        listView = (ZrcListView) rootView.findViewById(R.id.list_view);
        listView.setDividerHeight(0);
        RefreshHeader header = new RefreshHeader(hostActivity);// 自定义样式
        listView.setHeadable(header);
        footer = new LoadingDots(hostActivity);
        listView.setFootable(footer);
        // Turns on the load-more footer; later success paths call setLoadMoreSuccess or
        // stopLoadMore to keep or end it.
        listView.startLoadMore();// 开启加载更多
        listView.setOnRefreshStartListener(new InvestListRefreshListener(this));
        // 重新加载列表
        noNumImage.setOnClickListener(new NormalModeClickListener(this));
        noDataHint.setOnClickListener(new NormalModeTapListener(this));
    }
    public static void refreshSortState(TabInvestFragment invest) { invest.applySortState(); }

    /**
     * 应用排序条件（时间、收益、期限）
     */
    private void applySortState() {

        // Each case highlights the chosen button in the title color, sets its arrow up or down and
        // resets the other two; for example ORDER_PROFIT_DOWN_KEY gives order=2 and s=2, then
        // requests page data in normal mode.
        switch (sortOrder) {
            case ORDER_DEFAULT_KEY:
                timeSortText.setTextColor(getResources().getColor(
                        R.color.text_invest_black));
                profitSortText.setTextColor(getResources().getColor(
                        R.color.text_invest_black));
                periodSortText.setTextColor(getResources().getColor(
                        R.color.text_invest_black));
                timeSortImage.setImageResource(R.drawable.invest_default);
                profitSortImage.setImageResource(R.drawable.invest_default);
                periodSortImage.setImageResource(R.drawable.invest_default);

                orderType = 0;
                sortDirection = 0;
                requestList(MODE_NORMAL);
                break;
            case ORDER_TIME_UP_KEY:
                timeSortText.setTextColor(getResources().getColor(
                        R.color.title_background));
                profitSortText.setTextColor(getResources().getColor(
                        R.color.text_invest_black));
                periodSortText.setTextColor(getResources().getColor(
                        R.color.text_invest_black));
                timeSortImage.setImageResource(R.drawable.invest_up);
                profitSortImage.setImageResource(R.drawable.invest_default);
                periodSortImage.setImageResource(R.drawable.invest_default);

                orderType = 3;
                sortDirection = 1;
                requestList(MODE_NORMAL);
                break;
            case ORDER_TIME_DOWN_KEY:
                timeSortText.setTextColor(getResources().getColor(
                        R.color.title_background));
                profitSortText.setTextColor(getResources().getColor(
                        R.color.text_invest_black));
                periodSortText.setTextColor(getResources().getColor(
                        R.color.text_invest_black));
                timeSortImage.setImageResource(R.drawable.invest_down);
                profitSortImage.setImageResource(R.drawable.invest_default);
                periodSortImage.setImageResource(R.drawable.invest_default);

                orderType = 3;
                sortDirection = 2;
                requestList(MODE_NORMAL);
                break;
            case ORDER_PROFIT_UP_KEY:
                timeSortText.setTextColor(getResources().getColor(
                        R.color.text_invest_black));
                profitSortText.setTextColor(getResources().getColor(
                        R.color.title_background));
                periodSortText.setTextColor(getResources().getColor(
                        R.color.text_invest_black));
                timeSortImage.setImageResource(R.drawable.invest_default);
                profitSortImage.setImageResource(R.drawable.invest_up);
                periodSortImage.setImageResource(R.drawable.invest_default);

                orderType = 2;
                sortDirection = 1;
                requestList(MODE_NORMAL);
                break;
            case ORDER_PROFIT_DOWN_KEY:
                timeSortText.setTextColor(getResources().getColor(
                        R.color.text_invest_black));
                profitSortText.setTextColor(getResources().getColor(
                        R.color.title_background));
                periodSortText.setTextColor(getResources().getColor(
                        R.color.text_invest_black));
                timeSortImage.setImageResource(R.drawable.invest_default);
                profitSortImage.setImageResource(R.drawable.invest_down);
                periodSortImage.setImageResource(R.drawable.invest_default);

                orderType = 2;
                sortDirection = 2;
                requestList(MODE_NORMAL);
                break;
            case ORDER_PERIOD_UP_KEY:
                timeSortText.setTextColor(getResources().getColor(
                        R.color.text_invest_black));
                profitSortText.setTextColor(getResources().getColor(
                        R.color.text_invest_black));
                periodSortText.setTextColor(getResources().getColor(
                        R.color.title_background));
                timeSortImage.setImageResource(R.drawable.invest_default);
                profitSortImage.setImageResource(R.drawable.invest_default);
                periodSortImage.setImageResource(R.drawable.invest_up);

                orderType = 1;
                sortDirection = 1;
                requestList(MODE_NORMAL);
                break;
            case ORDER_PERIOD_DOWN_KEY:
                timeSortText.setTextColor(getResources().getColor(
                        R.color.text_invest_black));
                profitSortText.setTextColor(getResources().getColor(
                        R.color.text_invest_black));
                periodSortText.setTextColor(getResources().getColor(
                        R.color.title_background));
                timeSortImage.setImageResource(R.drawable.invest_default);
                profitSortImage.setImageResource(R.drawable.invest_default);
                periodSortImage.setImageResource(R.drawable.invest_down);

                orderType = 1;
                sortDirection = 2;
                requestList(MODE_NORMAL);
                break;
        }
    }

    /**
     * 缓存响应
     */
    private void cacheResponse(String response, String kind) {

        // Only non-null, non-empty responses are stored, so an empty string never replaces a
        // cached list.
        String requestUrl = "http://www.lending-platform.example/pub/mobilelist.aspxnew_invest_list" + kind;
        if (response != null && !response.equals("")) {
            listCache.put(response, requestUrl);
        }
    }

    /**
     * 读取缓存的响应
     */
    private String loadCachedResponse(String kind) {

        // Builds the same key as cacheResponse; any exception from the cache read is printed and
        // null is returned.
        String requestUrl = "http://www.lending-platform.example/pub/mobilelist.aspxnew_invest_list" + kind;

        String strResult = null;
        try {
            strResult = listCache.get(requestUrl);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return strResult;
    }

    /**
     * 加载缓存的响应列表
     */
    private boolean restoreCachedList() {

        // Returns true only when the cached JSON parses and holds a non-empty list, which is then
        // shown; parse errors are printed and give false.
        boolean isGetCache = false;

        String jsonStr = loadCachedResponse(String.valueOf(kind));

        if (jsonStr != null) {
            Gson gson = new Gson();
            try {
                final Invest_Entity cacheDataList = gson.fromJson(jsonStr, Invest_Entity.class);
                if (cacheDataList != null) {
                    if (cacheDataList.getData() != null) {
                        if (cacheDataList.getData().getList() != null) {
                            if (cacheDataList.getData().getList().size() != 0) {

                                // 缓存集合加到数据适配器中
                                showList(cacheDataList.getData().getList());
                                isGetCache = true;
                            }
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return isGetCache;
    }

    /**
     * Replaces the adapter with a new one over data, hides the loading view and clears firstLoad,
     * so onResume can refresh later.
     */
    private void showList(List<Invest_Entity.list> data) {

        listView.setVisibility(View.VISIBLE);
        adapter = new InvestListAdapter(hostActivity, data);
        listView.setAdapter(adapter);
        loadingView.setVisibility(View.GONE);
        firstLoad = false;
    }

    /**
     * Parses the response and updates the list according to mode; any exception in the try block,
     * including one from sendCountBroadcast, is printed and stops the rest of the update.
     */
    @Override
    public void onRequestSuccess(String response, String mode) {

        super.onRequestSuccess(response, mode);

        try {
            // Matches the showProgress condition in requestList, so the dialog is closed only when
            // a non-default sort opened it.
            if (!sortOrder.equals(ORDER_DEFAULT_KEY)) {
                hideProgress();
            }

            Gson gson = new Gson();
            Invest_Entity data = gson.fromJson(response, Invest_Entity.class);
            // When the response or its data part is null, no view changes here and the expiry time
            // is not saved.
            if (data != null && data.getData() != null) {
                List<Invest_Entity.list> list = data.getData().getList();

                // 发送各类型标的个数广播
                if (list != null) {
                    // Counts are sent for every mode, including load-more pages, and only when the
                    // list is non-null.
                    sendCountBroadcast(list, kind);
                }
                overtimeTimer.saveExpiry();

                // Normal and refresh modes both cache a non-empty list and show the empty-state
                // image for an empty one; they differ in how a null list is reported.
                switch (mode) {
                    case MODE_NORMAL:
                        footer.setColor(getResources().getColor(R.color.nocolor));

                        if (list != null) {
                            if (list.size() != 0) {

                                // 缓存加载过的列表数据
                                cacheResponse(response, String.valueOf(kind));
                                // Normal mode builds a new adapter, so any earlier pages added by
                                // load-more are dropped.
                                showList(list);
                            } else {
                                loadingView.setVisibility(View.GONE);
                                listView.setVisibility(View.GONE);
                                noNumImage.setVisibility(View.VISIBLE);
                                noDataHint.setVisibility(View.GONE);
                            }

                        } else {

                            loadingView.setVisibility(View.GONE);
                            listView.setVisibility(View.GONE);
                            noDataHint.setVisibility(View.VISIBLE);
                            noDataHint.setText(hostActivity.getResources().getString(R.string.not_net_hint));
                        }

                        break;

                    case MODE_REFRESH:
                        footer.setColor(getResources().getColor(R.color.nocolor));

                        if (list != null) {
                            // 刷新列表
                            if (list.size() != 0) {

                                // 缓存加载过的列表数据
                                cacheResponse(response, String.valueOf(kind));
                                // Refresh reuses the adapter made by showList and swaps its whole
                                // list, so an earlier normal-mode load must have created it.
                                adapter.items = list;
                                adapter.notifyDataSetChanged();
                                listView.setRefreshSuccess("加载成功");
                                listView.setVisibility(View.VISIBLE);
                                listView.startLoadMore();
                            } else {
                                loadingView.setVisibility(View.GONE);
                                listView.setVisibility(View.GONE);
                                noNumImage.setVisibility(View.VISIBLE);
                                noDataHint.setVisibility(View.GONE);
                            }
                        } else {
                            listView.setRefreshSuccess("加载失败，暂无网络数据");
                            new ExclamationToast(hostActivity, 80, false, "网络不给力，请稍后刷新").show();
                        }

                        break;

                    case MODE_LOADMORE:
                        // A non-empty page is added after the existing items; an empty or null
                        // page ends load-more for the list.
                        if (list != null && list.size() != 0) {

                            for (int i = 0; i < list.size(); i++) {
                                Invest_Entity.list investItem = list.get(i);
                                adapter.items.add(investItem);
                            }
                            adapter.notifyDataSetChanged();
                            listView.setLoadMoreSuccess();
                        } else {
                            listView.stopLoadMore();
                        }

                        break;
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onRequestError(String mode) {
        super.onRequestError(mode);

        // Mirrors onRequestSuccess so a failed non-default request also closes the progress
        // dialog.
        if (!sortOrder.equals(ORDER_DEFAULT_KEY)) {
            hideProgress();
        }

        // Refresh failure only updates the pull header and load-more failure stops the footer; any
        // other mode hides the list and shows the no-network hint.
        if (mode.equals(MODE_REFRESH)) {
            listView.setRefreshSuccess("加载失败，暂无网络数据");
        } else if (mode.equals(MODE_LOADMORE)) {
            listView.stopLoadMore();
        } else {
            loadingView.setVisibility(View.GONE);
            listView.setVisibility(View.GONE);
            noDataHint.setVisibility(View.VISIBLE);
            noDataHint.setText(hostActivity.getResources().getString(R.string.not_net_hint));
        }
    }

    /**
     * Static entry point so code outside this class can start a request in the given mode.
     */
    public static void requestListMode(TabInvestFragment invest, String mode) {
        invest.requestList(mode);
    }
    /**
     * 请求列表
     */
    private void requestList(String mode) {// order: 排序类型; s: 1 升序, 2 降序, 0 默认

        // Every request carries the current kind, order and s values; callers change them through
        // applySortState before asking for a new order.
        RequestParams params = new RequestParams();

        // The progress dialog is shown only for a non-default sort. onRequestSuccess hides it under
        // the same test.
        if (!sortOrder.equals(ORDER_DEFAULT_KEY)) {
            showProgress();
        }
        params.put("kind", kind);
        params.put("order", orderType);
        params.put("s", sortDirection);
        sendRequest(params, mode, apiModule, apiMethod, true);

        // The logged query repeats the three values just sent.
        EmptyLog.logMessage("&k_choose=" + kind + "+" + "&order=" + orderType + "&s=" + sortDirection);
    }

    /**
     * 发送获取列表成功后的广播意图
     */
    private void sendCountBroadcast(List<Invest_Entity.list> data, int kind) {

        // Tallies items by borrow kind; "抵押" and "抵押B" both count as mortgage. For example, five
        // items of kinds 抵押, 抵押B, 周转, 债权 and one other kind give total 5, mortgage 2, turnover 1
        // and debt 1.
        int totalCount = data.size();
        int fundCount = 0;
        int turnCount = 0;
        int lendingCount = 0;
        Invest_Entity.list item;
        for (int i = 0; i < data.size(); i++) {

            // getBorrowkind is compared with equals on its result, so an item whose kind is null
            // throws and the caller's catch ends that response's handling.
            item = data.get(i);
            // 抵押
            if (item.getBorrowkind().equals("抵押")) {
                fundCount++;
            }
            // 抵押B
            if (item.getBorrowkind().equals("抵押B")) {
                fundCount++;
            }
            // 周转
            if (item.getBorrowkind().equals("周转")) {
                turnCount++;
            }
            // 债权
            if (item.getBorrowkind().equals("债权")) {
                lendingCount++;
            }
        }

        Intent intent = new Intent();
        // Kind -1 (all) sends all four counts under one action; kinds 0, 1 and 2 each send only
        // their own count under their own action; any other kind sends nothing.
        switch (kind) {
            case -1: // 全部
                intent.setAction("com.daldevan.anxindainew.background.invest_number_type");
                intent.putExtra("num_quanbu", totalCount); // 全部标的个数
                intent.putExtra("num_diyadai", fundCount); // 抵押个数
                intent.putExtra("num_zhouzhuandai", turnCount); // 周转个数
                intent.putExtra("num_zhaiquanzhuanrang", lendingCount); // 债权个数
                broadcastManager.sendBroadcast(intent);
                break;
            case 0: // 抵押
                intent.setAction("com.daldevan.anxindainew.background.invest_number_type_diyadai");
                intent.putExtra("num_diyadai", fundCount); // 抵押个数
                broadcastManager.sendBroadcast(intent);
                break;
            case 1: // 债权
                intent.setAction("com.daldevan.anxindainew.background.invest_number_type_zhaiquanzhuanrang");
                intent.putExtra("num_zhaiquanzhuanrang", lendingCount); // 债权个数
                broadcastManager.sendBroadcast(intent);
                break;
            case 2: // 周转
                intent.setAction("com.daldevan.anxindainew.background.invest_number_type_zhouzhuandai");
                intent.putExtra("num_zhouzhuandai", turnCount); // 周转个数
                broadcastManager.sendBroadcast(intent);
                break;
            default:
                break;
        }

    }


    /**
     * Static entry point used to reload the list in refresh mode.
     */
    public static void reloadList(TabInvestFragment invest) { invest.refreshList();}
    /**
     * 重新加载列表（下拉）
     */
    private void refreshList() {

        // Keeps the current sort parameters and asks for the list again, letting onRequestSuccess
        // swap the adapter's items in place.
        requestList(MODE_REFRESH);
    }

    /**
     * Adds nothing beyond the base class behavior.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {

        super.onActivityCreated(savedInstanceState);
    }

    /**
     * Item clicks go to InvestItemClickListener2, which is given this fragment.
     */
    private void bindItemClick() {
        listView.setOnItemClickListener(new InvestItemClickListener2(this));
    }

    /**
     * 广播监听
     */
    class ModelBroadcastReceive extends BroadcastReceiver {

        /**
         * Private constructor; only the enclosing fragment creates it, in onAttach.
         */
        private ModelBroadcastReceive() {

        }

        @Override
        public void onReceive(Context context, Intent intent) {

            // Only the skin-mode action is handled, and any other action is ignored.
            String communicationKey = intent.getAction();

            if (communicationKey.equals("com.daldevan.anxindainew.background.model")) {

                // 处理切换夜间模式
                int skinType = new SkinSettings(hostActivity).getSkinType();
                if (adapter != null) {
                    // The skin type is written into the adapter's screenWidth field before
                    // redrawing; when no adapter exists yet, only the background changes.
                    adapter.screenWidth = skinType;
                    adapter.notifyDataSetChanged();
                }
                updateBackgroundColor();
            }
        }
    }
}
