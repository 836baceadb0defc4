/*
 * Lets the user pick red-bag coupons to apply to an investment. Each list request carries a type
 * tag, and SetDataForBack or SetErrorBack branch on that tag to build, replace or extend the
 * adapter's list. After each load, positions saved under "reb_bag_num_json" are marked as selected
 * again. refreshSelection then sums the selected items into the amount, count, id and condition
 * fields. Outside listener classes read and change these fields through the static accessors. The
 * back key goes through handleBack, which asks for confirmation when something is selected.
 */
package com.daldevan.anxindainew.ui;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.daldevan.anxindainew.BaseUnScrollActivity;
import com.daldevan.anxindainew.R;
import com.daldevan.anxindainew.entity.RedGagListEntity;
import com.daldevan.anxindainew.listview.ZrcListView;
import com.daldevan.anxindainew.widget.LoadingView;
import com.loopj.android.http.RequestParams;

import org.json.JSONArray;
import org.json.JSONException;

import java.util.List;

import unnamed.AppPreferences;
import unnamed.CustomAlertDialog;
import unnamed.LoadingDots;
import unnamed.RedBagConfirmClickListener;
import unnamed.RedBagDialogCancelListener;
import unnamed.RedBagDialogConfirmListener;
import unnamed.RedBagItemClickListener;
import unnamed.RedBagListAdapter;
import unnamed.RedBagLoadMoreListener;
import unnamed.RedBagPullRefreshListener;
import unnamed.RedBagReloadClickListener;
import unnamed.RedBagSecondTabClickListener;
import unnamed.RedBagTabClickListener;
import unnamed.RefreshHeader;

public class MyRedBagAboutInvestActivity extends BaseUnScrollActivity {

	/**
	 * The four type strings tag each request and are compared with equals() in the callbacks, so
	 * each tag must stay distinct.
	 */
	private String refreshType = "type_refresh";
	private String normalType = "type_normal";
	private String loadMoreType = "type_loadmore";
	private final String couponOptionType = "type_couponoption";

	private ZrcListView listView;

	RedBagListAdapter adapter;
	private RedGagListEntity redBagEntity;
	private LoadingView loadingView;
	private ImageView noNumImage;
	private TextView deductView;
	private TextView selectedCountView;
	private RelativeLayout backLayout;

	private TextView useRedBagView;
	private TextView noDataHint;
	private TextView investAmountView;

	private AppPreferences storage;
	private double availableMoney;
	private int redBagNum;
	private String redBagData;
	private String couponIds;
	/**
	 * The page index starts at 1. loadMore increments it, and a successful refresh sets it back to
	 * 1.
	 */
	int pageIndex = 1;
	/**
	 * Written only by refreshSelection, and read by handleBack to decide whether to ask before
	 * leaving.
	 */
	public int selectedNum = 0;
	private double totalCondition;
	private double selectedCondition;
	private String selectedIds = "";
	private String useAmountText;
	private double selectedAmount;
	private int pendingCount;
	private String borrowId;
	View.OnClickListener settingClickListener = new RedBagConfirmClickListener(this);
	View.OnClickListener backClickListener = new RedBagReloadClickListener(this);
	ZrcListView.ItemClickCallback itemClickListener = new RedBagItemClickListener(this);
	/**
	 * Passed to refreshSelection, which does not read its position argument and always recounts
	 * the whole list.
	 */
	private int initialPosition = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_activity_myredbagabout_invest);
		setTitleText("我的红包");
		// The extras must be read before initViews, because initViews prints availableMoney and
		// starts the first request.
		readIntentExtras();
		initViews();
	}

	private void readIntentExtras() {
		storage = new AppPreferences(this);
		// A missing "kedikou_money" extra gives 0, which is shown as the investment amount.
		availableMoney = getIntent().getDoubleExtra("kedikou_money", 0);

		// Bounds the loop in RedBagConfirmClickListener. Defaults to 0.
		redBagNum = getIntent().getIntExtra("red_bag_num", 0);
		redBagData = getIntent().getStringExtra("redbag");
		couponIds = getIntent().getStringExtra("couponIds");
		borrowId = getIntent().getStringExtra("borrowid");
	}

	/**
	 * Restores earlier picks: each value in the stored "reb_bag_num_json" array is used as a list
	 * index, and the entry there gets its delete flag set; a position beyond the list is skipped.
	 * A missing or empty array leaves all flags as parsed.
	 */
	private void applyDeletedFlags() {
		applyDeletedFlags(redBagEntity.getData().getList());
	}

	private void applyDeletedFlags(List<RedGagListEntity.list> list) {
		try {
			// Each stored value is a list position, not an id; a null or empty array returns early
			// and leaves every flag as parsed.
			JSONArray ja = storage.getJsonArray("reb_bag_num_json", "");
			if (ja == null || ja.length() == 0) {
				return;
			}
			for (int i = 0; i < ja.length(); i++) {
				// A non-numeric entry makes getInt throw JSONException; the catch stops the loop,
				// and flags already set stay set.
				int p = ja.getInt(i);
				if (p < list.size()) {
					list.get(p).setDelete(true);
				}
			}
		} catch (JSONException e) {

			e.printStackTrace();
		}
	}

	private void initViews() {
		((RelativeLayout) findViewById(R.id.shezhi)).setOnClickListener(settingClickListener);

		noNumImage = (ImageView) findViewById(R.id.imageview_nonum);
		useRedBagView = (TextView) findViewById(R.id.textview_use_redbag);
		noDataHint = (TextView) findViewById(R.id.textview_nodata_hint);
		deductView = (TextView) findViewById(R.id.textview_dikou);
		selectedCountView = (TextView) findViewById(R.id.textview_yixuan);
		investAmountView = (TextView) findViewById(R.id.textview_kedikou);
		// The amount text is built once from the extra and never updated afterwards.
		investAmountView.setText("投资金额" + formatCurrency(availableMoney));
		loadingView = (LoadingView) findViewById(R.id.loading_view);
		listView = (ZrcListView) findViewById(R.id.list_view);

		backLayout = (RelativeLayout) findViewById(R.id.rela_back);
		backLayout.setOnClickListener(backClickListener);

		/****** 设置下拉刷新Header和上拉加载更多的Footer ******/
		// 自定义header
		RefreshHeader header = new RefreshHeader(this);
		listView.setHeadable(header);
		// 自定义footer
		LoadingDots footer = new LoadingDots(this);
		listView.setFootable(footer);

		listView.startLoadMore();

		/****** 设置下拉刷新监听器 ******/
		listView.setOnRefreshStartListener(new RedBagPullRefreshListener(this));

		/****** 设置加载更多监听器 ******/
		listView.setOnLoadMoreStartListener(new RedBagLoadMoreListener(this));
		

		listView.setVisibility(View.VISIBLE);
		listView.setOnItemClickListener(itemClickListener);

		noDataHint.setVisibility(View.GONE);
		noNumImage.setOnClickListener(new RedBagTabClickListener(this));
		noDataHint.setOnClickListener(new RedBagSecondTabClickListener(this));

		// The first request uses the normal tag, so its response creates the adapter that refresh
		// and load-more depend on.
		requestRedBags(normalType);
	}

	public static void refreshSelection(MyRedBagAboutInvestActivity activity, int position) {
		activity.refreshSelection(position);

	}

	/**
	 * Recounts the whole list, so the result never depends on what was tapped. For example,
	 * flagged items with ids 5 and 8 and amounts 10 and 20 give selectedIds ",5,8" (with a leading
	 * comma), selectedAmount 30 and selectedNum 2.
	 */
	private void refreshSelection(int position) {
		StringBuffer selectedIds = new StringBuffer();
		double amount = 0;
		int selectedNum = 0;
		// totalCondition is a field, so it is zeroed here and summed in place; selectedCondition
		// copies it at the end.
		totalCondition = 0;
		for (int i = 0; i < adapter.getCount(); i++) {
			RedGagListEntity.list m = (RedGagListEntity.list) adapter.getItem(i);
			if (m.isDelete()) {
				amount += adapter.list.get(i).getAmount();
				selectedIds.append(",").append(adapter.list.get(i).getId());
				totalCondition += adapter.list.get(i).getCondition();
				selectedNum += 1;
			}
		}

		if (selectedNum == 0) {
			useRedBagView.setTextColor(getResources().getColor(R.color.text_hui));
			// With nothing selected, the stored positions are cleared, so the next load restores
			// no flags.
			storage.saveString("reb_bag_num_json", "");
		} else {
			useRedBagView.setTextColor(getResources().getColor(R.color.white));
		}
		
		if (adapter.list != null) {

			this.selectedAmount = amount;
			useAmountText = "使用" + formatCurrency(amount);
			deductView.setText(useAmountText);
			selectedCountView.setText("已选" + selectedNum + "个");
		}
		// The fields are written only after the loop, so the static getters always see values from
		// one full pass.
		this.selectedIds = selectedIds.toString();
		this.selectedNum = selectedNum;
		selectedCondition = totalCondition;

	}

	/**
	 * With no selection the screen closes at once; otherwise a yes/no dialog asks whether to drop
	 * the red bags, and the two dialog listeners decide what follows.
	 */
	public void handleBack() {
		if (selectedNum == 0 || selectedIds.equals("")) {
			finish();
			overridePendingTransition(R.layout.back_in, R.layout.back_out);

			return;
		}
		RedBagDialogCancelListener cancelListener = new RedBagDialogCancelListener(this);
		RedBagDialogConfirmListener confirmListener = new RedBagDialogConfirmListener(this);

		CustomAlertDialog alertDialog = new CustomAlertDialog(this, confirmListener, cancelListener, "否", "是", "是否不使用红包？");
		alertDialog.show();

	}

	public static double getAvailableMoney(MyRedBagAboutInvestActivity activity) {
		return activity.availableMoney;
	}

	public static TextView getUseRedBagView(MyRedBagAboutInvestActivity activity) {
		return activity.useRedBagView;
	}

	public static int getRedBagNum(MyRedBagAboutInvestActivity activity) {
		return activity.redBagNum;
	}

	public static String getBorrowId(MyRedBagAboutInvestActivity activity) {
		return activity.borrowId;
	}

	/**
	 * A pageSize of 10000 means one page normally holds every red bag. Only load-more sends the
	 * current pageIndex; normal and refresh requests always ask for page 1.
	 */
	public void requestRedBags(String type) {
		RequestParams params = new RequestParams();
		params.put("pageSize",  "10000");
		params.put("typeId",  "0");
		if (type.equals(loadMoreType)) {
			params.put("pageIndex",  pageIndex);
		} else {
			params.put("pageIndex",  1);
		}
		getDataFromWeb(params, type, "UserCenter2016", "GetRedBagList", true);
	}

	/**
	 * Only the three list tags are parsed. If parsing throws, redBagEntity keeps its previous
	 * value, so the branches below work on the last good result.
	 */
	@Override
	public void SetDataForBack(String result, String type) {
		super.SetDataForBack(result, type);

		try {
			if (type.equals(normalType) || type.equals(refreshType) || type.equals(loadMoreType)) {
				redBagEntity = parseRedBags(result);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		// An empty or missing list on the first load shows the no-red-bag image instead of the
		// list.
		if (type.equals(normalType)) {
			if (redBagEntity == null || redBagEntity.getData() == null || redBagEntity.getData().getList() == null
					|| redBagEntity.getData().getList().size() == 0) {
				loadingView.setVisibility(View.GONE);
				listView.setVisibility(View.GONE);
				noNumImage.setVisibility(View.VISIBLE);
				noDataHint.setVisibility(View.GONE);
				return;
			}
			// Flags are restored before the adapter is built, so the first refreshSelection
			// already counts the saved picks.
			applyDeletedFlags();
			adapter = new RedBagListAdapter(this, redBagEntity, 0);
			listView.setAdapter(adapter);
			refreshSelection(initialPosition);
			loadingView.setVisibility(View.GONE);
		} else if (type.equals(refreshType)) {
			// A refresh also needs an adapter from an earlier normal load; without one it falls
			// back to the empty state.
			if (redBagEntity == null || redBagEntity.getData() == null || redBagEntity.getData().getList() == null
					|| redBagEntity.getData().getList().size() == 0 || adapter == null) {
				loadingView.setVisibility(View.GONE);
				listView.setVisibility(View.GONE);
				noNumImage.setVisibility(View.VISIBLE);
				noDataHint.setVisibility(View.GONE);
				return;
			}
			applyDeletedFlags();
			// A refresh swaps the adapter's list for the new one, and load-more then starts again
			// from page 1.
			adapter.list = redBagEntity.getData().getList();
			adapter.notifyDataSetChanged();
			listView.setRefreshSuccess("加载成功");
			listView.startLoadMore();
			pageIndex = 1;

		} else if (type.equals(loadMoreType)) {
			if (redBagEntity == null || redBagEntity.getData() == null || redBagEntity.getData().getList() == null
					|| redBagEntity.getData().getList().size() == 0) {

				listView.stopLoadMore();
				return;

			}
			// New items are appended, and the flags are then applied to the combined list, so
			// saved positions index into everything loaded so far.
			for (int i = 0; i < redBagEntity.getData().getList().size(); i++) {
				RedGagListEntity.list m = redBagEntity.getData().getList().get(i);
				adapter.list.add(m);
			}
			applyDeletedFlags(adapter.list);

			adapter.notifyDataSetChanged();
			listView.setLoadMoreSuccess();
		} else if (type.equals(couponOptionType)) {

		}
	}

	/**
	 * A failed first load shows the no-network hint, which has its own click listener. A failed
	 * refresh is reported through the refresh header, and a failed load-more just stops the
	 * footer.
	 */
	@Override
	public void SetErrorBack(String type) {
		super.SetErrorBack(type);
		if (type.equals(normalType)) {
			loadingView.setVisibility(View.GONE);
			listView.setVisibility(View.GONE);
			noDataHint.setVisibility(View.VISIBLE);
			noDataHint.setText(getResources().getString(R.string.not_net_hint));
		} else if (type.equals(refreshType)) {
			listView.setRefreshSuccess("加载失败，暂无网络数据");
			
		} else if (type.equals(loadMoreType)) {
			listView.stopLoadMore();
		} else if (type.equals(couponOptionType)) {

		}
	}

	/**
	 * 解析红包list
	 */
	protected RedGagListEntity parseRedBags(String result) {
		// A null result from Gson is handled by the null checks in SetDataForBack; a parse
		// exception is caught there too.
		return new Gson().fromJson(result, RedGagListEntity.class);
	}

	/**
	 * Needs a successful first load, because it reads redBagEntity and adapter without null
	 * checks. For example, with a total count of 25 and 25 items loaded, it stops instead of
	 * requesting page 2.
	 */
	public void loadMore() {
		int totalNumber = redBagEntity.getData().getTotalCount();

		if (adapter.list.size() < totalNumber) {
			pageIndex++;
			requestRedBags(loadMoreType);
		} else {
			listView.stopLoadMore();
		}

	}

	public void refresh() {
		requestRedBags(refreshType);
	}

	public static void submitCouponOption(MyRedBagAboutInvestActivity activity, String couponId, int option, String borrowId) {
		activity.submitCouponOption(couponId, option, borrowId);
	}

	/**
	 * Sends one coupon action under the "NoToken" group with the coupon-option tag; both callbacks
	 * leave that tag's branch empty.
	 */
	private void submitCouponOption(String couponId, int option, String borrowId) {
		RequestParams params = new RequestParams();
		params.put("couponId",  couponId);
		params.put("option",  option);
		params.put("borrowId",  borrowId);
		getDataFromWeb(params, couponOptionType, "NoToken", "CouponOption", true);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the first, non-repeated back press is handled, and returning true stops the default
		// back handling from closing the screen.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			handleBack();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * These static accessors expose private state to the listener classes created in this
	 * activity.
	 */
	public static String getNormalType(MyRedBagAboutInvestActivity activity) {
		return activity.normalType;
	}

	public static RedBagListAdapter getAdapter(MyRedBagAboutInvestActivity activity) {
		return activity.adapter;
	}

	public static ZrcListView getListView(MyRedBagAboutInvestActivity activity) {
		return activity.listView;
	}

	public static ImageView getNoNumImage(MyRedBagAboutInvestActivity activity) {
		return activity.noNumImage;
	}

	public static TextView getNoDataHint(MyRedBagAboutInvestActivity activity) {
		return activity.noDataHint;
	}

	public static LoadingView getLoadingView(MyRedBagAboutInvestActivity activity) {
		return activity.loadingView;
	}

	public static AppPreferences getStorage(MyRedBagAboutInvestActivity activity) {
		return activity.storage;
	}

	public static String getUseAmountText(MyRedBagAboutInvestActivity activity) {
		return activity.useAmountText;
	}

	public static String getSelectedIds(MyRedBagAboutInvestActivity activity) {
		return activity.selectedIds;
	}

	/**
	 * pendingCount is not used inside this class; it is only set and read through these two
	 * accessors.
	 */
	public static void setPendingCount(MyRedBagAboutInvestActivity activity, int pendingCount) {
		activity.pendingCount = pendingCount;
	}

	public static int getPendingCount(MyRedBagAboutInvestActivity activity) {
		return activity.pendingCount;
	}

	/**
	 * A value set here lasts only until the next refreshSelection recomputes totalCondition.
	 */
	public static void setTotalCondition(MyRedBagAboutInvestActivity activity, double totalAmount) {
		activity.totalCondition = totalAmount;

	}

	public static double getTotalCondition(MyRedBagAboutInvestActivity activity) {

		return activity.totalCondition;
	}

	public static double getSelectedCondition(MyRedBagAboutInvestActivity activity) {

		return activity.selectedCondition;
	}

	public static double getSelectedAmount(MyRedBagAboutInvestActivity activity) {
		return activity.selectedAmount;
	}

}
