/*
 * Shows one product category as a two-column list, with a sort bar and a side-drawer price filter.
 * onCreate reads the category arrays and index from the intent, registers a local refresh
 * receiver, and builds the views. Setting the default sort in initViews triggers the first load.
 * loadData builds the request from shared fields (categoryId, minPrice, maxPrice, sortOrder,
 * chooseType, pageIndex) and passes the list type as the request flag. SetDataForBack uses that
 * flag to either replace the adapter or append to it. Confirming the filter stores the price
 * bounds, then RefreshUiTask reruns updateSortUi, which reloads page one.
 */
package com.daldevan.anxindainew.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.daldevan.anxindainew.R;
import com.daldevan.anxindainew.entity.GoldMarket_ListEntity;
import com.daldevan.anxindainew.entity.GoldMarket_doubleListEntity;
import com.daldevan.anxindainew.widget.MyGridView;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;
import java.util.List;

import unnamed.GoldMarketDoubleAdapter;
import unnamed.GoldMarketChooseAdapter;
import unnamed.GoldMarketScrollListener;
import unnamed.BackClickListener;
import unnamed.FilterClickListener;
import unnamed.ChooseItemClickListener;
import unnamed.EmptyLog;
import unnamed.LoadingDialog;
import unnamed.ExclamationToast;

public class GoldMoneyMarketNew_KindActivity extends BaseOnClickFragmentActivity  implements View.OnClickListener{
	/**
	 * Request flags passed to getDataFromWeb and matched again in SetDataForBack to decide whether
	 * a response replaces the list or extends it.
	 */
	private static final String TYPE_LIST_NORMAL = "TYPE_LIST_NORMAL";
	private static final String TYPE_LIST_LOADMORE = "TYPE_LIST_LOADMORE";
	private static final String TYPE_LIST_REFRESH =  "TYPE_LIST_REFRESH";
	
	/**
	 * Values of chooseType; updateSortUi maps each one to the highlighted sort label, the price
	 * icon and sortOrder.
	 */
	private static final String CHOOSE_DEFAULT = "CHOOSE_DEFAULT";
	private static final String CHOOSE_XIAOLIANG = "CHOOSE_XIAOLIANG";
	private static final String CHOOSE_JIAGE_UP = "CHOOSE_JIAGE_UP";
	private static final String CHOOSE_JIAGE_DOWN = "CHOOSE_JIAGE_DOWN";
	private static final String CHOOSE_SHANGJIASHIJIAN = "CHOOSE_SHANGJIASHIJIAN";
	private LoadingDialog loadingDialog;
	private RadioButton radioOne;
	private RadioButton radioTwo;
	private RadioButton radioFour;
	private RadioButton radioFive;
	private RadioButton radioThree;
	private EditText editFront;
	private EditText editBehind;
	private Button confirmButton;
	private GoldMarketChooseAdapter chooseAdapter;
	private String[] titleNames;
	private String[] titleIds;
	/**
	 * Index into titleNames and titleIds; it can be changed through setPosition, and the confirm
	 * button reads it again.
	 */
	private int position;
	private TextView titleView;
	private RadioGroup radioGroup;
	private RadioButton radioNull;
	private ImageView noDataView;
	private GoldMarketDoubleAdapter marketAdapter;
	private LocalBroadcastManager broadcastManager;
	private RefreshReceiver refreshReceiver;
	private GoldMarket_ListEntity listEntity;
	private ImageView priceTypeIcon;
	private DrawerLayout drawerLayout;
	private ListView listView;
	private String chooseType;
	private RelativeLayout layoutDefault;
	private RelativeLayout layoutSales;
	private RelativeLayout layoutPrice;
	private RelativeLayout layoutTime;
	private TextView textDefault;
	private TextView textSales;
	private TextView textPrice;
	private TextView textTime;
	private String controllerName = "ShopApi2";
	private String methodName = "GetGoodListByKey";
	/**
	 * Sent as categoryid; set from titleIds[position] on start and again on each filter confirm.
	 */
	private String categoryId;// 分类Ｉｄ
	/**
	 * Price bounds sent as mprice and lprice; "0" is what the confirm handler stores when a field
	 * holds the placeholder text.
	 */
	private String minPrice = "0";
	private String maxPrice = "0";
	/**
	 * Sent as sord: 1 for the default and CHOOSE_XIAOLIANG sorts, 2 for both price directions, 3
	 * for CHOOSE_SHANGJIASHIJIAN.
	 */
	private int sortOrder = 1;// 排序
	/**
	 * Page sent with each request; every non-load-more request resets it to 1, while load-more
	 * sends whatever setPageIndex last stored.
	 */
	private int pageIndex = 1;
	
	/**
	 * Static accessors give code holding an activity reference access to its private fields.
	 */
	public static DrawerLayout getDrawerLayout(
			GoldMoneyMarketNew_KindActivity goldMoneyMarketNew_KindActivity) {
		return goldMoneyMarketNew_KindActivity.drawerLayout;
	}
	
	public static GoldMarketChooseAdapter getChooseAdapter(
			GoldMoneyMarketNew_KindActivity goldMoneyMarketNew_KindActivity) {
		return goldMoneyMarketNew_KindActivity.chooseAdapter;
	}
	
	 
	public static void setPosition(
			GoldMoneyMarketNew_KindActivity goldMoneyMarketNew_KindActivity,
			int i) {
		goldMoneyMarketNew_KindActivity.position=i;
	}
	

	public static GoldMarketDoubleAdapter getMarketAdapter(
			GoldMoneyMarketNew_KindActivity goldMoneyMarketNew_KindActivity) {
		return goldMoneyMarketNew_KindActivity.marketAdapter;
	}
	/**
	 * Unregisters the receiver registered in onCreate so the local broadcast manager no longer
	 * calls into a destroyed activity; any exception is only printed.
	 */
	@Override
	protected void onDestroy() {
		try {
			broadcastManager.unregisterReceiver(refreshReceiver);
		} catch (Exception e) {
			e.printStackTrace();
		}
		super.onDestroy();
	}
	
	/**
	 * The receiver is registered before initViews, so a refresh broadcast can trigger loadData as
	 * soon as the views exist.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_activity_goldmarket_new_kind);
		// 注册刷新列表的广播
		broadcastManager = LocalBroadcastManager.getInstance(this);
		IntentFilter intentFilter = new IntentFilter();
		intentFilter
				.addAction("action_goldmoneymarketorderactivity_refresh");
		refreshReceiver = new RefreshReceiver();
		broadcastManager.registerReceiver(refreshReceiver, intentFilter);
		
		// initViews indexes both arrays with position, so the intent must supply both arrays and a
		// position within their bounds.
		titleNames = getIntent().getStringArrayExtra("title_names");
		titleIds = getIntent().getStringArrayExtra("title_ids");
		position = getIntent().getIntExtra("position", 0);
		initViews();
	}
	/**
	 * 监听滑动事件
	 */
	AbsListView.OnScrollListener scrollListener = new GoldMarketScrollListener(this);
	
	private void initViews() {
		titleView = (TextView) findViewById(R.id.text_view_title);
		// Title and category are taken from the same index, so they always describe the same
		// entry.
		titleView.setText(titleNames[position]);
		categoryId = titleIds[position];
		((TextView) findViewById(R.id.textview_right_text)).setText("筛选");
		RelativeLayout rela_back = (RelativeLayout) findViewById(R.id.rela_back);
		rela_back.setVisibility(View.VISIBLE);
		rela_back.setOnClickListener(new BackClickListener(this));
		
		RelativeLayout right = (RelativeLayout) findViewById(R.id.right_text);
		drawerLayout = (DrawerLayout) findViewById(R.id.drawerlayout);
		listView = (ListView) findViewById(R.id.list_view);
		listView.setOnScrollListener(scrollListener);
		right.setOnClickListener(new FilterClickListener(this));
		priceTypeIcon = (ImageView) findViewById(R.id.image_jiage_type);
		noDataView = (ImageView) findViewById(R.id.imageview_nonum);
		
		layoutDefault = (RelativeLayout) findViewById(R.id.relativelayout_default);
		layoutSales = (RelativeLayout) findViewById(R.id.relativelayout_xiaoliang);
		layoutPrice = (RelativeLayout) findViewById(R.id.relativelayout_jiage);
		layoutTime = (RelativeLayout) findViewById(R.id.relativelayout_shangjiashijian);
		layoutDefault.setOnClickListener(this);
		layoutSales.setOnClickListener(this);
		layoutPrice.setOnClickListener(this);
		layoutTime.setOnClickListener(this);
		textDefault = (TextView) findViewById(R.id.textview_default);
		textSales = (TextView) findViewById(R.id.textview_xiaoliang);
		textPrice = (TextView) findViewById(R.id.textview_jiage);
		textTime = (TextView) findViewById(R.id.textview_shangjiashijian);
		
		// Setting the default sort and calling updateSortUi here also starts the first NORMAL
		// load, before the filter drawer's views are set up.
		chooseType = CHOOSE_DEFAULT;// 默认选择
		updateSortUi();
		initChooseViews();
	}
	
	private void initChooseViews() {
		radioGroup=(RadioGroup) findViewById(R.id.radioGroup2);
		radioOne = (RadioButton) findViewById(R.id.radio_one);
		radioTwo = (RadioButton) findViewById(R.id.radio_two);
		radioThree = (RadioButton) findViewById(R.id.radio_three);
		radioFour = (RadioButton) findViewById(R.id.radio_four);
		radioFive = (RadioButton) findViewById(R.id.radio_five);
		radioNull= (RadioButton) findViewById(R.id.radio_null);
		
		editFront = (EditText) findViewById(R.id.edittext_front);
		editBehind = (EditText) findViewById(R.id.edittext_behind);
		editFront.setText("不限");
		editBehind.setText("不限");
		confirmButton = (Button) findViewById(R.id.confirm);

		radioNull.setOnClickListener(this);
		radioOne.setOnClickListener(this);
		radioTwo.setOnClickListener(this);
		radioThree.setOnClickListener(this);
		radioFour.setOnClickListener(this);
		radioFive.setOnClickListener(this);
		confirmButton.setOnClickListener(this);
		MyGridView view=(MyGridView) findViewById(R.id.girdview);
		
		view.setOnItemClickListener(new ChooseItemClickListener(this));
		chooseAdapter=new GoldMarketChooseAdapter(this, titleNames, position);
		view.setAdapter(chooseAdapter);
	}
	
	/**
	 * Every sort branch ends by reloading page one, so any change of chooseType, or a later call
	 * after new price bounds, refreshes the whole list; an unknown chooseType does nothing.
	 */
	private void updateSortUi() {
		switch (chooseType) {
		case CHOOSE_DEFAULT:
			textDefault.setTextColor(getResources().getColor(R.color.red));
			textSales.setTextColor(getResources().getColor(R.color.text_hui));
			textPrice.setTextColor(getResources().getColor(R.color.text_hui));
			textTime.setTextColor(getResources().getColor(R.color.text_hui));
			priceTypeIcon.setImageResource(R.drawable.jiage_img_null);
			sortOrder = 1;
			loadData(TYPE_LIST_NORMAL);
			break;
		case CHOOSE_XIAOLIANG:
			textDefault.setTextColor(getResources().getColor(R.color.text_hui));
			textSales.setTextColor(getResources().getColor(R.color.red));
			textPrice.setTextColor(getResources().getColor(R.color.text_hui));
			textTime.setTextColor(getResources().getColor(R.color.text_hui));
			priceTypeIcon.setImageResource(R.drawable.jiage_img_null);
			sortOrder = 1;
			loadData(TYPE_LIST_NORMAL);
			break;
		// Both price branches share sortOrder 2; the direction goes to the server as sort_key in
		// loadData, and the icon shows it.
		case CHOOSE_JIAGE_UP:
			textDefault.setTextColor(getResources().getColor(R.color.text_hui));
			textSales.setTextColor(getResources().getColor(R.color.text_hui));
			textPrice.setTextColor(getResources().getColor(R.color.red));
			textTime.setTextColor(getResources().getColor(R.color.text_hui));
			priceTypeIcon.setImageResource(R.drawable.jiage_img_up);
			sortOrder = 2;
			loadData(TYPE_LIST_NORMAL);
			break;
		case CHOOSE_JIAGE_DOWN:
			textDefault.setTextColor(getResources().getColor(R.color.text_hui));
			textSales.setTextColor(getResources().getColor(R.color.text_hui));
			textPrice.setTextColor(getResources().getColor(R.color.red));
			textTime.setTextColor(getResources().getColor(R.color.text_hui));
			priceTypeIcon.setImageResource(R.drawable.jiage_img_down);
			sortOrder = 2;
			loadData(TYPE_LIST_NORMAL);
			break;
		case CHOOSE_SHANGJIASHIJIAN:
			textDefault.setTextColor(getResources().getColor(R.color.text_hui));
			textSales.setTextColor(getResources().getColor(R.color.text_hui));
			textPrice.setTextColor(getResources().getColor(R.color.text_hui));
			textTime.setTextColor(getResources().getColor(R.color.red));
			priceTypeIcon.setImageResource(R.drawable.jiage_img_null);
			sortOrder = 3;
			loadData(TYPE_LIST_NORMAL);
			break;
		default:
			break;
		}
	}
	
	/**
	 * 将列表每两项合并为一个双列条目
	 * 
	 * @param list1
	 *            单列条目列表
	 * @return 双列条目列表
	 */

	private List<GoldMarket_doubleListEntity> toDoubleList(
			List<GoldMarket_ListEntity.list> list1) {
		// Packs items into pairs for two-column rows. The row count is size / 2, rounded up.
		// Example: 5 items give 3 rows, (0,1), (2,3) and (4, empty right side). An empty list
		// gives no rows.
		List<GoldMarket_doubleListEntity> list2 = new ArrayList<GoldMarket_doubleListEntity>();
		int message = list1.size() % 2 == 0 ? list1.size() / 2
				: (list1.size() / 2 + 1);
		for (int i = 0; i < message; i++) {
			GoldMarket_doubleListEntity entity = new GoldMarket_doubleListEntity();
			// Always true for rows inside the computed count; the right-side check is what leaves
			// the last row half empty when the count is odd.
			if (list1.size() - 1 >= 2 * i) {
				entity.setId_left(list1.get(2 * i).getId());
				entity.setPrice_left(list1.get(2 * i).getPrice());
				entity.setImage_left(list1.get(2 * i).getImage());
				entity.setName_left(list1.get(2 * i).getName());
				entity.setFname_left(list1.get(2 * i).getFname());
				entity.setInventory_left(list1.get(2 * i).getInventory());
			}
			if (list1.size() - 1 >= 2 * i + 1) {
				entity.setPrice_right(list1.get(2 * i + 1).getPrice());
				entity.setImage_right(list1.get(2 * i + 1).getImage());
				entity.setName_right(list1.get(2 * i + 1).getName());
				entity.setId_right(list1.get(2 * i + 1).getId());
				entity.setFname_right(list1.get(2 * i + 1).getFname());
				entity.setInventory_right(list1.get(2 * i + 1).getInventory());
			}

			// Inserting at index i equals appending, because rows are built in order.
			list2.add(i, entity);
		}

		return list2;
	}
	
	/**
	 * The dialog is created lazily; hideLoading discards it, so each load that shows it gets a
	 * fresh instance.
	 */
	private void showLoading() {
		if (loadingDialog == null) {
			loadingDialog = LoadingDialog.create(this);
		}
		loadingDialog.show();
	}

	private void hideLoading() {
		if (loadingDialog != null) {
			loadingDialog.dismiss();
			loadingDialog = null;
		}
	}
	
	/**
	 * Static entry point into the private loadData for code outside this class.
	 */
	public static void loadData(
			GoldMoneyMarketNew_KindActivity goldMoneyMarketNew_KindActivity,
			String TYPE_LIST_NORMAL2) {
		goldMoneyMarketNew_KindActivity.loadData(TYPE_LIST_NORMAL2);
	}
	
	/**
	 * Load-more keeps the current pageIndex and shows no dialog. Any other type shows the loading
	 * dialog and restarts at page 1.
	 */
	private void loadData(String type) {
		RequestParams params = new RequestParams();
		if (type.equals(TYPE_LIST_LOADMORE)) {
			params.put("pageIndex", pageIndex);
		} else {

			showLoading();
			pageIndex = 1;
			params.put("pageIndex", pageIndex);
		}
		// sort_key is only sent for the two price sorts; other sorts rely on sord alone.
		if (chooseType.equals(CHOOSE_JIAGE_UP)) {
			params.put("sort_key", "asc");
		} else if (chooseType.equals(CHOOSE_JIAGE_DOWN)) {
			params.put("sort_key", "desc");
		} 
		params.put("pageSize", "24");
		params.put("categoryid", categoryId);
		params.put("mprice", minPrice);
		params.put("lprice", maxPrice);
		params.put("sord", sortOrder);

		// type is passed as the request flag, so the response or error returns to SetDataForBack
		// or SetErrorBack carrying the same string.
		getDataFromWeb(params, type, controllerName, methodName, true);
	}
	
	@Override
	public void SetDataForBack(String success, String iRequestFlag) {
		super.SetDataForBack(success, iRequestFlag);
		hideLoading();
		EmptyLog.logMessage("string==" + success);
		noDataView.setVisibility(View.GONE);
		switch (iRequestFlag) {
		// A NORMAL response replaces the adapter and keeps the parsed entity in listEntity.
		// Missing data shows a network toast and leaves the previous list in place.
		case TYPE_LIST_NORMAL:
			listEntity = new Gson().fromJson(success,
					GoldMarket_ListEntity.class);
			if (listEntity == null || listEntity.getData() == null
					|| listEntity.getData().getList() == null) {
				new ExclamationToast(this, Gravity.BOTTOM, false, "网络不给力,请稍后重试！").showShort();
				return;
			}
			List<GoldMarket_ListEntity.list> datas = listEntity.getData()
					.getList();
			marketAdapter = new GoldMarketDoubleAdapter(this, toDoubleList(datas));

			listView.setAdapter(marketAdapter);
			// The empty-state image is shown only for an empty NORMAL result; load-more never
			// shows it.
			if ((listEntity.getData().getList().size() == 0)) {
				noDataView.setVisibility(View.VISIBLE);
			}
			break;
		// Load-more rows are appended to the existing adapter's data. A response with missing data
		// is ignored without any message.
		case TYPE_LIST_LOADMORE:
			GoldMarket_ListEntity list1 = new Gson().fromJson(success,
					GoldMarket_ListEntity.class);
			if (list1 == null || list1.getData() == null
					|| list1.getData().getList() == null) {
				return;
			}
			List<GoldMarket_doubleListEntity> list2 = toDoubleList(list1.getData().getList());
			for (int j = 0; j < list2.size(); j++) {
				GoldMarket_doubleListEntity entity2 = list2.get(j);
				marketAdapter.data.add(entity2);
			}
			marketAdapter.notifyDataSetChanged();
			break;
		default:
			break;
		}

	}
	
	@Override
	public void SetErrorBack(String error) {
		super.SetErrorBack(error);
		hideLoading();
		new ExclamationToast(this, Gravity.BOTTOM, false, "网络不给力,请稍后重试！").showShort();
	}
	
	/**
	 * Reloads page one with the current category, sort and price bounds when the refresh action is
	 * broadcast locally.
	 */
	class RefreshReceiver extends BroadcastReceiver {

		private RefreshReceiver() {
		}

		@Override
		public void onReceive(Context context, Intent intent) {
			// The filter already limits deliveries to this action; this check keeps other actions
			// from triggering a reload.
			if (intent.getAction().equals(
					"action_goldmoneymarketorderactivity_refresh")) {

				try {
					loadData(TYPE_LIST_NORMAL); 
				} catch (Exception e) {
					e.printStackTrace();
				}

			}
		}
	}
	
	/**
	 * 延时后刷新数据的异步任务
	 */
	class RefreshUiTask extends AsyncTask<Void, Void, String[]> {

		private RefreshUiTask() {
		}

		@Override
		protected String[] doInBackground(Void... params) {
			try {
				Thread.sleep(200);
			} catch (InterruptedException e) {
			}
			return null;
		}

		@Override
		protected void onPostExecute(String[] result) {
			super.onPostExecute(result);
			updateSortUi();
		}
	}
	
	public static void setPageIndex(
			GoldMoneyMarketNew_KindActivity goldMoneyMarketNew_KindActivity,
			int pageIndex2) {
		goldMoneyMarketNew_KindActivity.pageIndex=pageIndex2;
	}
	
	public static int getPageIndex(
			GoldMoneyMarketNew_KindActivity goldMoneyMarketNew_KindActivity) {
		return goldMoneyMarketNew_KindActivity.pageIndex;
	}
	
	public static GoldMarket_ListEntity getListEntity(
			GoldMoneyMarketNew_KindActivity goldMoneyMarketNew_KindActivity) {
		return goldMoneyMarketNew_KindActivity.listEntity;
	}
	
	/**
	 * Back closes the right drawer if it is open; otherwise it finishes with a custom transition.
	 * Back is reported as not handled (false), while other keys go to the superclass.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean boo = false;
		// 按下键盘上返回按钮
		if (keyCode == KeyEvent.KEYCODE_BACK) {

			System.out.println("按下了back键   onKeyDown()");
			if (!drawerLayout.isDrawerOpen(Gravity.RIGHT)) {
				finish();
				overridePendingTransition(R.layout.back_in, R.layout.back_out);
			} else {
				drawerLayout.closeDrawer(Gravity.RIGHT);
			}
		} else {
			boo = super.onKeyDown(keyCode, event);
		}
		return boo;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.radio_one:
			editFront.setText("0");
			editBehind.setText("5000");
			break;
		case R.id.radio_two:
			editFront.setText("5001");
			editBehind.setText("10000");
			break;
		case R.id.radio_three:
			editFront.setText("10001");
			editBehind.setText("20000");
			break;
		case R.id.radio_four:
			editFront.setText("20001");
			editBehind.setText("50000");
			break;
		// The top range fills only the lower bound; the upper field keeps the placeholder, so
		// confirm stores minPrice "50001" and maxPrice "0".
		case R.id.radio_five:
			editFront.setText("50001");
			editBehind.setText("不限");
			break;
		case R.id.radio_null:
			editFront.setText("不限");
			editBehind.setText("不限");
			break;
		case R.id.confirm:
			String edit1 = editFront.getText().toString();
			String edit2 = editBehind.getText().toString();
			// Two empty fields, or just one, stop confirm with a toast; the drawer stays open and
			// no filter changes.
			if (edit1.equals("") || edit2.equals("")) {
				new ExclamationToast(this, Gravity.BOTTOM, false, "输入不能为空！").showShort();
				break;
			}
			drawerLayout.closeDrawer(Gravity.RIGHT);
			// Re-reading position applies any category chosen in the drawer's grid together with
			// the price bounds.
			categoryId = titleIds[position];
			titleView.setText(titleNames[position]);
			// Text containing either placeholder character becomes "0"; any other text is sent as
			// typed, without numeric checks.
			minPrice = edit1.contains("不") || edit1.contains("限") ? "0" : edit1;
			maxPrice = edit2.contains("不") || edit2.contains("限") ? "0" : edit2;
			EmptyLog.logMessage("mprice==" + minPrice);
			EmptyLog.logMessage("lprice==" + maxPrice);
			new RefreshUiTask().execute();

			break;
		case R.id.relativelayout_default:
			chooseType = CHOOSE_DEFAULT;
			updateSortUi();
			break;
		case R.id.relativelayout_xiaoliang:
			chooseType = CHOOSE_XIAOLIANG;
			updateSortUi();
			break;
		// Tapping price from any other sort starts ascending; each further tap flips between
		// ascending and descending.
		case R.id.relativelayout_jiage:
			if (!chooseType.equals(CHOOSE_JIAGE_UP)) {
				chooseType = CHOOSE_JIAGE_UP;
			} else {
				chooseType = CHOOSE_JIAGE_DOWN;
			}
			updateSortUi();
			break;
		case R.id.relativelayout_shangjiashijian:
			chooseType = CHOOSE_SHANGJIASHIJIAN;
			updateSortUi();
			break;
		default:
			break;

		}
	}
}
