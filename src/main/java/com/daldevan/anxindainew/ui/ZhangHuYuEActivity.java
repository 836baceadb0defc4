/*
 * Shows the signed-in user's account balances and opens related screens from them. onCreate builds
 * the views, shows a loading dialog and requests the UserCenter/GetTotalAccount command through
 * the base class's getDataFromWeb. The reply comes back through SetDataForBack, which parses it
 * with Gson into userEntity and fills the three balance texts. On failure, SetErrorBack shows a
 * toast instead. Both callbacks close the loading dialog and stop the pull-to-refresh spinner, so
 * every load started from onCreate or onRefresh ends the same way. Five clickable rows open other
 * screens, and the withdrawal row first checks the stored phone, identity and bank-account values.
 */
package com.daldevan.anxindainew.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.daldevan.anxindainew.JiangJinXiangQingActivity;
import com.daldevan.anxindainew.R;
import com.daldevan.anxindainew.entity.UsersEntity;

import unnamed.PhoneBindCancelListener2;
import unnamed.PhoneBindConfirmListener2;
import unnamed.RealNameCancelListener;
import unnamed.RealNameConfirmListener;
import unnamed.BankBindCallback;
import unnamed.BankBindCancelCallback;
import unnamed.AppPreferences;
import unnamed.LoadingDialog;
import unnamed.CustomAlertDialog;
import unnamed.ExclamationToast;

public class ZhangHuYuEActivity extends BaseOnClickFragmentActivity implements
		SwipeRefreshLayout.OnRefreshListener, View.OnClickListener {
	private TextView total_balance_text, withdrawable_balance_text,
			bonus_balance_text;
	private AppPreferences preferences;
	private LoadingDialog loadingDialog;
	/**
	 * Last parsed reply; it stays null until the first response arrives, which the bonus-detail
	 * click checks for.
	 */
	private UsersEntity userEntity;
	private SwipeRefreshLayout swipeLayout;
	/**
	 * Module and command names sent with every balance request; the same pair serves the first
	 * load and pull-to-refresh.
	 */
	private String moduleName = "UserCenter", commandName = "GetTotalAccount";
	/**
	 * Set to the newest instance in onCreate so other classes can reach this screen; nothing here
	 * clears it.
	 */
	public static ZhangHuYuEActivity instance = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_activity_zhanghuyue);
		instance = this;
		preferences = new AppPreferences(ZhangHuYuEActivity.this);
		setTitleText("账户余额");
		hideMenu();
		showBackButton();
		initViews();
		showLoading();
		loadData();
		getDataFromWeb(null, "", moduleName, commandName, true);
	}

	@Override
	public void SetDataForBack(String data, String tag) {
		super.SetDataForBack(data, tag);
		// The dialog and spinner are reset before parsing, so a reply that fails to parse cannot
		// leave either on screen.
		dismissLoading();
		swipeLayout.setRefreshing(false);
		// Any exception from parsing or from showBalances is caught and only printed, so the
		// balance texts keep what they showed before.
		try {
			userEntity = parseUserData(data);
			// A reply without a data object still replaces userEntity but leaves the texts
			// unchanged.
			if (userEntity != null && userEntity.getData() != null) {
				showBalances(userEntity.getData());
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void SetErrorBack(String errorMessage) {
		super.SetErrorBack(errorMessage);
		swipeLayout.setRefreshing(false);
		dismissLoading();
		new ExclamationToast(this, Gravity.BOTTOM, true, "网络不给力，请稍后再试！")
				.showShort();
	}

	private void showLoading() {
		// Reuses the current dialog if there is one; dismissLoading nulls the field, so a fresh
		// dialog is created after each dismissal.
		if (loadingDialog == null) {
			loadingDialog = LoadingDialog.create(this);
		}
		loadingDialog.show();
	}

	private void dismissLoading() {
		if (loadingDialog != null) {
			loadingDialog.dismiss();
			loadingDialog = null;
		}
	}

	private void loadData() {
		getDataFromWeb(null, "", moduleName, commandName, true);
	}

	private void initViews() {
		/** 下拉刷新控件 */
		swipeLayout = (SwipeRefreshLayout) findViewById(R.id.id_swipe_ly);
		swipeLayout.setOnRefreshListener(this);
		swipeLayout.setColorSchemeResources(R.color.red_invest_dialog);

		total_balance_text = (TextView) findViewById(R.id.textview_zhanghuyue);
		withdrawable_balance_text = (TextView) findViewById(R.id.textview_ketixianjizin);
		bonus_balance_text = (TextView) findViewById(R.id.textview_jiangjinyue);

		LinearLayout linearlayout_one, linearlayout_two, linearlayout_four, linearlayout_five, linearlayout_six;
		linearlayout_one = (LinearLayout) findViewById(R.id.linearlayout_one);
		linearlayout_two = (LinearLayout) findViewById(R.id.linearlayout_two);
		linearlayout_four = (LinearLayout) findViewById(R.id.linearlayout_four);
		linearlayout_five = (LinearLayout) findViewById(R.id.linearlayout_five);
		linearlayout_six = (LinearLayout) findViewById(R.id.linearlayout_six);

		linearlayout_one.setOnClickListener(this);
		linearlayout_two.setOnClickListener(this);
		linearlayout_four.setOnClickListener(this);
		linearlayout_five.setOnClickListener(this);
		linearlayout_six.setOnClickListener(this);
	}

	private void showBalances(UsersEntity.Data data) {
		// If a getter's value cannot be converted by Double.valueOf, the exception reaches
		// SetDataForBack's catch, and any text set before the failing one keeps its new value.
		total_balance_text.setText(formatCurrency(Double.valueOf(data
				.getTotalAvailable())));
		withdrawable_balance_text.setText(formatCurrency(Double.valueOf(data
				.getUserAvailable())));
		bonus_balance_text.setText(formatCurrency(Double.valueOf(data
				.getUserBalance())));
	}

	/**
	 * Static entry point so other classes can launch an intent from a given instance with this
	 * screen's slide transition.
	 */
	public static void startActivityFrom(ZhangHuYuEActivity from, Intent intent) {
		from.startWithTransition(intent);
	}

	private void startWithTransition(Intent intent) {
		startActivity(intent);
		// Must follow startActivity so the enter and exit animations apply to that launch.
		overridePendingTransition(R.layout.main_in, R.layout.main_out);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.linearlayout_six:
			Intent redBagIntent = new Intent(this, MyRedBagActivity.class);
			startWithTransition(redBagIntent);
			break;
		case R.id.linearlayout_five:
			Intent hikeTicketIntent = new Intent(this, MyHikeTicketActivity.class);
			startWithTransition(hikeTicketIntent);
			break;
		case R.id.linearlayout_four:
			Intent investTicketIntent = new Intent(this, MyInvestTicketActivity.class);
			startWithTransition(investTicketIntent);
			break;
		case R.id.linearlayout_two:
			// Ignored until a reply with data has arrived, so the bonus detail screen only opens
			// with a loaded total.
			if (userEntity != null && userEntity.getData() != null) {
				Intent intent = new Intent();
				intent.setClass(ZhangHuYuEActivity.this,
						JiangJinXiangQingActivity.class);
				// String concatenation passes the total as text under the key TotalBouns, whatever
				// the getter's type.
				intent.putExtra("TotalBouns", ""
						+ userEntity.getData().getTotalBouns());
				startWithTransition(intent);
			}
			break;
		case R.id.linearlayout_one:
			// Checks run in order: phone, then real name and ID card, then bank account. Only the
			// first missing item gets a prompt, and the withdrawal screen opens only when all
			// three are present.
			String realName = preferences.getString("realname", ""),
					idcard = preferences.getString("idcard", ""),
					bankAccount = preferences.getString("bankaccount", "未绑定");
			    // An empty stored phone counts as unbound.
			    String mobile = preferences.getString("telphone", "");
                if (mobile.equals("")) {
                    PhoneBindCancelListener2 cancelListener = new PhoneBindCancelListener2(this);
                    PhoneBindConfirmListener2 confirmListener = new PhoneBindConfirmListener2(this);
                    CustomAlertDialog dialog = new CustomAlertDialog(this, confirmListener,
                            cancelListener, "取消", "确定", "提现前必须进行手机绑定，是否绑定？");
                    // setCancelable(false) keeps each prompt from being dismissed without going
                    // through its confirm or cancel listener.
                    dialog.setCancelable(false);
                } else if (realName.equals("") || idcard.equals("")) {
				RealNameCancelListener cancelListener = new RealNameCancelListener(
						ZhangHuYuEActivity.this);
				RealNameConfirmListener confirmListener = new RealNameConfirmListener(
						ZhangHuYuEActivity.this);
				CustomAlertDialog dialog = new CustomAlertDialog(
						ZhangHuYuEActivity.this, confirmListener,
						cancelListener, "取消", "确定", "提现前必须进行实名认证，是否认证？");
				dialog.setCancelable(false);
			} else {
				// The default for a missing preference is the same text as the unbound marker, so
				// an absent bank account also triggers the binding prompt.
				if (bankAccount.equals("未绑定")) {
					BankBindCallback confirmListener = new BankBindCallback(
							ZhangHuYuEActivity.this);
					BankBindCancelCallback cancelListener = new BankBindCancelCallback(
							ZhangHuYuEActivity.this);
					CustomAlertDialog dialog = new CustomAlertDialog(
							ZhangHuYuEActivity.this, confirmListener,
							cancelListener, "取消", "确定", "提现前必须绑定银行卡，是否前去绑定？");
					dialog.setCancelable(false);
				} else {
					Intent intent = new Intent();
					intent.setClass(ZhangHuYuEActivity.this,
							DrawMoneyNewActivity.class);
					startWithTransition(intent);
				}
			}
			break;
		default:
			break;
		}
	}

	/**
	 * Gson maps the JSON onto UsersEntity; malformed JSON throws, and SetDataForBack catches it.
	 */
	protected UsersEntity parseUserData(String jsonData) {
		UsersEntity usersResponseData = new Gson().fromJson(jsonData,
				UsersEntity.class);
		return usersResponseData;
	}

	@Override
	public void onRefresh() {
		// SetDataForBack and SetErrorBack both reset this spinner, so it stops whether the request
		// succeeds or fails.
		swipeLayout.setRefreshing(true);
		loadData();
	}
}
