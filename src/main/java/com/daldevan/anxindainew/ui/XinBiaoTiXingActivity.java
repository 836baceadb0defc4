/*
 * Shows the user's reminder list fetched from the user-center API and deletes the reminders the
 * user has selected. onCreate registers a local broadcast receiver and builds the views. initViews
 * wires click listeners implemented in separate classes and starts the first list load. Success
 * and error callbacks for both requests live in separate classes too; they receive this activity
 * and reach its views, adapter, type tags, loading dialog and selectedIds through the static
 * accessors at the bottom. The delete request serialises selectedIds, so setSelectedIds must run
 * before deleteSelectedReminds.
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

import unnamed.ReminderAdapter;
import unnamed.ApiRequest;
import unnamed.SubmitClickListener;
import unnamed.LoadListErrorListener;
import unnamed.ResetClickListener2;
import unnamed.SettingsClickListener;
import unnamed.NoNumClickListener;
import unnamed.NoDataClickListener;
import unnamed.ItemClickListener2;
import unnamed.DeleteSuccessListener;
import unnamed.NetErrorCallback;
import unnamed.BorrowReminderCallback;
import unnamed.AppPreferences;
import unnamed.LoadingDialog;

/**
 * 信标提醒
 */
public class XinBiaoTiXingActivity extends BaseOnClickFragmentActivity {
	private ListView listView;
	/**
	 * Only setListAdapter assigns this field; nothing in this class builds an adapter itself.
	 */
	private ReminderAdapter listAdapter;
	private TextView noDataHintView;// 没有数据显示
	private ImageView noNumImageView;
	private LinearLayout bottomButtonLayout;
	private Button submitButton, resetButton;// 提交，重置按钮
	private LoadingDialog loadingDialog;// loading框
	private LoadingView loadingView;
	private AppPreferences prefsHelper;
	private String[] items;

	/**
	 * These tags are handed to loadReminderList, which passes them on to its callbacks; those
	 * callbacks can read them back through getRefreshType and getNormalType. Every load started in
	 * this class uses normalType.
	 */
	private String refreshType = "type_refresh"; // 刷新
	private String normalType = "type_normal";
	private RefreshReceiver refreshReceiver;
	private LocalBroadcastManager broadcastManager;

	/**
	 * Stays null until setSelectedIds stores an array; deleteSelectedReminds sends its toString
	 * form.
	 */
	private JSONArray selectedIds = null;// 被选中的提醒ID

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_activity_xinbiaotixing);

		// Registered through LocalBroadcastManager, so only broadcasts sent inside this app
		// through the same manager arrive. The registration is removed in onDestroy.
		IntentFilter itFilter = new IntentFilter();
		itFilter.addAction("com.daldevan.anxindainew.xinbiaotixinglist.refresh");
		refreshReceiver = new RefreshReceiver();
		broadcastManager = LocalBroadcastManager.getInstance(this);
		broadcastManager.registerReceiver(refreshReceiver, itFilter);

		showBackButton();

		initViews();
	}

	/**
	 * On the refresh action it shows the loading view, hides both empty-state views and reloads
	 * with normalType, not refreshType.
	 */
	class RefreshReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			if (intent.getAction().equals(
					"com.daldevan.anxindainew.xinbiaotixinglist.refresh")) {
				loadingView.setVisibility(View.VISIBLE);
				noDataHintView.setVisibility(View.GONE);
				noNumImageView.setVisibility(View.GONE);
				loadReminderList(normalType);
			}
		}
	}

	@Override
	protected void onDestroy() {
		// A failure while unregistering is only printed, so super.onDestroy still runs.
		try {
			broadcastManager.unregisterReceiver(refreshReceiver);
		} catch (Exception e) {
			e.printStackTrace();
		}
		super.onDestroy();
	}

	/**
	 * 显示LoadingDialog
	 */
	private void showLoadingDialog() {
		// The dialog is created lazily. Because hideLoadingDialog drops the reference, the next
		// show builds a fresh dialog, while two shows in a row reuse the same one.
		if (loadingDialog == null) {
			loadingDialog = LoadingDialog.createDialog(this);
		}
		loadingDialog.show();
	}

	/**
	 * 隐藏LoadingDialog
	 */
	private void hideLoadingDialog() {
		// Does nothing when there is no dialog; clearing the field pairs with the lazy creation in
		// showLoadingDialog.
		if (loadingDialog != null) {
			loadingDialog.dismiss();
			loadingDialog = null;
		}
	}

	private void initViews() {
		// Preferences must exist before loadReminderList at the end of this method, which reads
		// the stored user id and password.
		prefsHelper = new AppPreferences(this);
		noDataHintView = (TextView) findViewById(R.id.textview_nodata_hint);
		// Both empty-state views start hidden; other classes can only change them through the
		// accessors.
		noDataHintView.setVisibility(View.GONE);
		noNumImageView = (ImageView) findViewById(R.id.imageview_nonum);
		noNumImageView.setVisibility(View.GONE);

		loadingView = (LoadingView) findViewById(R.id.loading_view);
		listView = (ListView) findViewById(R.id.list_view);
		bottomButtonLayout = (LinearLayout) findViewById(R.id.linearlayout_bottom_button);
		submitButton = (Button) findViewById(R.id.button_tijiao);
		resetButton = (Button) findViewById(R.id.button_chongzhi);
		submitButton.setOnClickListener(new SubmitClickListener(this));
		resetButton.setOnClickListener(new ResetClickListener2(this));
		RelativeLayout layout = (RelativeLayout) findViewById(R.id.shezhi);
		layout.setOnClickListener(new SettingsClickListener(this));
		noNumImageView.setOnClickListener(new NoNumClickListener(this));
		noDataHintView.setOnClickListener(new NoDataClickListener(this));
		// The first list load starts here.
		loadReminderList(normalType);
		listView.setOnItemClickListener(new ItemClickListener2(this));
	}

	/**
	 * Sets the submit button's look from the list. It switches to btndenglubg with white text as
	 * soon as one entry isDelete; otherwise it ends with btn_selector and black text. For entries
	 * [false, true, false], the first pass sets the selector, and the second switches to
	 * btndenglubg and breaks. A null or empty list leaves the button unchanged, and resetButton is
	 * never touched.
	 */
	public void updateButtonStyles(Button submitButton, Button resetButton,
			List<ListDeleteEntity> list) {
		if (list != null) {
			for (ListDeleteEntity bid : list) {
				if (bid.isDelete()) {
					submitButton.setBackgroundResource(R.drawable.btndenglubg);
					submitButton.setTextColor(Color.parseColor("#FFFFFF"));
					break;
				} else {
					submitButton.setBackgroundResource(R.drawable.btn_selector);
					submitButton.setTextColor(Color.parseColor("#000000"));
				}
			}
		}
	}

	/**
	 * 执行删除提醒操作
	 */
	public static void deleteSelectedReminds(XinBiaoTiXingActivity activity) {
		// Static entry point so helper classes holding this activity can start the private delete.
		activity.deleteSelectedReminds();
	}

	private void deleteSelectedReminds() {
		// Sends DeleteBorrowReminds with the stored credentials, or empty strings if none are
		// stored, plus the ids as a JSON array string such as [12,15]. Unlike the list load, this
		// uses submit rather than send, and the result goes to DeleteSuccessListener or
		// NetErrorCallback.
		RequestParams params = new RequestParams();
		params.put("cmd", "DeleteBorrowReminds");
		params.put("pl", "2");
		params.put("uid", prefsHelper.getString("userid", ""));
		params.put("pwd", prefsHelper.getString("userpwd", ""));
		params.put("ids", selectedIds.toString());
		ApiRequest httpRequest = new ApiRequest("https://api.lender.example/ajax/mobile/UserCenterApi.ashx", this, params);
		httpRequest.submit(new DeleteSuccessListener(this), new NetErrorCallback(this));
	}

	/**
	 * 加载信标提醒列表
	 */
	public void loadReminderList(String type) {
		// Same credentials as the delete; the type is forwarded to both the success and the error
		// callback.
		RequestParams params = new RequestParams();
		params.put("cmd", "GetBorrowRemindList");
		params.put("pl", "2");
		params.put("uid", prefsHelper.getString("userid", ""));
		params.put("pwd", prefsHelper.getString("userpwd", ""));
		ApiRequest httpRequest = new ApiRequest("https://api.lender.example/ajax/mobile/UserCenterApi.ashx", this, params);
		httpRequest.send(new BorrowReminderCallback(this, type), new LoadListErrorListener(
				this, type));
	}

	//（json数据格式）
	public PostJsonEntity parsePostJson(String content) {
		// A new Gson is built on each call; malformed JSON throws JsonSyntaxException to the
		// caller, because nothing is caught here.
		Gson gson = new Gson();
		PostJsonEntity postJson = null;

		postJson = gson.fromJson(content, PostJsonEntity.class);

		return postJson;
	}

	/**
	 * Same pattern as parsePostJson, for MyAutoLoanEntity.
	 */
	public MyAutoLoanEntity parseMyAutoLoan(String content) {
		Gson gson = new Gson();
		MyAutoLoanEntity myAutoLoan = null;

		myAutoLoan = gson.fromJson(content, MyAutoLoanEntity.class);

		return myAutoLoan;
	}

	/**
	 * Static accessors let the listener and callback classes, which only hold a reference to this
	 * activity, read and replace its private fields.
	 */
	public static String getRefreshType(XinBiaoTiXingActivity activity) {
		return activity.refreshType;
	}

	public static String getNormalType(XinBiaoTiXingActivity activity) {
		return activity.normalType;
	}

	public static LoadingView getLoadingView(XinBiaoTiXingActivity activity) {
		return activity.loadingView;
	}

	public static ListView getListView(XinBiaoTiXingActivity activity) {
		return activity.listView;
	}

	public static TextView getNoDataHintView(XinBiaoTiXingActivity activity) {
		return activity.noDataHintView;
	}

	public static ImageView getNoNumImageView(XinBiaoTiXingActivity activity) {
		return activity.noNumImageView;
	}

	public static LinearLayout getBottomButtonLayout(XinBiaoTiXingActivity activity) {
		return activity.bottomButtonLayout;
	}

	public static void setListAdapter(XinBiaoTiXingActivity activity,
			ReminderAdapter listAdapter) {
		activity.listAdapter = listAdapter;
	}

	public static ReminderAdapter getListAdapter(XinBiaoTiXingActivity activity) {
		return activity.listAdapter;
	}

	public static void setSelectedIds(XinBiaoTiXingActivity activity,
			JSONArray selectedIds) {
		activity.selectedIds = selectedIds;
	}

	public static Button getSubmitButton(XinBiaoTiXingActivity activity) {
		return activity.submitButton;
	}

	public static Button getResetButton(XinBiaoTiXingActivity activity) {
		return activity.resetButton;
	}

	public static JSONArray getSelectedIds(XinBiaoTiXingActivity activity) {
		return activity.selectedIds;
	}

	public static void showLoadingDialog(XinBiaoTiXingActivity activity) {
		activity.showLoadingDialog();
	}

	public static void hideLoadingDialog(XinBiaoTiXingActivity activity) {
		activity.hideLoadingDialog();
	}
}
