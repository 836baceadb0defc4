/*
 * Shows a pull-to-refresh list of red bags from the remote GetRedBagList call, with load-more
 * paging, and totals the ones that are marked. Each request carries one of three tags: normal
 * builds the adapter, refresh reloads page one into the existing adapter, and load more appends
 * the next page. SetDataForBack and SetErrorBack branch on that tag. Marks live in selectionList,
 * built from the intent count and stored indices before the adapter exists. updateSelection reads
 * them back through the adapter to compute the capped total, the joined ids and the count.
 */
package com.daldevan.anxindainew.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.daldevan.anxindainew.entity.ListDeleteEntity;
import com.daldevan.anxindainew.entity.RedGagListEntity;
import com.daldevan.anxindainew.listview.ZrcListView;
import com.daldevan.anxindainew.widget.LoadingView;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

import unnamed.LoadingDots;
import unnamed.EmptyLog;
import unnamed.AppPreferences;
import unnamed.RedBagAdapter;
import unnamed.RedBagImageClickListener;
import unnamed.RedBagItemClickListener;
import unnamed.RedBagLayoutClickListener;
import unnamed.RedBagLoadMoreListener;
import unnamed.RedBagRefreshListener;
import unnamed.RefreshHeader;

public class MyRedBagAboutInvestActivity1 extends BaseOnClickFragmentActivity
{
    private RedBagAdapter adapter;
    /**
     * Created in the constructor, so it already exists when initViews attaches it.
     */
    View.OnClickListener clickListener;
    ZrcListView.ItemClickCallback itemClickListener;
    private ZrcListView listView;
    private TextView messageView;
    /**
     * Page number for the next load-more request; a successful refresh resets it to 1.
     */
    int pageIndex;
    private TextView balanceView;
    private LoadingView loadingView;
    private String normalType;
    private AppPreferences preferenceHelper;
    private TextView usageView;
    private String refreshType;
    private ImageView refreshImage;
    private List<ListDeleteEntity> selectionList;
    public int selectedCount;
    private TextView selectedCountView;
    private TextView selectedView;
    /**
     * Deductible amount from the intent; it fills the balance line and caps the total in
     * updateSelection.
     */
    private double availableMoney;
    private String loadMoreType;
    private RedGagListEntity redBagEntity;
    private int redBagNum;
    /**
     * Ids of marked red bags, each preceded by a comma, e.g. ",12,15" for two marks; empty when
     * nothing is marked.
     */
    private String selectedIds;
    private String usageText;

    public MyRedBagAboutInvestActivity1() {
        super();
        this.refreshType = "type_refresh";
        this.normalType = "type_normal";
        this.loadMoreType = "type_loadmore";
        this.pageIndex = 1;
        this.selectedCount = 0;
        this.selectedIds = "";
        this.clickListener = new RedBagLayoutClickListener(this);
        this.itemClickListener = new RedBagItemClickListener(this);
    }

    public static RedBagAdapter getAdapter(final MyRedBagAboutInvestActivity1 myRedBagAboutInvestActivity1) {
        return myRedBagAboutInvestActivity1.adapter;
    }

    public static double getAvailableMoney(final MyRedBagAboutInvestActivity1 myRedBagAboutInvestActivity1) {
        return myRedBagAboutInvestActivity1.availableMoney;
    }

    public static LoadingView getLoadingView(final MyRedBagAboutInvestActivity1 myRedBagAboutInvestActivity1) {
        return myRedBagAboutInvestActivity1.loadingView;
    }

    public static ZrcListView getListView(final MyRedBagAboutInvestActivity1 myRedBagAboutInvestActivity1) {
        return myRedBagAboutInvestActivity1.listView;
    }

    public static TextView getMessageView(final MyRedBagAboutInvestActivity1 myRedBagAboutInvestActivity1) {
        return myRedBagAboutInvestActivity1.messageView;
    }

    public static String getNormalType(final MyRedBagAboutInvestActivity1 myRedBagAboutInvestActivity1) {
        return myRedBagAboutInvestActivity1.normalType;
    }

    public static AppPreferences getPreferenceHelper(final MyRedBagAboutInvestActivity1 myRedBagAboutInvestActivity1) {
        return myRedBagAboutInvestActivity1.preferenceHelper;
    }

    public static ImageView getRefreshImage(final MyRedBagAboutInvestActivity1 myRedBagAboutInvestActivity1) {
        return myRedBagAboutInvestActivity1.refreshImage;
    }

    public static int getRedBagNum(final MyRedBagAboutInvestActivity1 myRedBagAboutInvestActivity1) {
        return myRedBagAboutInvestActivity1.redBagNum;
    }

    public static String getSelectedIds(final MyRedBagAboutInvestActivity1 myRedBagAboutInvestActivity1) {
        return myRedBagAboutInvestActivity1.selectedIds;
    }

    public static String getUsageText(final MyRedBagAboutInvestActivity1 myRedBagAboutInvestActivity1) {
        return myRedBagAboutInvestActivity1.usageText;
    }

    /**
     * Creates one unmarked entry per red bag count from the intent. The stored JSON array holds
     * indices to mark, and the loop reads as many of them as redBagNum. If the array is shorter,
     * getInt throws a JSONException, which ends the marking but keeps the marks already set.
     */
    private void initSelection() {
        this.selectionList = new ArrayList<>();
        for (int i = 0; i < this.redBagNum; ++i) {
            final ListDeleteEntity listDeleteEntity = new ListDeleteEntity();
            listDeleteEntity.setDelete(false);
            this.selectionList.add(listDeleteEntity);
        }
        try {
            final JSONArray jsonArray = this.preferenceHelper.getJsonArray("reb_bag_num_json", "");
            if (jsonArray != null) {
                for (int j = 0; j < this.redBagNum; ++j) {
                    this.selectionList.get(jsonArray.getInt(j)).setDelete(true);
                }
            }
        }
        catch (JSONException ex) {
            ex.printStackTrace();
        }
    }

    /**
     * availableMoney fills the balance line, so readIntentExtras must run first. The list gets a
     * refresh header and a load-more footer, and load more is switched on before the listeners are
     * attached. The first request then goes out with the normal tag.
     */
    private void initViews() {
        ((RelativeLayout)this.findViewById(2131362508)).setOnClickListener(this.clickListener);
        this.refreshImage = (ImageView)this.findViewById(2131361863);
        this.selectedView = (TextView)this.findViewById(2131362780);
        this.messageView = (TextView)this.findViewById(2131361862);
        this.usageView = (TextView)this.findViewById(2131362783);
        this.selectedCountView = (TextView)this.findViewById(2131362784);
        this.balanceView = (TextView)this.findViewById(2131362782);
        this.balanceView.setText("可使用" + this.formatCurrency(Double.valueOf(this.availableMoney)));
        this.loadingView = (LoadingView)this.findViewById(2131361864);
        this.listView = (ZrcListView)this.findViewById(2131361920);
        final RefreshHeader refreshHeader = new RefreshHeader(this);
        this.listView.setHeadable(refreshHeader);
        final LoadingDots loadMoreFooter = new LoadingDots(this);
        this.listView.setFootable(loadMoreFooter);
        this.listView.startLoadMore();
        this.listView.setOnRefreshStartListener(new RedBagRefreshListener(this));
        this.listView.setOnLoadMoreStartListener(new RedBagLoadMoreListener(this));
        this.listView.setVisibility(View.VISIBLE);
        this.listView.setOnItemClickListener(this.itemClickListener);
        this.messageView.setVisibility(View.GONE);
        this.refreshImage.setOnClickListener(new RedBagImageClickListener(this));
        this.messageView.setOnClickListener(new RedBagImageClickListener(this));
        this.requestRedBagList(this.normalType);
    }

    /**
     * Both extras default to zero when absent, which gives an empty selection list and a zero
     * balance.
     */
    private void readIntentExtras() {
        this.availableMoney = this.getIntent().getDoubleExtra("kedikou_money", 0.0);
        this.redBagNum = this.getIntent().getIntExtra("red_bag_num", 0);
    }

    /**
     * Walks the adapter's selection entries and, for each marked one, adds the amount and id of
     * the red bag at the same index, so the two lists must line up. Example: marked amounts 5.0
     * and 8.0 with availableMoney 10.0 give a total of 13.0, capped to 10.0, and a count of 2. The
     * selected label takes one colour when nothing is marked and another otherwise.
     */
    private void updateSelection() {
        double total = 0.0;
        String ids = "";
        int count = 0;
        for (int i = 0; i < this.adapter.selectionList.size(); ++i) {
            if (this.adapter.selectionList.get(i).isDelete()) {
                total += this.adapter.redBagList.get(i).getAmount();
                ids = String.valueOf(ids) + "," + this.adapter.redBagList.get(i).getId();
                ++count;
            }
        }
        if (count == 0) {
            this.selectedView.setTextColor(this.getResources().getColor(2131165245));
        }
        else {
            this.selectedView.setTextColor(this.getResources().getColor(2131165233));
        }
        if (this.adapter.redBagList != null) {
            // the usable amount is capped at the deductible money
            if (total > this.availableMoney) {
                total = this.availableMoney;
            }
            this.usageText = "使用" + this.formatCurrency(Double.valueOf(total));
            this.usageView.setText(this.usageText);
            this.selectedCountView.setText("已选" + count + "个");
        }
        this.selectedIds = ids;
        this.selectedCount = count;
    }

    /**
     * Lets other classes recompute the total, ids and count after a mark changes.
     */
    public static void refreshSelection(final MyRedBagAboutInvestActivity1 myRedBagAboutInvestActivity1) {
        myRedBagAboutInvestActivity1.updateSelection();
    }

    /**
     * If parsing fails, the exception is printed and redBagEntity keeps the previous reply, which
     * the tag branches below then use.
     */
    @Override
    public void SetDataForBack(final String jsonStr, final String tag) {
        super.SetDataForBack(jsonStr, tag);
        EmptyLog.logMessage("new_string=" + jsonStr);
        try {
            this.redBagEntity = this.parseResponse(jsonStr);
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
        if (tag.equals(this.normalType)) {
            // Builds the adapter only for a non-empty list with selectionList ready. The adapter
            // shares selectionList, so updateSelection at once shows totals for the restored
            // marks.
            if (this.redBagEntity != null && this.redBagEntity.getData() != null && this.redBagEntity.getData().getList() != null && this.redBagEntity.getData().getList().size() != 0 && this.selectionList != null) {
                this.adapter = new RedBagAdapter(this, this.redBagEntity, this.selectionList);
                this.listView.setAdapter(this.adapter);
                this.updateSelection();
                this.loadingView.setVisibility(View.GONE);
                return;
            }
            this.loadingView.setVisibility(View.GONE);
            this.listView.setVisibility(View.GONE);
            this.refreshImage.setVisibility(View.VISIBLE);
            this.messageView.setVisibility(View.GONE);
        }
        else if (tag.equals(this.refreshType)) {
            // Replaces the adapter's list in place and turns load more back on. It resets
            // pageIndex, so the next load-more asks for page 2.
            if (this.redBagEntity != null && this.redBagEntity.getData() != null && this.redBagEntity.getData().getList() != null && this.redBagEntity.getData().getList().size() != 0 && this.adapter != null) {
                this.adapter.redBagList = this.redBagEntity.getData().getList();
                this.adapter.notifyDataSetChanged();
                this.listView.setRefreshSuccess("加载成功");
                this.listView.startLoadMore();
                this.pageIndex = 1;
                return;
            }
            this.loadingView.setVisibility(View.GONE);
            this.listView.setVisibility(View.GONE);
            this.refreshImage.setVisibility(View.VISIBLE);
            this.messageView.setVisibility(View.GONE);
        }
        else if (tag.equals(this.loadMoreType)) {
            // Appends the page's items to the adapter's list; an empty or missing page stops
            // further loading.
            if (this.redBagEntity != null && this.redBagEntity.getData() != null && this.redBagEntity.getData().getList() != null && this.redBagEntity.getData().getList().size() != 0) {
                for (int i = 0; i < this.redBagEntity.getData().getList().size(); ++i) {
                    this.adapter.redBagList.add(this.redBagEntity.getData().getList().get(i));
                }
                this.adapter.notifyDataSetChanged();
                this.listView.setLoadMoreSuccess();
                return;
            }
            this.listView.stopLoadMore();
        }
    }

    /**
     * Only a failed normal load swaps the list for the error message; failed refresh and load-more
     * calls just end the list's progress state.
     */
    @Override
    public void SetErrorBack(final String tag) {
        super.SetErrorBack(tag);
        if (tag.equals(this.normalType)) {
            this.loadingView.setVisibility(View.GONE);
            this.listView.setVisibility(View.GONE);
            this.messageView.setVisibility(View.VISIBLE);
            this.messageView.setText(this.getResources().getString(2131427441));
            return;
        }
        if (tag.equals(this.refreshType)) {
            this.listView.setRefreshSuccess("加载失败，暂无网络数据");
            return;
        }
        if (tag.equals(this.loadMoreType)) {
            this.listView.stopLoadMore();
        }
    }

    /**
     * Requests the next page only while the adapter holds fewer items than the reported total.
     * Example: 10 loaded of 25 moves pageIndex from 1 to 2 and sends a load-more request. Needs a
     * parsed reply and an adapter from an earlier load.
     */
    public void loadMore() {
        final int totalCount = this.redBagEntity.getData().getTotalCount();
        if (this.adapter.redBagList.size() < totalCount) {
            ++this.pageIndex;
            this.requestRedBagList(this.loadMoreType);
            return;
        }
        this.listView.stopLoadMore();
    }

    /**
     * Only load more sends the current pageIndex; normal and refresh always ask for page 1. The
     * tag is handed to getDataFromWeb so the reply is routed back by tag.
     */
    public void requestRedBagList(final String type) {
        final RequestParams requestParams = new RequestParams();
        requestParams.put("pageSize", "10000");
        requestParams.put("typeId", "0");
        if (type.equals(this.loadMoreType)) {
            requestParams.put("pageIndex", this.pageIndex);
        }
        else {
            requestParams.put("pageIndex", 1);
        }
        this.getDataFromWeb(requestParams, type, "UserCenter", "GetRedBagList", true);
    }

    /**
     * Gson maps the JSON onto RedGagListEntity; malformed JSON throws, and SetDataForBack catches
     * it.
     */
    protected RedGagListEntity parseResponse(final String json) {
        return new Gson().fromJson(json, RedGagListEntity.class);
    }

    public void refreshList() {
        this.requestRedBagList(this.refreshType);
    }

    /**
     * The helper and intent extras must be ready before initSelection. selectionList must exist
     * before initViews sends the request whose reply builds the adapter.
     */
    @Override
    protected void onCreate(final Bundle bundle) {
        super.onCreate(bundle);
        this.setContentView(2130903234);
        this.setTitleText("我的红包");
        this.preferenceHelper = new AppPreferences(this);
        this.readIntentExtras();
        this.initSelection();
        this.showBackButton();
        this.initViews();
    }
}
