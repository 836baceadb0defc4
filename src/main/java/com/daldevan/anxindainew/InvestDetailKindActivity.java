/*
 * Shows a paged list of investment items of one kind, picked by the "invest_kchoose" intent extra,
 * with a sort bar for time, annual profit and period. onCreate registers a local receiver for the
 * theme action, builds the views, applies the theme, and then calls applySortOrder with the
 * default order, which sends the first request. Every request goes through requestList, which
 * sends kind, orderType, sortDirection and a page number together with a mode string (normal,
 * refresh or loadmore). SetDataForBack parses the reply with Gson into investResult and branches
 * on that same mode string, and SetErrorBack handles failures per mode. Page number, sort state
 * and the last parsed result are fields shared by all these calls, and outside listener classes
 * reach them through the static helpers.
 */
package com.daldevan.anxindainew;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.daldevan.anxindainew.entity.InvestFirstBorrow;
import com.daldevan.anxindainew.listview.ZrcListView;
import com.daldevan.anxindainew.ui.BaseOnClickFragmentActivity;
import com.daldevan.anxindainew.widget.LoadingView;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;
import java.util.List;

import unnamed.AppPreferences;
import unnamed.EmptyLog;
import unnamed.ExclamationToast;
import unnamed.InvestDetailAdapter;
import unnamed.InvestDetailCloseListener;
import unnamed.InvestDetailLoadMoreListener;
import unnamed.InvestDetailNormalTabAltListener;
import unnamed.InvestDetailNormalTabListener;
import unnamed.InvestDetailRefreshListener;
import unnamed.LoadingDialog;
import unnamed.LoadingDots;
import unnamed.RefreshHeader;
import unnamed.SkinSettings;

/**
 * Handles clicks on the three sort headers and the help entry itself; the back button, the
 * empty-state views and the list gestures use separate listener objects that are given this
 * activity.
 */
public class InvestDetailKindActivity extends BaseOnClickFragmentActivity implements View.OnClickListener {

    private ZrcListView listView;

    /**
     * Value sent as the "kind" request field; requestList copies it from kind only for 0, 1 and 2,
     * and it starts at 0.
     */
    private int kindType;
    // 项目种类  0--抵押贷  1---债权转让 2---周转贷
    private int kind;
    // 请求类型  normal---加载页面请求   refresh---下拉刷新  loadmore---加载更多
    public static final String MODE_NORMAL = "normal";
    /**
     * The mode strings are public so code outside the class can pass them to loadList;
     * SetDataForBack and SetErrorBack compare their mode argument against these same values.
     */
    public static final String MODE_REFRESH = "refresh";
    public static final String MODE_LOADMORE = "loadmore";
    // 判断排序类型
    private static final String ORDER_DEFAULT = "order_default";
    /**
     * The order strings are never sent to the server: applySortOrder maps each one to an orderType
     * (time 3, profit 2, period 1, default 0) and a sortDirection (up 1, down 2, default 0), and
     * those two numbers are what requestList sends.
     */
    private static final String ORDER_TIME_UP = "order_time_up";
    private static final String ORDER_TIME_DOWN = "order_time_down";
    private static final String ORDER_PROFIT_UP = "order_profit_up";
    private static final String ORDER_PROFIT_DOWN = "order_profit_down";
    private static final String ORDER_PERIOD_UP = "order_period_up";
    private static final String ORDER_PERIOD_DOWN = "order_period_down";
    // 加载-切换
    private LoadingView loadingView;
    // 适配器
    private InvestDetailAdapter adapter;
    // 排列顺序
    private String order;
    /**
     * Set only by applySortOrder and sent as the "order" field, so changing order without calling
     * applySortOrder leaves the next request's sort unchanged.
     */
    private int orderType;
    // 升降排列  0--默认排列 1---升序排列  2---降序排列
    private int sortDirection;
    // 标题背景
    private RelativeLayout rootLayout;
    //  排序部分  时间、年化收益率、项目期数  布局
    private RelativeLayout timeLayout, profitLayout, periodLayout, helpLayout;
    // 时间、年化收益率、项目期数   文本
    private TextView timeText, periodText, profitText;
    // 时间、年化收益率、项目期数  箭头
    private ImageView timeArrow, profitArrow, periodArrow;
    // 无数据后的提示符设置
    private ImageView emptyImage;
    // 无数据后的文字提示
    private TextView emptyText;
    // 排列表的总数据
    private List<InvestFirstBorrow.DataBean.ListData> dataList;
    // 当前页获取的网络数据
    private InvestFirstBorrow investResult;
    // 服务器请求起始页数
    private int pageIndex = 1;
    /**
     * Passed unchanged to getDataFromWeb on every list request, whatever the mode.
     */
    private String interfaceName = "Invest2016";
    private String methodName = "GetList2016";
    ///加载进度条
    private LoadingDialog progressDialog = null;
    // 广播机制
    private ModelChangeReceiver receiver;

    /**
     * Kept so that onDestroy unregisters the receiver from the same local manager it was
     * registered with.
     */
    private LocalBroadcastManager broadcastManager;
    //上拉加载更多布局
    private LoadingDots footerView;

    //皮肤变色判定
    private int themeMode;
    private AppPreferences helper;

    /**
     * Static accessors give outside listener classes access to private views; they return what
     * initViews found, so they are null until onCreate has run.
     */
    public static LoadingView getLoadingView(InvestDetailKindActivity context) {
        return context.loadingView;
    }

    public static TextView getEmptyText(InvestDetailKindActivity context) {
        return context.emptyText;
    }

    public static ImageView getEmptyImage(InvestDetailKindActivity context) {
        return context.emptyImage;
    }

    /**
     * Order matters: kind must be read before initViews because it chooses the title and the
     * adapter, dataList must exist before the adapter is built over it, and initViews must run
     * before applyTheme and applySortOrder, both of which use the views it looks up.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invest_detail_kind);
        /*
		 * 截获广播
		 */
        IntentFilter filter = new IntentFilter();
        // The same action string is checked again inside ModelChangeReceiver.onReceive.
        filter.addAction("com.daldevan.anxindainew.background.model");
        receiver = new ModelChangeReceiver();
        broadcastManager = LocalBroadcastManager.getInstance(this);
        broadcastManager.registerReceiver(receiver, filter);

        // 获得传递的项目类型
        Intent intent = getIntent();
        // Without the extra the screen falls back to kind 0.
        kind = intent.getIntExtra("invest_kchoose", 0);
        dataList = new ArrayList<>();
        // 初始化视图
        initViews();
        // applySortOrder runs right after this and sets the three sort label colors again, so
        // after onCreate those labels show the sort colors while the root background keeps the
        // theme color.
        applyTheme();
        //请求数据   --默认无排列请求
        order = ORDER_DEFAULT;
        applySortOrder();

    }

    /**
     * Reads the skin type on every call, so a later theme broadcast picks up the new value; 0
     * selects the day colors and any other value the night colors. The value is also stored in
     * themeMode, which the receiver copies into the adapter.
     */
    public void applyTheme() {
        themeMode = new SkinSettings(this).getSkinType();
        if (themeMode == 0) {
            // 白天模式
            rootLayout.setBackgroundColor(getResources().getColor(
                    R.color.back_bg_grey));

            timeText.setTextColor(getResources().getColor(R.color.black));
            periodText.setTextColor(getResources().getColor(R.color.black));
            profitText.setTextColor(getResources().getColor(R.color.black));
        } else {
            // 夜晚模式
            rootLayout.setBackgroundColor(getResources().getColor(
                    R.color.black_invest));

            timeText.setTextColor(getResources()
                    .getColor(R.color.invest_man));
            periodText.setTextColor(getResources().getColor(
                    R.color.invest_man));
            profitText.setTextColor(getResources()
                    .getColor(R.color.invest_man));
        }
    }

    /**
     * 初始化视图
     */
    private void initViews() {
        // Every view field used later by applyTheme, applySortOrder and the response handlers is
        // looked up here, so this has to run before any of them.
        rootLayout = (RelativeLayout) findViewById(R.id.rl_invest_kind_root);
        // 时间
        timeLayout = (RelativeLayout) findViewById(R.id.invest_time);
        // 收益率
        profitLayout = (RelativeLayout) findViewById(R.id.invest_profit);
        // 期数
        periodLayout = (RelativeLayout) findViewById(R.id.invest_period);
        //箭头
        timeArrow = (ImageView) findViewById(R.id.image_time);
        profitArrow = (ImageView) findViewById(R.id.image_profit);
        periodArrow = (ImageView) findViewById(R.id.image_period);
        //投资名词解释入口
        helpLayout = (RelativeLayout) findViewById(R.id.rela_invest_help);
        // invest items list
        listView = (ZrcListView) findViewById(R.id.lv_list);
        // 暂无数据时的文字提示
        emptyText = (TextView) findViewById(R.id.tv_nodata_hint);
        emptyText.setVisibility(View.GONE);
        // 暂无数据时的图片（不带文字）
        emptyImage = (ImageView) findViewById(R.id.img_invest_nonum);
        emptyImage.setVisibility(View.GONE);
        // 加载-切换
        loadingView = (LoadingView) findViewById(R.id.loading_view);
        // 返回键
        RelativeLayout relaBack = (RelativeLayout) findViewById(R.id.rl_back);
        // 排序（时间、期数、收益率）文本
        timeText = (TextView) findViewById(R.id.txt_time);
        periodText = (TextView) findViewById(R.id.txt_period);
        profitText = (TextView) findViewById(R.id.txt_profit);

        // 退出
        relaBack.setOnClickListener(new InvestDetailCloseListener(this));
        // The three kind branches differ only in the title text; each builds the same adapter type
        // over the shared dataList.
        if (kind == 0) {
            setTitleText("抵押贷");
            adapter = new InvestDetailAdapter(this, dataList);
        }

        if (kind == 2) {
            setTitleText("周转贷");
            adapter = new InvestDetailAdapter(this, dataList);
        }

        if (kind == 1) {
            setTitleText("债权转让");
            adapter = new InvestDetailAdapter(this, dataList);
        }

        listView.setAdapter(adapter);
        //投资名词解释入口
        helpLayout.setOnClickListener(this);
        //绑定排序监听
        timeLayout.setOnClickListener(this);
        profitLayout.setOnClickListener(this);
        periodLayout.setOnClickListener(this);
        listView.setDividerHeight(0);

        //头部刷新正在布局
        RefreshHeader header = new RefreshHeader(this);
        listView.setHeadable(header);

        //底部加载的正在布局
        footerView = new LoadingDots(this);
        listView.setFootable(footerView);
        // Load-more is switched on here and again after every onClick and after a refresh that
        // returns items.
        listView.enableLoadMore();

        //设置下拉刷新与上拉加载监听
        listView.setOnRefreshStartListener(new InvestDetailRefreshListener(this));

        listView.setOnLoadMoreStartListener(new InvestDetailLoadMoreListener(this));

        // The empty-state views become visible only after a normal load that is empty, fails or
        // returns an error, and tapping either one is handed to a listener holding this activity.
        emptyImage.setOnClickListener(new InvestDetailNormalTabListener(this));
        emptyText.setOnClickListener(new InvestDetailNormalTabAltListener(this));
    }

    // 数据未全部加载时请求下一页
    public void loadNextPage() {
        if (investResult != null && investResult.getData() != null) {
            int totalCount = investResult.getData().getTotalCount();
            if (investResult.getData().getList().size() < totalCount) {
                // pageIndex is raised before the request because requestList sends the field as it
                // stands in loadmore mode.
                pageIndex++;
                requestList(MODE_LOADMORE);
            } else {
                listView.stopLoadMore();
            }

        }
    }

    /**
     * Static entry point so outside code can start a refresh, which always requests page 1 in
     * refresh mode.
     */
    public static void pullRefresh(final InvestDetailKindActivity activity) {
        activity.pullRefresh();
    }

    private void pullRefresh() {
        requestList(MODE_REFRESH);
    }


    // 根据排序类型更新排序栏并请求数据
    private void applySortOrder() {

        // Each branch highlights the chosen header with the title_background color and an up or
        // down arrow, resets the other two to black with the default arrow, stores orderType and
        // sortDirection, and sends a normal-mode request. Example: ORDER_PROFIT_DOWN sets
        // orderType 2 and sortDirection 2. An order string matching no case falls to default and
        // changes nothing, not even sending a request.
        switch (order) {
            case ORDER_DEFAULT:
                timeText.setTextColor(getResources().getColor(
                        R.color.text_invest_black));
                profitText.setTextColor(getResources().getColor(
                        R.color.text_invest_black));
                periodText.setTextColor(getResources().getColor(
                        R.color.text_invest_black));
                timeArrow.setImageResource(R.drawable.invest_default);
                profitArrow.setImageResource(R.drawable.invest_default);
                periodArrow.setImageResource(R.drawable.invest_default);

                // The default order sends 0 and 0, and it is also the only order for which
                // requestList shows no loading dialog.
                orderType = 0;
                sortDirection = 0;
                requestList(MODE_NORMAL);
                break;
            case ORDER_TIME_UP:
                timeText.setTextColor(getResources().getColor(
                        R.color.title_background));
                profitText.setTextColor(getResources().getColor(
                        R.color.text_invest_black));
                periodText.setTextColor(getResources().getColor(
                        R.color.text_invest_black));
                timeArrow.setImageResource(R.drawable.invest_up);
                profitArrow.setImageResource(R.drawable.invest_default);
                periodArrow.setImageResource(R.drawable.invest_default);

                orderType = 3;
                sortDirection = 1;
                requestList(MODE_NORMAL);
                break;
            case ORDER_TIME_DOWN:
                timeText.setTextColor(getResources().getColor(
                        R.color.title_background));
                profitText.setTextColor(getResources().getColor(
                        R.color.text_invest_black));
                periodText.setTextColor(getResources().getColor(
                        R.color.text_invest_black));
                timeArrow.setImageResource(R.drawable.invest_down);
                profitArrow.setImageResource(R.drawable.invest_default);
                periodArrow.setImageResource(R.drawable.invest_default);

                orderType = 3;
                sortDirection = 2;
                requestList(MODE_NORMAL);
                break;
            case ORDER_PROFIT_UP:
                timeText.setTextColor(getResources().getColor(
                        R.color.text_invest_black));
                profitText.setTextColor(getResources().getColor(
                        R.color.title_background));
                periodText.setTextColor(getResources().getColor(
                        R.color.text_invest_black));
                timeArrow.setImageResource(R.drawable.invest_default);
                profitArrow.setImageResource(R.drawable.invest_up);
                periodArrow.setImageResource(R.drawable.invest_default);
                orderType = 2;
                sortDirection = 1;
                requestList(MODE_NORMAL);
                break;
            case ORDER_PROFIT_DOWN:
                timeText.setTextColor(getResources().getColor(
                        R.color.text_invest_black));
                profitText.setTextColor(getResources().getColor(
                        R.color.title_background));
                periodText.setTextColor(getResources().getColor(
                        R.color.text_invest_black));
                timeArrow.setImageResource(R.drawable.invest_default);
                profitArrow.setImageResource(R.drawable.invest_down);
                periodArrow.setImageResource(R.drawable.invest_default);

                orderType = 2;
                sortDirection = 2;
                requestList(MODE_NORMAL);
                break;
            case ORDER_PERIOD_UP:
                timeText.setTextColor(getResources().getColor(
                        R.color.text_invest_black));
                profitText.setTextColor(getResources().getColor(
                        R.color.text_invest_black));
                periodText.setTextColor(getResources().getColor(
                        R.color.title_background));
                timeArrow.setImageResource(R.drawable.invest_default);
                profitArrow.setImageResource(R.drawable.invest_default);
                periodArrow.setImageResource(R.drawable.invest_up);

                orderType = 1;
                sortDirection = 1;
                requestList(MODE_NORMAL);
                break;
            case ORDER_PERIOD_DOWN:
                timeText.setTextColor(getResources().getColor(
                        R.color.text_invest_black));
                profitText.setTextColor(getResources().getColor(
                        R.color.text_invest_black));
                periodText.setTextColor(getResources().getColor(
                        R.color.title_background));
                timeArrow.setImageResource(R.drawable.invest_default);
                profitArrow.setImageResource(R.drawable.invest_default);
                periodArrow.setImageResource(R.drawable.invest_down);

                orderType = 1;
                sortDirection = 2;
                requestList(MODE_NORMAL);
                break;

            default:
                break;
        }
    }

    /////////////////////////////////////////////////////////// 广播机制
    class ModelChangeReceiver extends BroadcastReceiver {

        private ModelChangeReceiver() {
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            // On the theme broadcast it recolors the header and pushes the new themeMode into the
            // adapter; notifyDataSetChanged then redraws the visible rows, and the adapter check
            // skips that step when no adapter was built.
            if (intent.getAction().equals(
                    "com.daldevan.anxindainew.background.model")) {
                applyTheme();
                if (adapter != null) {
                    adapter.nightMode = themeMode;
                    adapter.notifyDataSetChanged();
                }
            }
        }

    }

    /**
     * Static entry point so outside code can request the list in any of the three modes; the mode
     * decides which page is sent and how SetDataForBack handles the reply.
     */
    public static void loadList(final InvestDetailKindActivity activity,
                                final String mode) {
        activity.requestList(mode);
    }

    /**
     * 请求列表数据
     *
     * @param refresh 刷新类型  refresh---下拉刷新（刷新请求）  loadmore---加载更多  normal---正常第一次加载
     */
    private void requestList(final String refresh) {
        // Default-order loads show no dialog; SetDataForBack hides it under the same condition,
        // while SetErrorBack hides it in every case.
        if (!order.equals(ORDER_DEFAULT)) {
            showLoading();
        }

        if (kind == 0) {
            kindType = 0;
        } else if (kind == 2) {
            kindType = 2;

        } else if (kind == 1) {
            kindType = 1;
        }

        RequestParams params = new RequestParams();
        // Only loadmore sends the advanced pageIndex; normal and refresh always ask for page 1, so
        // a sort change or a refresh starts again from the top. Example: after two load-mores
        // pageIndex is 3, yet a refresh still sends 1.
        if (refresh.equals(MODE_LOADMORE)) {
            params.put("pageIndex", pageIndex);
        } else {
            params.put("pageIndex", 1);
        }

        // Page size is fixed at 10; "s" carries sortDirection.
        params.put("pageSize", 10);
        params.put("kind", kindType);
        params.put("order", orderType);
        params.put("s", sortDirection);
        getDataFromWeb(params, refresh, interfaceName, methodName, true);
        EmptyLog.logMessage("INvestDetailKind:" + params);
    }

    @Override
    public void onClick(View view) {
        // Each sort header resets pageIndex to 1 and toggles: from any other order it switches to
        // that header's up order, from up it goes to down, and from down back to up. Example: time
        // up, then time down, then time up again.
        switch (view.getId()) {
            case R.id.invest_time:
                pageIndex = 1;
                if (!order.equals(ORDER_TIME_UP)) {
                    order = ORDER_TIME_UP;
                    applySortOrder();
                } else {
                    order = ORDER_TIME_DOWN;
                    applySortOrder();
                }
                break;
            case R.id.invest_profit:
                pageIndex = 1;
                if (!order.equals(ORDER_PROFIT_UP)) {
                    order = ORDER_PROFIT_UP;
                    applySortOrder();
                } else {
                    order = ORDER_PROFIT_DOWN;
                    applySortOrder();
                }
                break;
            case R.id.invest_period:
                pageIndex = 1;
                if (!order.equals(ORDER_PERIOD_UP)) {
                    order = ORDER_PERIOD_UP;
                    applySortOrder();
                } else {
                    order = ORDER_PERIOD_DOWN;
                    applySortOrder();
                }
                break;
            case R.id.rela_invest_help:
                // The help entry opens another activity with fixed extras and custom transitions;
                // it leaves the sort and page state untouched.
                Intent intent = new Intent(InvestDetailKindActivity.this, NewUserHelpDetailActivity.class);
                intent.putExtra("id", "3555");
                intent.putExtra("titlename", "名词解释");
                startActivity(intent);
                overridePendingTransition(R.layout.main_in,
                        R.layout.main_out);
                break;
        }
        // Runs after every click, the help entry included, so a new sort can load more pages even
        // if the previous list had reached its end.
        listView.enableLoadMore();
    }

    /**
     * Receives the response text and the mode string used for the request. The dialog is dismissed
     * first, using the same non-default check as requestList, and the reply is parsed before any
     * branch looks at investResult.
     */
    @Override
    public void SetDataForBack(String strResult, String refresh) {
        super.SetDataForBack(strResult, refresh);
        if (!order.equals(ORDER_DEFAULT)) {
            hideLoading();
        }
        try {
            // If parsing throws, the response is handled as a failed request for this mode.
            investResult = parseBean(strResult);
        } catch (Exception e) {
            e.printStackTrace();
            SetErrorBack(refresh);
            return;
        }

        switch (refresh) {
            // Normal mode replaces the whole list and scrolls to the top. With items it fills the
            // adapter and hides every placeholder; an empty list shows the image placeholder; a
            // nonzero errorNo or a missing list shows the text placeholder instead. Example:
            // errorNo 0 with 0 items shows emptyImage, not emptyText.
            case MODE_NORMAL:
                listView.setSelection(0);
                listView.setVisibility(View.VISIBLE);
                if (investResult.getErrorNo() == 0
                        && investResult.getData().getList() != null) {
                    dataList = investResult.getData().getList();
                    if (dataList.size() != 0) {
                        adapter.setData(dataList);
                        loadingView.setVisibility(View.GONE);
                        emptyImage.setVisibility(View.GONE);
                        emptyText.setVisibility(View.GONE);
                    } else {
                        loadingView.setVisibility(View.GONE);
                        listView.setVisibility(View.GONE);
                        emptyImage.setVisibility(View.VISIBLE);
                        emptyText.setVisibility(View.GONE);
                    }
                } else {
                    loadingView.setVisibility(View.GONE);
                    listView.setVisibility(View.GONE);
                    emptyText.setVisibility(View.VISIBLE);
                }
                break;
            // A refresh with items replaces the data and closes the header with a success message;
            // an empty result swaps the list for the image placeholder; a server error leaves the
            // current items in place and shows a toast.
            case MODE_REFRESH:
                if (investResult.getErrorNo() == 0
                        && investResult.getData().getList() != null) {

                    dataList = investResult.getData().getList();
                    if (dataList.size() != 0) {
                        adapter.setData(dataList);
                        // 刷新后列表只剩第一页，加载更多从第二页开始
                        pageIndex = 1;
                        listView.setRefreshSuccess("加载成功");
                        listView.setVisibility(View.VISIBLE);
                        listView.enableLoadMore();
                    } else {
                        loadingView.setVisibility(View.GONE);
                        listView.setVisibility(View.GONE);
                        emptyImage.setVisibility(View.VISIBLE);
                        emptyText.setVisibility(View.GONE);
                    }

                } else {
                    listView.setRefreshSuccess("加载失败，暂无网络数据");
                    new ExclamationToast(InvestDetailKindActivity.this, Gravity.BOTTOM, false, "网络不给力，请稍后刷新").showShort();
                }
                break;
            // Appends the new page to what the adapter already holds; a reply with no data or no
            // items stops load-more instead.
            case MODE_LOADMORE:
                if (investResult.getData() != null && investResult.getData().getList().size() != 0) {
                    adapter.addData(investResult.getData().getList());
                    listView.setLoadMoreSuccess();
                } else {
                    listView.stopLoadMore();
                }
                break;
        }
    }

    /**
     * The argument is compared with the mode constants, so callers pass the request mode here.
     * Refresh closes the header with a failure message, loadmore stops the footer, and any other
     * value, normal included, hides the list and shows the no-network hint in emptyText.
     */
    @Override
    public void SetErrorBack(String strResult) {
        super.SetErrorBack(strResult);
        hideLoading();
        if (strResult.equals(MODE_REFRESH)) {
            listView.setRefreshSuccess("加载失败，暂无网络数据");
        } else if (strResult.equals(MODE_LOADMORE)) {
            listView.stopLoadMore();
        } else {
            loadingView.setVisibility(View.GONE);
            listView.setVisibility(View.GONE);
            emptyText.setVisibility(View.VISIBLE);
            emptyText.setText(getResources().getString(R.string.not_net_hint));
        }

    }

    /**
     * Malformed JSON makes Gson throw, and SetDataForBack catches that and routes it to
     * SetErrorBack.
     */
    private InvestFirstBorrow parseBean(String strResult) {
        Gson gson = new Gson();
        InvestFirstBorrow product = gson
                .fromJson(strResult, InvestFirstBorrow.class);
        return product;
    }

    /**
     * The unregister call is wrapped so that a failure there cannot stop super.onDestroy from
     * running.
     */
    @Override
    protected void onDestroy() {
        try {
            broadcastManager.unregisterReceiver(receiver);

        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onDestroy();
    }


    /**
     * Creates the dialog once and keeps it after dismiss, so later requests show the same instance
     * again.
     */
    protected void showLoading() {
        if (progressDialog == null) {
            progressDialog = LoadingDialog.create(this);
        }
        progressDialog.show();
    }

    /**
     * Does nothing when no dialog exists yet, which is the case while only default-order requests
     * have run.
     */
    protected void hideLoading() {
        if (progressDialog != null)
            progressDialog.dismiss();
    }

}
