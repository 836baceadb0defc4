/*
 * Shows the signed-in user's asset summary and routes the recharge, withdraw, frozen-funds, profit
 * and record actions. onCreate sends two requests through getDataFromWeb: a deposit-status request
 * and an asset request. Each reply comes back to SetDataForBack and is routed by its tag. The
 * asset reply is parsed with Gson and drawn as labelled amounts plus a five-slice pie chart. The
 * deposit reply builds the DepositGuard that the recharge and withdraw taps go through.
 * Pull-to-refresh asks again for assets only, and totalAvailable is shared between the asset
 * display and the withdraw check.
 */
package com.daldevan.anxindainew;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.Html;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.daldevan.anxindainew.entity.DepositEntity;
import com.daldevan.anxindainew.entity.UsersEntity;
import com.daldevan.anxindainew.ui.BaseOnClickFragmentActivity;
import com.daldevan.anxindainew.ui.DrawMoneyNewActivity;
import com.daldevan.anxindainew.ui.ShouYiLeiJiActivity;
import com.daldevan.anxindainew.widget.PieTable;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import unnamed.DepositGuard;
import unnamed.ExclamationToast;
import unnamed.EventTracker;
import unnamed.LoadingDialog;
import com.daldevan.anxindainew.utils.MyNetworkBroadcastReceiver;
import unnamed.ScoreItem;

/**
 * 我的资产首页
 */
public class MyAssetsActivity extends BaseOnClickFragmentActivity implements SwipeRefreshLayout.OnRefreshListener, View.OnClickListener {

	private SwipeRefreshLayout refreshLayout;
	private TextView assetsText;
	private TextView totalProfitText;
	private TextView freezeMoneyText;
	private TextView availableText;
	private TextView borrowingText;
	private TextView receiveText;
	private TextView frozenText;
	private TextView fineText;
	private Button withdrawButton;
	private Button rechargeButton;
	private RelativeLayout rightTextLayout;
	private Context context;
	private String totalAccountAction = "GetTotalAccount";
	/**
	 * Tag sent with the asset request and matched in SetDataForBack to route its reply;
	 * depositFlag plays the same role for the deposit-status request.
	 */
	private String assetsType = "typeZichan";
	private UsersEntity usersEntity;
	private LoadingDialog loadingDialog;
	private String totalProfit;
	/**
	 * Last available balance from an asset reply. It stays 0 until the first reply arrives, so a
	 * withdraw tap before then takes the "too low" branch.
	 */
	private double totalAvailable;
	/**
	 * Static reference set in onCreate and handed to DepositGuard as its activity.
	 */
	public static Activity activityInstance;
	private DepositEntity depositEntity;
	private static final String depositFlag = "isdeposit";
	private DepositGuard depositDialog;
	/**
	 * Withdraw threshold. The comparisons are strict, so a balance of exactly 0.00 keeps
	 * withdrawal disabled, while 0.01 enables it.
	 */
	double minAmount = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_activity_assets);
		context = this;
		activityInstance = this;
		showBackButton();
		setTitleText("我的资产");
		setRightText("记录");
		initViews();
		// Both requests go out at once behind a single loading dialog. The dialog is hidden by
		// whichever reply or error arrives first.
		loadDepositStatus();
		showLoading();
		loadAssets();
	}

	private void initViews() {
		refreshLayout = (SwipeRefreshLayout) findViewById(R.id.id_swipe_ly);
		refreshLayout.setOnRefreshListener(this);
		refreshLayout.setColorSchemeResources(R.color.red_invest_dialog);
		totalProfitText = (TextView) findViewById(R.id.txt_total_profit);
		freezeMoneyText = (TextView) findViewById(R.id.txt_freeze_money);
		availableText = (TextView) findViewById(R.id.txt_available);
		borrowingText = (TextView) findViewById(R.id.txt_borrowingmoney);
		frozenText = (TextView) findViewById(R.id.txt_frozenmoney);
		receiveText = (TextView) findViewById(R.id.txt_receivemoney);
		fineText = (TextView) findViewById(R.id.txt_fine);
		assetsText = (TextView) findViewById(R.id.txt_assets);
		rightTextLayout = (RelativeLayout) findViewById(R.id.right_text);
		withdrawButton = (Button) findViewById(R.id.btn_zichan_tixian);
		rechargeButton = (Button) findViewById(R.id.btn_zichan_chongzhi);
		LinearLayout frozenMoneyLayout = (LinearLayout) findViewById(R.id.linearlayout_five);
		LinearLayout totalProfitLayout = (LinearLayout) findViewById(R.id.linearlayout_six);
		totalProfitLayout.setOnClickListener(this);
		frozenMoneyLayout.setOnClickListener(this);
		rightTextLayout.setOnClickListener(this);
		withdrawButton.setOnClickListener(this);
		rechargeButton.setOnClickListener(this);
	}

	private void loadAssets() {
		// The reply carries the assetsType tag into SetDataForBack; a failure goes to SetErrorBack
		// instead.
		getDataFromWeb(null, assetsType, "UserCenter2016", totalAccountAction, true);
	}

	private void showAssets(UsersEntity.Data data) {
		DecimalFormat decimalFormat = new DecimalFormat();
		// Thousands grouping with exactly two decimals: 1234567.8 becomes "1,234,567.80" and 0
		// becomes "0.00".
		decimalFormat.applyPattern("###,##0.00");
		totalAvailable = usersEntity.getData().getTotalAvailable();
		// The withdraw button's look and clickability follow the balance on every asset reply, so
		// a refresh can enable it or disable it again.
		if (totalAvailable > minAmount) {
			withdrawButton.setBackgroundResource(R.drawable.shape_red_border);
			withdrawButton.setClickable(true);
		} else {
			withdrawButton.setBackgroundResource(R.drawable.shapedenglu_grey2);
			withdrawButton.setClickable(false);
		}

		// The total profit is not part of the asset reply; it comes from the "totalProfit" string
		// extra of the intent that opened this screen.
		totalProfit = getIntent().getStringExtra("totalProfit");
		totalAvailable = usersEntity.getData().getTotalAvailable();
		String assetTotal = decimalFormat.format(data.getAssetTotal());
		String totalAvailableString = decimalFormat.format(data.getTotalAvailable());
		String receivingMoney = decimalFormat.format(data.getReceivingMoeny());
		String frozenMoney = decimalFormat.format(data.getFrozenMoney());
		String borrowingMoney = decimalFormat.format(data.getBorrowingMoney());
		// Each label sits in a grey font tag and the amount follows in the default colour;
		// Html.fromHtml turns the tag into styling.
		String available = "<font color=\"#999999\">可用余额：</font>" + totalAvailableString + "元";
		String borrowing = "<font color=\"#999999\">待还本息：</font>" + borrowingMoney + "元";
		String receive = "<font color=\"#999999\">待收本息：</font>" + receivingMoney + "元";
		String frozen = "<font color=\"#999999\">冻结资金：</font>" + frozenMoney + "元";
		String overdue = "<font color=\"#999999\">逾期待还：</font>" + decimalFormat.format(data.getOverdueMoney()) + "元";
		availableText.setText(Html.fromHtml(available));
		borrowingText.setText(Html.fromHtml(borrowing));
		receiveText.setText(Html.fromHtml(receive));
		frozenText.setText(Html.fromHtml(frozen));
		fineText.setText(Html.fromHtml(overdue));
		// Slices are added in a fixed order: receiving, borrowing, frozen, available, overdue.
		// Labels are empty and each double is narrowed to float for PieTable.
		List<ScoreItem> items = new ArrayList<ScoreItem>();
		double receivingMoneyDouble = data.getReceivingMoeny();
		double borrowingMoneyDouble = data.getBorrowingMoney();
		double frozenMoneyDouble = data.getFrozenMoney();
		double totalAvailableDouble = data.getTotalAvailable();
		double overdueMoneyDouble = data.getOverdueMoney();
		items.add(new ScoreItem("", (float) receivingMoneyDouble));
		items.add(new ScoreItem("", (float) borrowingMoneyDouble));
		items.add(new ScoreItem("", (float) frozenMoneyDouble));
		items.add(new ScoreItem("", (float) totalAvailableDouble));
		items.add(new ScoreItem("", (float) overdueMoneyDouble));

		PieTable pieTable = (PieTable) findViewById(R.id.pieTable);
		pieTable.setItems(items);
		assetsText.setText(assetTotal + "");
		totalProfitText.setText(totalProfit + "元");
		freezeMoneyText.setText(frozenMoney + "元");
	}

	@Override
	public void SetDataForBack(String result, String tag) {
		super.SetDataForBack(result, tag);
		// Loading and refresh indicators stop for every reply, whatever its tag.
		hideLoading();
		refreshLayout.setRefreshing(false);
		if (tag.equals(assetsType)) {
			try {
				// Malformed JSON throws inside this try and is only printed, so the screen keeps
				// its previous values.
				usersEntity = parseAssets(result);
				if (usersEntity != null && usersEntity.getData() != null) {
					showAssets(usersEntity.getData());
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else if (tag.equals(depositFlag)) {
			try {
				depositEntity = parseDeposit(result);
				// An errorNo of "0" means success. The guard is built only when data is present; a
				// non-zero errorNo shows the server's message as a toast instead.
				if (depositEntity != null && "0".equals(depositEntity.getErrorNo())) {
					if (depositEntity.getData() != null) {
						depositDialog = new DepositGuard(activityInstance, depositEntity);
					}
				} else if (depositEntity != null) {
					new ExclamationToast(MyAssetsActivity.this, Gravity.BOTTOM, true, depositEntity.getMessage()).showShort();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}

		}
	}

	@Override
	public void SetErrorBack(String result) {
		// The error callback carries no tag, so either request failing gives the same generic
		// network toast.
		super.SetErrorBack(result);
		refreshLayout.setRefreshing(false);
		hideLoading();
		new ExclamationToast(MyAssetsActivity.this, Gravity.BOTTOM, true, "网络不给力，请稍后再试！").showShort();
	}

	/**
	 * Maps the asset JSON onto UsersEntity with a fresh Gson; parse errors propagate to the try
	 * block in SetDataForBack.
	 */
	protected UsersEntity parseAssets(String jString) {
		Gson gson = new Gson();
		UsersEntity response = gson.fromJson(jString, UsersEntity.class);
		return response;
	}

	public void loadDepositStatus() {
		getDataFromWeb(null, depositFlag, "UserCenter2016", "GetIsCunGuan", true);
	}

	public DepositEntity parseDeposit(String jString) {
		Gson gson = new Gson();
		DepositEntity response = gson.fromJson(jString, DepositEntity.class);
		return response;
	}

	private void showLoading() {
		// The dialog is reused while it is showing. hideLoading nulls it, so the next call creates
		// a new one.
		if (loadingDialog == null)
			loadingDialog = LoadingDialog.create(MyAssetsActivity.this);
		loadingDialog.show();
	}

	private void hideLoading() {
		if (loadingDialog != null) {
			loadingDialog.dismiss();
			loadingDialog = null;
		}
	}

	@Override
	public void onRefresh() {
		// Only assets are reloaded; the deposit guard from onCreate is kept.
		refreshLayout.setRefreshing(true);
		loadAssets();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onClick(View v) {
		// Connectivity is checked for every tap but only the withdraw branch uses it.
		boolean isNetworkAvailable = MyNetworkBroadcastReceiver.isNetworkAvailable(MyAssetsActivity.this);
		switch (v.getId()) {
		case R.id.btn_zichan_chongzhi:
			if (depositDialog != null) {
				// Until the deposit reply has built depositDialog, this tap only records the
				// tracking event. Which of the two classes opens is decided inside DepositGuard.
				depositDialog.navigateOnAccess(RechargeActivity.class, ChongZhiActivity.class);
			}
			EventTracker.onEvent(context, "myMoneyRecharge");
			break;
		case R.id.btn_zichan_tixian:
			if (isNetworkAvailable) {
				if (totalAvailable > minAmount) {
					if (depositDialog != null) {
						depositDialog.navigateOnAccess(ApplyDrawActivity.class, DrawMoneyNewActivity.class);
					}
				} else {
					// With a balance at or below minAmount, the tap re-greys the button and leaves
					// it unclickable.
					withdrawButton.setBackgroundResource(R.drawable.shapedenglu_grey2);
					withdrawButton.setClickable(false);
				}
			} else {
				new ExclamationToast(MyAssetsActivity.this, Gravity.BOTTOM, true, "无网络连接，请稍后再试").showShort();
			}
			// The event is recorded whether or not the withdrawal went ahead or the network was
			// up.
			EventTracker.onEvent(context, "withdrawMoney");
			break;
		case R.id.linearlayout_five:
			Intent frozenCapitalIntent = new Intent();
			frozenCapitalIntent.setClass(MyAssetsActivity.this, FrozenCapitalActivity.class);
			startActivityWithAnim(frozenCapitalIntent);
			EventTracker.onEvent(context, "frozenFund");
			break;
		case R.id.linearlayout_six:
			Intent totalProfitIntent = new Intent(MyAssetsActivity.this, ShouYiLeiJiActivity.class);
			startActivityWithAnim(totalProfitIntent);
			EventTracker.onEvent(context, "accumulativeIncome");
			break;
		case R.id.right_text:
			Intent recordIntent = new Intent(MyAssetsActivity.this, AccountRecordActivity.class);
			// The record screen opens with a plain startActivity, without the custom transition
			// used by the two detail screens.
			startActivity(recordIntent);
			EventTracker.onEvent(context, "accountRecord");
			break;
		}
	}

	private void startActivityWithAnim(Intent intent) {
		startActivity(intent);
		// The transition must be set right after startActivity so that it applies to this launch.
		overridePendingTransition(R.layout.main_in, R.layout.main_out);
	}

}
