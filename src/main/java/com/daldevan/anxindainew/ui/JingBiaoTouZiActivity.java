/*
 * Shows the user's investment loans as a paged list. onCreate sets the title from the intent, and
 * initViews wires the pull-to-refresh list and sends the first request. Every request goes through
 * loadData with one of three tag strings. The reply or failure comes back to SetDataForBack or
 * SetErrorBack, which branch on that tag to build the adapter, replace its rows or append a page.
 * The refresh and load-more listener classes call onRefresh and loadMore. A first load with rows
 * must succeed before those two can work, since they use the adapter and investData it leaves.
 */
package com.daldevan.anxindainew.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.daldevan.anxindainew.R;
import com.daldevan.anxindainew.entity.MyInvestEntity;
import com.daldevan.anxindainew.listview.ZrcListView;
import com.daldevan.anxindainew.widget.LoadingView;
import com.loopj.android.http.RequestParams;

import unnamed.AppPreferences;
import unnamed.EmptyLog;
import unnamed.JingBiaoTouZiFirstTabClickListener;
import unnamed.JingBiaoTouZiItemClickListener;
import unnamed.JingBiaoTouZiLoadMoreListener;
import unnamed.JingBiaoTouZiRefreshListener;
import unnamed.JingBiaoTouZiSecondTabClickListener;
import unnamed.LoadingDots;
import unnamed.MyInvestAdapter;
import unnamed.RefreshHeader;

public class JingBiaoTouZiActivity extends BaseOnClickFragmentActivity {
    private ZrcListView listView;
    private MyInvestAdapter adapter;

    /**
     * Tag strings compared with equals against the key handed back to the result callbacks; each
     * names one kind of request and picks its branch.
     */
    private String REFRESH_TYPE = "type_refresh";
    private String LOADMORE_TYPE = "type_loadmore";
    private String NORMAL_TYPE = "type_normal";

    private TextView emptyText;
    private ImageView emptyImage;

    private MyInvestEntity investData;

    private LoadingView loadingView;
    private String investType;

    /**
     * Page last asked for by load-more; starts at 1, is raised by loadMore before each append
     * request and goes back to 1 after a refresh with data.
     */
    int pageIndex = 1;// 请求页面的参数

    /**
     * Static accessors let the listener classes reach this activity's private views, adapter and
     * tag.
     */
    public static TextView emptyTextOf(JingBiaoTouZiActivity activity) {
        return activity.emptyText;
    }

    public static ImageView emptyImageOf(JingBiaoTouZiActivity activity) {
        return activity.emptyImage;
    }

    public static LoadingView loadingViewOf(JingBiaoTouZiActivity activity) {
        return activity.loadingView;
    }

    public static ZrcListView listViewOf(JingBiaoTouZiActivity activity) {
        return activity.listView;
    }

    public static String normalTypeOf(JingBiaoTouZiActivity activity) {
        return activity.NORMAL_TYPE;
    }

    public static MyInvestAdapter adapterOf(JingBiaoTouZiActivity activity) {
        return activity.adapter;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_activity_touzi_all);
        String title = getIntent().getStringExtra("title_name");
        setTitleText(title);
        showBackButton();
        hideMenu();
        initViews();
    }


    private void initViews() {
        // investType is passed unchanged to getDataFromWeb with every request.
        investType = getIntent().getStringExtra("invest_activity_type");
        AppPreferences prefs = new AppPreferences(this);
        emptyText = (TextView) findViewById(R.id.textview_nodata_hint);
        emptyText.setVisibility(View.GONE);
        emptyImage = (ImageView) findViewById(R.id.imageview_nonum);
        emptyImage.setVisibility(View.GONE);

        loadingView = (LoadingView) findViewById(R.id.loading_view);
        listView = (ZrcListView) findViewById(R.id.list_view);

        // 设置下拉样式
        RefreshHeader header = new RefreshHeader(this);
        listView.setHeadable(header);

        LoadingDots loading = new LoadingDots(this);
        listView.setFootable(loading);
        // Load-more starts enabled; a successful refresh enables it again, because loadMore or a
        // missing page may have stopped it.
        listView.startLoadMore();
        listView.setOnRefreshStartListener(new JingBiaoTouZiRefreshListener(this));
        // 加载更多
        listView.setOnLoadMoreStartListener(new JingBiaoTouZiLoadMoreListener(this));
        emptyImage.setOnClickListener(new JingBiaoTouZiFirstTabClickListener(this));
        emptyText.setOnClickListener(new JingBiaoTouZiSecondTabClickListener(this));
        // The first request uses NORMAL_TYPE, so its reply is the one that creates the adapter.
        loadData(NORMAL_TYPE);
        listView.setOnItemClickListener(new JingBiaoTouZiItemClickListener(this));
    }

    public void loadData(String tag) {
        RequestParams params = new RequestParams();
        // Pages are always 12 rows; only load-more sends the current pageIndex, while normal and
        // refresh requests always ask for page 1.
        params.put("pageSize", "12");
        if (tag.equals(LOADMORE_TYPE)) {
            params.put("pageIndex", pageIndex);

        } else {
            params.put("pageIndex", 1);
        }
        getDataFromWeb(params, tag, "UserCenter2016", investType, true);
        EmptyLog.logMessage("竞标中投资列表：" + params);
    }

    @Override
    public void SetDataForBack(String objString, String key) {
        super.SetDataForBack(objString, key);
        // Parse errors are only printed; investData is reassigned only when Gson succeeds.
        try {
            investData = parseInvestData(objString);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (key.equals(NORMAL_TYPE)) {
            // First load: a non-empty loan list gets a new adapter over that list; a null at data
            // or loans, or an empty list, hides the spinner and list and shows the empty image.
            if (investData != null && investData.getData() != null && investData.getData().getLoans() != null && investData.getData().getLoans().size() != 0) {// 有数据
                adapter = new MyInvestAdapter(this, investData.getData().getLoans());
                listView.setAdapter(adapter);
                loadingView.setVisibility(View.GONE);
            } else {// 没数据
                loadingView.setVisibility(View.GONE);
                listView.setVisibility(View.GONE);
                emptyImage.setVisibility(View.VISIBLE);
                emptyText.setVisibility(View.GONE);
            }
        } else if (key.equals(REFRESH_TYPE)) {
            if (investData != null && investData.getData() != null && investData.getData().getLoans() != null && investData.getData().getLoans().size() != 0) {// 有数据
                // Refresh swaps the adapter's rows for page 1 and resets paging, so the next
                // load-more asks for page 2.
                adapter.loans = investData.getData().getLoans();// 加载数据
                adapter.notifyDataSetChanged();
                listView.setRefreshSuccess("加载成功"); // 通知加载成功
                listView.startLoadMore(); // 重新启用加载更多
                pageIndex = 1;
            } else {// 没数据
                loadingView.setVisibility(View.GONE);
                listView.setVisibility(View.GONE);
                emptyImage.setVisibility(View.VISIBLE);
                emptyText.setVisibility(View.GONE);
            }
        } else if (key.equals(LOADMORE_TYPE)) {
            // Load-more: a missing payload stops the footer; otherwise each loan is appended in
            // order, and an empty page appends nothing but still reports success.
            if (investData == null || investData.getData() == null || investData.getData().getLoans() == null) {
                listView.stopLoadMore();
                return;
            }
            for (int i = 0; i < investData.getData().getLoans().size(); i++) {
                MyInvestEntity.loans data = investData.getData().getLoans().get(i);
                adapter.loans.add(data);
            }
            adapter.notifyDataSetChanged();
            listView.setLoadMoreSuccess();
        }
    }

    @Override
    public void SetErrorBack(String tag) {
        super.SetErrorBack(tag);
        // No network on the first load shows the hint text in place of the list; refresh and
        // load-more failures only end the list's animation, so rows already shown stay.
        if (tag.equals(NORMAL_TYPE)) {
            loadingView.setVisibility(View.GONE);
            listView.setVisibility(View.GONE);
            emptyText.setVisibility(View.VISIBLE);
            emptyText.setText(getResources().getString(R.string.not_net_hint));
        } else if (tag.equals(REFRESH_TYPE)) {
            listView.setRefreshSuccess("加载失败，暂无网络数据");
        } else if (tag.equals(LOADMORE_TYPE)) {
            listView.stopLoadMore();
        }

    }

    @SuppressWarnings("unchecked")
    protected MyInvestEntity parseInvestData(String jsonObject) {
        Gson gson = new Gson();
        return gson.fromJson(jsonObject, MyInvestEntity.class);
    }

    public void loadMore() {
        // Compares rows held with the server's totalCount, which must be a numeric string or
        // parseInt throws. Example: 12 rows held with a total of 30 raises pageIndex from 1 to 2
        // and requests the next page; 30 of 30 stops the footer.
        int total = Integer.parseInt(investData.getData().getTotalCount());
        if (adapter.loans.size() < total) {
            pageIndex = pageIndex + 1;
            loadData(LOADMORE_TYPE);
        } else {// 停止加载
            listView.stopLoadMore();
        }
    }

    /**
     * Pull-to-refresh always reloads page 1 through the REFRESH_TYPE branch.
     */
    public void onRefresh() {
// 使用网络加载
        loadData(REFRESH_TYPE);
    }
}
