/*
 * Lists the user's auto-bid entries and lets them be toggled or deleted. Three commands are posted
 * through ApiRequest, all with the uid and pwd stored in preferences. GetAutoLoanList runs on
 * start and on refresh, ToggleAutoLoan runs when a local broadcast asks for it, and
 * DeleteAutoLoans sends the ids in selectedIds. Responses go to separate listener and callback
 * objects, which reach this activity's views, adapter and selection through the static accessors.
 * A LocalBroadcastManager receiver, registered in onCreate and removed in onDestroy, turns
 * broadcasts into reloads or toggle requests.
 */
package com.daldevan.anxindainew.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.daldevan.anxindainew.R;
import com.daldevan.anxindainew.entity.ListDeleteEntity;
import com.daldevan.anxindainew.entity.MyAutoLoanEntity;
import com.daldevan.anxindainew.entity.PostJsonEntity;
import com.daldevan.anxindainew.widget.LoadingView;
import com.loopj.android.http.RequestParams;

import java.util.List;

import org.json.JSONArray;

import unnamed.AutoInvestAdapter;
import unnamed.ApiRequest;
import unnamed.AutoBidDeleteClickListener;
import unnamed.AutoBidRetryCallback;
import unnamed.AutoBidLoadResponseHandler;
import unnamed.AutoBidNetErrorCallback;
import unnamed.AutoBidClearSelectionClickListener;
import unnamed.AutoBidSettingsClickListener;
import unnamed.AutoBidReloadClickListener;
import unnamed.AutoBidRefreshClickListener;
import unnamed.AutoBidItemToggleListener;
import unnamed.AutoBidSetResultHandler;
import unnamed.AutoBidNetworkErrorToastCallback;
import unnamed.AutoBidDeleteResultHandler;
import unnamed.AppPreferences;
import unnamed.LoadingDialog;

public class ZiDongTouBiaoActivity extends BaseOnClickFragmentActivity {

	private AppPreferences prefs;

	private AutoInvestAdapter listAdapter;
	private TextView noDataHint;
	private ImageView noNumImage;
	private ListView listView;
	private LinearLayout bottomButtons;
	private Button submitButton, resetButton;
	private LoadingView loadingView;
	/**
	 * Tags handed to the list-load callbacks so they can tell which kind of load produced a
	 * response; other classes read them through getRefreshType and getNormalType.
	 */
	private String refreshType = "type_refresh", normalType = "type_normal";
	/**
	 * Ids chosen for deletion, set from outside through setSelectedIds. deleteAutoLoans calls
	 * toString on it, so it must be non-null before submitDelete runs.
	 */
	private JSONArray selectedIds;

	/**
	 * Created lazily by showLoading and cleared by dismissLoading; other classes close it through
	 * dismissLoadingDialog.
	 */
	private LoadingDialog loadingDialog;

	private LocalBroadcastManager broadcastManager;
	private AutoLoanReceiver receiver;

	/** Accessors used by the listener and callback classes */
	public static String getRefreshType(ZiDongTouBiaoActivity activity) {
		return activity.refreshType;
	}

	public static String getNormalType(ZiDongTouBiaoActivity activity) {
		return activity.normalType;
	}

	public static LoadingView getLoadingView(ZiDongTouBiaoActivity activity) {
		return activity.loadingView;
	}

	public static ListView getListView(ZiDongTouBiaoActivity activity) {
		return activity.listView;
	}

	public static TextView getNoDataHint(ZiDongTouBiaoActivity activity) {
		return activity.noDataHint;
	}

	public static ImageView getNoNumImage(ZiDongTouBiaoActivity activity) {
		return activity.noNumImage;
	}

	public static LinearLayout getBottomButtons(ZiDongTouBiaoActivity activity) {
		return activity.bottomButtons;
	}

	public static void setListAdapter(ZiDongTouBiaoActivity activity,
			AutoInvestAdapter adapter) {
		activity.listAdapter = adapter;
	}

	public static AutoInvestAdapter getListAdapter(ZiDongTouBiaoActivity activity) {
		return activity.listAdapter;
	}

	public static void setSelectedIds(ZiDongTouBiaoActivity activity,
			JSONArray ids) {
		activity.selectedIds = ids;
	}

	public static JSONArray getSelectedIds(ZiDongTouBiaoActivity activity) {
		return activity.selectedIds;
	}

	public static Button getSubmitButton(ZiDongTouBiaoActivity activity) {
		return activity.submitButton;
	}

	public static Button getResetButton(ZiDongTouBiaoActivity activity) {
		return activity.resetButton;
	}

	/**
	 * Inner class so onReceive can reach the activity's views and request methods directly.
	 */
	class AutoLoanReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			// The intent filter admits only the two actions below, so action is one of them here.
			String action = intent.getAction();
			if (action.equals("com.daldevan.anxindainew.zidongtoubiaolist.refresh")) {
				// Shows the loading view and hides both empty-state hints before reloading, so a
				// stale empty state does not stay visible during the request.
				loadingView.setVisibility(View.VISIBLE);
				noDataHint.setVisibility(View.GONE);
				noNumImage.setVisibility(View.GONE);
				loadAutoLoanList(normalType);
			} else if (action.equals("com.daldevan.anxindainew.zidongtoubiaoqidong.refresh")) {
				// The id and enable extras go unchanged into the toggle request.
				String id = intent.getStringExtra("id"), enable = intent
						.getStringExtra("enable");
				// The loading dialog is shown before the request; this class does not close it
				// afterwards, and dismissLoadingDialog exposes dismissal to other classes.
				showLoading();
				toggleAutoLoan(id, enable);
			}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_activity_zidongtoubiao);
		/** 注册广播 */
		IntentFilter filter = new IntentFilter();
		// The receiver is registered before initViews starts the first list load.
		filter.addAction("com.daldevan.anxindainew.zidongtoubiaolist.refresh");
		filter.addAction("com.daldevan.anxindainew.zidongtoubiaoqidong.refresh");
		receiver = new AutoLoanReceiver();
		broadcastManager = LocalBroadcastManager
				.getInstance(ZiDongTouBiaoActivity.this);
		broadcastManager.registerReceiver(receiver, filter);

		showBackButton();
		initViews();
	}

	@Override
	protected void onDestroy() {
		// Exceptions from unregistering are only printed, so super.onDestroy always runs.
		try {
			broadcastManager.unregisterReceiver(receiver);
		} catch (Exception e) {
			e.printStackTrace();
		}
		super.onDestroy();
	}

	/**
	 * 修改按钮样式
	 */
	public void updateButtonStyles(Button positive, Button negative,
			List<ListDeleteEntity> list) {
		// A null or empty list leaves the positive button's style unchanged.
		if (list != null) {
			// The loop stops at the first entity marked for deletion and gives that button the
			// highlighted background with white text. Each unmarked entity before it resets the
			// default style. Example: [false, true] sets default, then highlighted, then stops;
			// [false, false] ends on the default style.
			for (ListDeleteEntity entity : list) {
				if (entity.isDelete()) {
					positive.setBackgroundResource(R.drawable.btndenglubg);
					positive.setTextColor(Color.parseColor("#FFFFFF"));
					break;
				} else {
					positive.setBackgroundResource(R.drawable.btn_selector);
					positive.setTextColor(Color.parseColor("#000000"));
				}
			}
		}
	}

	public static void showLoadingDialog(ZiDongTouBiaoActivity activity) {
		activity.showLoading();
	}

	private void showLoading() {
		if (loadingDialog == null) {
			loadingDialog = LoadingDialog.create(this);
		}
		loadingDialog.show();
	}

	public static void dismissLoadingDialog(ZiDongTouBiaoActivity activity) {
		activity.dismissLoading();
	}

	private void dismissLoading() {
		if (loadingDialog != null) {
			loadingDialog.dismiss();
			loadingDialog = null;
		}
	}

	/**
	 * 初始化
	 */
	private void initViews() {
		// prefs must exist before loadAutoLoanList below, which reads the stored user id and
		// password from it.
		prefs = new AppPreferences(ZiDongTouBiaoActivity.this);

		noDataHint = (TextView) findViewById(R.id.textview_nodata_hint);
		noDataHint.setVisibility(View.GONE);
		noNumImage = (ImageView) findViewById(R.id.imageview_nonum);
		noNumImage.setVisibility(View.GONE);

		loadingView = (LoadingView) findViewById(R.id.loading_view);
		listView = (ListView) findViewById(R.id.list_view);

		bottomButtons = (LinearLayout) findViewById(R.id.linearlayout_bottom_button);
		submitButton = (Button) findViewById(R.id.button_tijiao);
		resetButton = (Button) findViewById(R.id.button_chongzhi);
		submitButton.setOnClickListener(new AutoBidDeleteClickListener(this));
		resetButton
				.setOnClickListener(new AutoBidClearSelectionClickListener(this));

		RelativeLayout shezhi = (RelativeLayout) findViewById(R.id.shezhi);
		shezhi.setOnClickListener(new AutoBidSettingsClickListener(this));

		noNumImage.setOnClickListener(new AutoBidReloadClickListener(this));
		noDataHint.setOnClickListener(new AutoBidRefreshClickListener(this));
		// The first list load starts only after every view the callbacks read through the
		// accessors has been looked up.
		loadAutoLoanList(normalType);
		listView.setOnItemClickListener(new AutoBidItemToggleListener(this));
	}

	/**
	 * 切换自动投标
	 */
	private void toggleAutoLoan(String id, String enable) {
		// All three requests share cmd, pl, uid and pwd; uid and pwd fall back to empty strings
		// when nothing is stored.
		RequestParams params = new RequestParams();
		params.put("cmd", "ToggleAutoLoan");
		params.put("pl", "2");
		params.put("uid", prefs.getString("userid", ""));
		params.put("pwd", prefs.getString("userpwd", ""));
		params.put("id", id);
		params.put("enable", enable);
		ApiRequest request = new ApiRequest(
				"https://www.lender.example/ajax/mobile/UserCenterApi.ashx", this,
				params);
		// Success and network failure go to separate handler objects; a toggle failure uses a
		// toast callback.
		request.submit(new AutoBidSetResultHandler(this),
				new AutoBidNetworkErrorToastCallback(this));
	}

	/**
	 * Static entry point so the submit button's listener can start the delete request.
	 */
	public static void submitDelete(ZiDongTouBiaoActivity activity) {
		activity.deleteAutoLoans();
	}

	/**
	 * 提交删除
	 */
	private void deleteAutoLoans() {
		RequestParams params = new RequestParams();
		params.put("cmd", "DeleteAutoLoans");
		params.put("pl", "2");
		params.put("uid", prefs.getString("userid", ""));
		params.put("pwd", prefs.getString("userpwd", ""));
		// The selection is sent as the JSON array's text form.
		params.put("ids", selectedIds.toString());
		ApiRequest request = new ApiRequest(
				"https://www.lender.example/ajax/mobile/UserCenterApi.ashx", this,
				params);
		// A failed delete goes to a retry callback rather than a toast.
		request.submit(new AutoBidDeleteResultHandler(this),
				new AutoBidRetryCallback(this));
	}

	/**
	 * Public so code outside this class can reload; the type tag goes unchanged to both the
	 * success and the error handler.
	 */
	public void loadAutoLoanList(String type) {
		RequestParams params = new RequestParams();
		params.put("cmd", "GetAutoLoanList");
		params.put("pl", "2");
		params.put("uid", prefs.getString("userid", ""));
		params.put("pwd", prefs.getString("userpwd", ""));
		ApiRequest request = new ApiRequest(
				"https://www.lender.example/ajax/mobile/UserCenterApi.ashx", this,
				params);
		request.load(new AutoBidLoadResponseHandler(this, type),
				new AutoBidNetErrorCallback(this, type));
	}

	/**
	 * Public Gson parser; malformed JSON makes fromJson throw a JsonSyntaxException, which this
	 * method does not catch.
	 */
	public PostJsonEntity parsePostJson(String jsonData) {
		PostJsonEntity postJsonData = new Gson().fromJson(jsonData,
				PostJsonEntity.class);
		return postJsonData;
	}

	/**
	 * Same Gson pattern for the auto-bid list reply; parse errors likewise propagate to the
	 * caller.
	 */
	public MyAutoLoanEntity parseAutoLoan(String jsonData) {
		MyAutoLoanEntity autoLoanEntity = new Gson().fromJson(jsonData,
				MyAutoLoanEntity.class);
		return autoLoanEntity;
	}

}
