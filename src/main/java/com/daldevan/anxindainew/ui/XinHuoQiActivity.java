/*
 * Shows yesterday's profit, the profit per ten thousand units, the total profit and the held
 * amount, and sends the user on to the roll-in, roll-out or appointment screens. Every onResume
 * and every swipe-to-refresh fetch data through the base class's getDataFromWeb, tagged
 * rollOutType. SetDataForBack matches cmd2 against the tags, parses the JSON with Gson and fills
 * the four text views. Both SetDataForBack and SetErrorBack stop the refresh spinner and close the
 * loading dialog opened in onCreate. The roll-out and roll-in clicks do nothing until a response
 * has left a payPlan with non-null data.
 */
package com.daldevan.anxindainew.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.Html;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.daldevan.anxindainew.R;
import com.daldevan.anxindainew.entity.PayPlanEntity;
import com.daldevan.anxindainew.entity.PayPlanRedeemEntity;

import unnamed.OpenMingXiListener;
import unnamed.HelpDetailClickListener;
import unnamed.LoadingDialog;
import unnamed.CustomAlertDialog;
import unnamed.ExclamationToast;

/**
 * 信活期
 */
public class XinHuoQiActivity extends BaseOnClickFragmentActivity implements
		SwipeRefreshLayout.OnRefreshListener {
	private SwipeRefreshLayout refreshLayout;// 刷新layout
	private TextView yesterdayProfitText,// 昨日收益
			tenThousandProfitText,// 每万份收益
			totalProfitText, investedAmountText;// 累计收益，持有金额
	private PayPlanEntity payPlan;
	private PayPlanRedeemEntity payPlanRedeem;
	private LoadingDialog loadingDialog;// loading框
	/**
	 * These tags are passed as the second argument of getDataFromWeb and matched against cmd2 in
	 * SetDataForBack. They are compile-time constants so they can serve as switch case labels.
	 */
	public static final String rollOutType = "TYPE_ROLL_OUT";// 转出
	public static final String redeemType = "TYPE_REDEEM";// 预约
	private double buyedPayPlanAmount,//已投资信活期的总金额,即持有金额
			todayLeftRedomAmount,//今日可转出
			userNowLeftRedomCount;// 当前剩余可用赎回次数
	/**
	 * Read as order flags in the redeemType branch, where they are compared with 1 and with 0 or
	 * below.
	 */
	private int  isExistOrder,isExistOrderToday;//是否存在未完成和今日可转出之预约转出订单

	private String payPlanCmd = "PayPlan";
	//查询预约转出金额
	private String userPayPlanInfoCmd = "GetUserPayPlanInfo";
	private String userRedomInfoCmd = "GetUserRedomInfo";

	private String message = "您好，您已预约成功.请按时完成赎回.过期预约将失效";
	private String message2 = "您有未完成预约赎回,今日可以赎回";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_activity_xinhuoqi);

		initViews();
		showBackButton();
		showLoadingDialog();
	}

	/**
	 * 重写OnResume()
	 */
	@Override
	public void onResume() {
		super.onResume();
		// Fetching in onResume rather than onCreate refreshes the figures each time the user comes
		// back from a screen this one opened.
		getDataFromWeb(null, rollOutType, payPlanCmd, userPayPlanInfoCmd, true);
	}

	/**
	 * 初始化
	 */
	private void initViews() {
		yesterdayProfitText = (TextView) findViewById(R.id.textview_zuorishouyi);
		totalProfitText = (TextView) findViewById(R.id.textview_shouyileiji);
		tenThousandProfitText = (TextView) findViewById(R.id.text_wanyuanshouyi);
		investedAmountText = (TextView) findViewById(R.id.textview_chiyoujine);

		refreshLayout = (SwipeRefreshLayout) findViewById(R.id.id_swipe_ly);
		refreshLayout.setOnRefreshListener(this);
		refreshLayout.setColorSchemeResources(R.color.red_invest_dialog);

		RelativeLayout rLayout = (RelativeLayout) findViewById(R.id.shezhi);
		rLayout.setOnClickListener(new OpenMingXiListener(this));

		TextView tv = (TextView) findViewById(R.id.textview_more_question);
		// Html.fromHtml turns the u tag into underlined text.
		tv.setText(Html.fromHtml("<u>更多安心宝(活期)问题</u>"));
		tv.setOnClickListener(new HelpDetailClickListener(this));
	}

	@Override
	public void SetDataForBack(String data, String cmd2) {
		super.SetDataForBack(data, cmd2);
		// The spinner and dialog are cleared before parsing, so they stop even when the JSON is
		// bad or the tag is unknown.
		refreshLayout.setRefreshing(false);
		hideLoadingDialog();
		switch (cmd2) {
		case rollOutType:
			Intent intent;
			// 获取json，赋值给PayPlanEntity类
			Gson gsonroll = new Gson();
			try {
				// Malformed JSON is only printed, and a response without data skips showProfit;
				// either way the views keep their old values.
				payPlan = gsonroll.fromJson(data, PayPlanEntity.class);
				if(payPlan != null && payPlan.getData() != null) {
					PayPlanEntity.Data datap = payPlan.getData();
					showProfit(datap);
				}
			} catch (JsonSyntaxException e) {
				e.printStackTrace();
			}
			break;
		// 预约转出
		case redeemType:
			// 获取json，赋值给PayPlanRedeemEntity类
			Gson gsonRedeem = new Gson();
			try {
				payPlanRedeem = gsonRedeem.fromJson(data,
						PayPlanRedeemEntity.class);
				// All five fields are read from the parsed data, but only the two order flags
				// choose what happens next.
				todayLeftRedomAmount = payPlanRedeem.getData().getTodayLeftRedomAmount();//今日可转出
				isExistOrderToday = payPlanRedeem.getData().getIsExsitOrderToday();
				buyedPayPlanAmount = payPlanRedeem.getData().getBuyedPayPlanAmount();//已投资信活期的总金额,即持有金额
				isExistOrder = payPlanRedeem.getData().getIsExsitOrder();//是否存在未完成的订单
				userNowLeftRedomCount = payPlanRedeem.getData().getUserNowLeftRedomCount();//当前剩余可用赎回次数

				// With both flags at 1, the appointment screen opens with the held and ordered
				// amounts. With isExistOrder at 0 or below, the roll-out screen opens with the
				// available amount and the rate from payPlan, and this screen closes. With
				// isExistOrder at 1 and isExistOrderToday at 0, the message dialog appears. Any
				// other value, such as isExistOrder 2, matches no branch and nothing happens.
				if (isExistOrderToday == 1 && isExistOrder == 1){//今日可转出
					intent = new Intent(XinHuoQiActivity.this,
							XinHuoQi_YuYue_OutToActivity.class);
					intent.putExtra("buyedPayPlanAmount", payPlanRedeem
							.getData().getBuyedPayPlanAmount());
					intent.putExtra("allOrderAmount", payPlanRedeem.getData()
							.getAllOrderAmount());
					startActivity(intent);
					overridePendingTransition(R.layout.main_in, R.layout.main_out);
				} else if (isExistOrder <= 0){
						intent = new Intent(XinHuoQiActivity.this,
								XinHuoQi_RollOutActivity.class);
						intent.putExtra("availableRedomAmount", payPlan.getData()
								.getAvailableRedomAmount());// 可转出金额
						intent.putExtra("yearInterestrate", payPlan.getData()
								.getYearInterestrate());// 年化收益率
						startActivity(intent);
						overridePendingTransition(R.layout.main_in, R.layout.main_out);
						// finish removes this screen from the back stack, so going back from
						// roll-out does not return here.
						finish();
				}else if (isExistOrder == 1){
					new CustomAlertDialog(XinHuoQiActivity.this, "确定", message).show();

				}
			} catch (JsonSyntaxException e) {
				e.printStackTrace();
			}
			break;
		default:
			break;
		}
	}

	/**
	 * 显示数据
	 * @param datap
	 */
	private void showProfit(PayPlanEntity.Data datap) {
		// All four values pass through the base class's formatCurrency before display.
		yesterdayProfitText.setText(formatCurrency(datap.getYesterdayProfit()));// 昨日收益
		totalProfitText.setText(formatCurrency(datap.getTotalProfit()));// 累计收益
		tenThousandProfitText.setText(formatCurrency(datap.getTenthoundProfit()));// 每万份收益
		investedAmountText.setText(formatCurrency(datap.getBuyedPayPlanAmount()));// 持有金额
	}

	@Override
	public void SetErrorBack(String cmd2) {
		super.SetErrorBack(cmd2);
		refreshLayout.setRefreshing(false);
		hideLoadingDialog();

		// The same toast appears for every failed command, whatever cmd2 is.
		new ExclamationToast(XinHuoQiActivity.this, 80, false, "网络不给力").showShort();

	}

	/**
	 * 显示LoadingDialog
	 */
	private void showLoadingDialog() {
		// The dialog is created lazily and rebuilt after each hideLoadingDialog, which clears the
		// reference.
		if (loadingDialog == null) {
			loadingDialog = LoadingDialog.createDialog(this);
		}
		loadingDialog.show();
	}

	/**
	 * 隐藏LoadingDialog
	 */
	private void hideLoadingDialog() {
		if (loadingDialog != null) {
			loadingDialog.dismiss();
			loadingDialog = null;
		}
	}
	/**
	 * 点击转出事件
	 *
	 * @param v
	 */
	public void OnClickOfRollOut(View v) {

		Intent intent;
		if (payPlan != null && payPlan.getData() != null) {
			// This method never closes the dialog; it stays up until a later response or error
			// calls hideLoadingDialog, such as the fetch onResume starts when the user returns.
			showLoadingDialog();
			intent = new Intent(XinHuoQiActivity.this, XinHuoQi_RollOutActivity.class);
			startActivity(intent);
			overridePendingTransition(R.layout.main_in, R.layout.main_out);
		}

	}

	/**
	 * 点击转入事件
	 *
	 * @param v
	 */
	public void OnClickOfInTo(View v) {

		Intent intent;
		// Unlike roll-out, no dialog is shown here.
		if (payPlan != null && payPlan.getData() != null) {
			intent = new Intent(XinHuoQiActivity.this, XinHuoQi_InToActivity.class);
			startActivity(intent);
			overridePendingTransition(R.layout.main_in, R.layout.main_out);
		}

	}

	/**
	 * 下拉刷新
	 */
	@Override
	public void onRefresh() {
		// Turns the spinner on explicitly and reuses the onResume fetch; the result and error
		// callbacks turn it off.
		refreshLayout.setRefreshing(true);
		getDataFromWeb(null, rollOutType, payPlanCmd, userPayPlanInfoCmd, true);

	}

}
