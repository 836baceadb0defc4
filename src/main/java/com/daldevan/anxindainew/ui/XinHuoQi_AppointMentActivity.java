/*
 * Lets the user book a roll-out appointment for an amount. onCreate reads the rate and the
 * available amount from the starting intent, then fetches redemption info tagged redeemType. That
 * response fills in the held amount, tomorrow's platform quota, the hint with the bookable
 * maximum, and whether the input area shows. Confirming sends the typed amount tagged
 * tomorrowType, and a reply with error number 0 triggers a fresh redeemType fetch. Text-change
 * handling lives in AppointAmountWatcher, which receives this activity and uses the static
 * accessors at the bottom to reach its fields and views.
 */
package com.daldevan.anxindainew.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannedString;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.daldevan.anxindainew.R;
import com.daldevan.anxindainew.entity.BaseJsonEntity;
import com.daldevan.anxindainew.entity.PayPlanRedeemEntity;
import com.loopj.android.http.RequestParams;

import unnamed.AppointAmountWatcher;
import unnamed.LoadingDialog;
import unnamed.CustomAlertDialog;
import unnamed.ExclamationToast;

/**
 * 预约转出
 */
public class XinHuoQi_AppointMentActivity extends BaseOnClickFragmentActivity {
	// 转出
	private Button confirmButton;
	private EditText amountInput;// 金额输入框
	private LoadingDialog loadingDialog;// loading框
	/**
	 * Starts from the intent extra and is overwritten by each redeemType response.
	 */
	private double availableRedomAmount;// 可用赎回金额
	private double yearInterestRate;// 年化收益率
	private double buyedPayPlanAmount;// 已投资信活期的总金额,即持有金额
	/**
	 * Compared with 0 exactly. It stays 0 until the first redeemType response arrives, so a click
	 * before then shows the limit dialog.
	 */
	private double userNowLeftRedomCount;// 当前剩余可用赎回次数
	private double userNowCanRedomAmount;// 预约转出最大金额
	/**
	 * lastAmount and cachedAmount are read and written only through their static accessors.
	 */
	private double lastAmount;
	private double cachedAmount;
	//明日可转出和明日之后可转出的额度
	private double tomorrowLeftRedomAmount;
	private double dayAfterTomorrowLeftRedomAmount;
	private String payPlanCmd = "PayPlan";
	private String userRedomInfoCmd = "GetUserRedomInfo";
	private String redeemTomorrowCmd = "RedeemOrderTomorrow";

	private TextView buyedAmountText, // 持有金额
			platformRemainingText,//明日平台剩余额度
			hintTextView;
	private TextView introTextView;
	private RelativeLayout bottomLayout;

	/**
	 * These tags are passed to getDataFromWeb and matched against cmd2 in SetDataForBack; only
	 * tomorrowType and redeemType are handled there.
	 */
	public static final String tomorrowType = "TYPE_TOMORROW";// 明日转出
	public static final String rollOutType = "TYPE_ROLLOUT";// 转出
	public static final String orderIdType = "TYPE_OEDERID";// 订单ID
	public static final String redeemType = "TYPE_REDEEM";// 预约转出

	private String inputHintAlt = "请输入100的整数倍";
	private String inputHint = "请输入100的整数倍";
	public String amountText = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.layout_activity_order_zhuanchu);
		showBackButton();

		initViews();

		// Both extras default to 0 when the intent lacks them.
		Intent intent = getIntent();
		// 传递年化收益率过来
		yearInterestRate = intent.getDoubleExtra("yearInterestrate", 0);
		// 传递可用赎回金额过来
		availableRedomAmount = intent.getDoubleExtra("availableRedomAmount", 0);
		// The dialog stays open until SetDataForBack or SetErrorBack hides it.
		showLoadingDialog();
		getDataFromWeb(null, redeemType, payPlanCmd, userRedomInfoCmd, true);

	}

	/**
	 * 初始化
	 */
	private void initViews() {
		confirmButton = (Button) findViewById(R.id.btn_rollout2);
		amountInput = (EditText) findViewById(R.id.edittext_money);
		buyedAmountText = (TextView) findViewById(R.id.textview_kezhuanchujine);
		platformRemainingText = (TextView) findViewById(R.id.textview_pingtaishengyushuhui);
		hintTextView = (TextView) findViewById(R.id.textView_hint);
		introTextView = (TextView) findViewById(R.id.textView_jieshao);
		bottomLayout = (RelativeLayout) findViewById(R.id.relativelayout_bottom);
		// The input area stays hidden until a redeemType response reports a non-zero available
		// amount.
		bottomLayout.setVisibility(View.GONE);
		// The intro starts out showing the formatted zero value; other classes can change it only
		// through getIntroTextView.
		String expectedProfitStr = "每30天预计少赚："
				+ formatCurrency(0d);
		introTextView.setText(expectedProfitStr);

	}

	/**
	 * 点击预约转出事件
	 * 
	 * @param v
	 */
	public void OnClickOfConfirmRollOut(View v) {
		// Reapplies the sized hint on every click and attaches another watcher each time.
		setupAmountInput();
		// Exactly 0 remaining redemptions blocks the request and shows the limit dialog instead.
		if (userNowLeftRedomCount == 0) {
			new CustomAlertDialog(XinHuoQi_AppointMentActivity.this, "确定", "您本月赎回次数已达上限").show();
		} else {

			// Grouping commas are stripped, so 1,200 is sent as 1200. An empty field sends nothing
			// and leaves the button usable.
			String amount = amountInput.getText().toString().replace(",", "");
			if (!amount.equals("")) {
				showLoadingDialog();
				RequestParams params = new RequestParams();
				params.put("amount", amount);
				getDataFromWeb(params, tomorrowType, payPlanCmd,
						redeemTomorrowCmd, true);
			}

		}

	}

	@Override
	public void SetDataForBack(String data, String cmd2) {
		super.SetDataForBack(data, cmd2);
		hideLoadingDialog();
		switch (cmd2) {
		case tomorrowType:
			// Only the error number and the message of the reply are read.
			Gson gsonAppointOut = new Gson();
			try {
				BaseJsonEntity baseObj = gsonAppointOut.fromJson(data,
						BaseJsonEntity.class);
				if (baseObj != null) {
					// Error number 0 reloads the redemption info and relabels the button. Whatever
					// the number, the input is cleared, the server's message is shown, and the
					// button ends up grey and unclickable.
					if (baseObj.getErrorNo() == 0) {
						getDataFromWeb(null, redeemType, payPlanCmd,
								userRedomInfoCmd, true);
						confirmButton
								.setBackgroundResource(R.drawable.shapedenglu_grey2);
						confirmButton.setClickable(false);
						confirmButton.setText("预约成功");

					}
					amountInput.setText("");

					new CustomAlertDialog(XinHuoQi_AppointMentActivity.this, "确定",
							baseObj.getMessage()).show();
					confirmButton.setBackgroundResource(R.drawable.shapedenglu_grey2);
					confirmButton.setClickable(false);
				}
			} catch (JsonSyntaxException e1) {
				e1.printStackTrace();
			}

			break;

		// 预约转出
		case redeemType:

			Gson gsonRedeem = new Gson();
			try {
				PayPlanRedeemEntity payPlanRedeem = gsonRedeem.fromJson(data,
						PayPlanRedeemEntity.class);
				if (payPlanRedeem != null && payPlanRedeem.getData() != null) {
					System.out.println("123" + payPlanRedeem);
					availableRedomAmount = payPlanRedeem.getData()
							.getAvailableRedomAmount();// 可转出金额
					buyedPayPlanAmount = payPlanRedeem.getData() // 已买信活期总金额
							.getBuyedPayPlanAmount();
					
					tomorrowLeftRedomAmount = payPlanRedeem.getData().getTomorrowLeftRedomAmount();
					dayAfterTomorrowLeftRedomAmount = payPlanRedeem.getData().getThedayafterTomorrowLeftRedomAmount();
					
					userNowCanRedomAmount = payPlanRedeem.getData()
							.getUserNowCanRedomAmount();
					userNowLeftRedomCount = payPlanRedeem.getData()
							.getUserNowLeftRedomCount();
					buyedAmountText
							.setText(formatCurrency(buyedPayPlanAmount));// 持有金额

					platformRemainingText .setText(formatCurrency(tomorrowLeftRedomAmount));// 平台剩余额度

					// The hint shows tomorrow's quota only when it is positive and below the
					// available amount. With 5000 available and a quota of 3000, it shows 3000;
					// with a quota of 0, it shows 5000, so a zero quota never caps the hint.
					if (availableRedomAmount > tomorrowLeftRedomAmount && tomorrowLeftRedomAmount > 0) {
					String rateValueStr = "您当前可预约赎回金额为："
							+ formatCurrency(tomorrowLeftRedomAmount);
					hintTextView.setText(Html.fromHtml(rateValueStr));
					}else{
						String rateValueStr = "您当前可预约赎回金额为："
								+ formatCurrency(availableRedomAmount);
						hintTextView.setText(Html.fromHtml(rateValueStr));
					}

					// 显示提示内容
					if (availableRedomAmount == 0) {
						// Compared with 0 exactly; any non-zero amount shows the input area.
						bottomLayout.setVisibility(View.GONE);

					} else {
						bottomLayout.setVisibility(View.VISIBLE);
					}
					// Each redeemType response also reapplies the hint and adds another watcher.
					setupAmountInput();

					
				}
			} catch (JsonSyntaxException e2) {
				e2.printStackTrace();
			}
			break;
		default:
			break;
		}
	}

	@Override
	public void SetErrorBack(String cmd2) {
		super.SetErrorBack(cmd2);
		hideLoadingDialog();
		// Any failed command, including the first fetch, only shows the toast; the fields keep
		// their earlier values.
		new ExclamationToast(XinHuoQi_AppointMentActivity.this, 80, false, "网络不给力").showShort();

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
	 * @return the availableRedomAmount
	 */
	public static double getAvailableRedomAmount2(
			XinHuoQi_AppointMentActivity activity) {
		return activity.availableRedomAmount;
	}

	/**
	 * @return the yearInterestRate
	 */
	public static double getYearInterestRate(
			XinHuoQi_AppointMentActivity activity) {
		return activity.yearInterestRate;
	}

	/**
	 * @return the tomorrowLeftRedomAmount
	 */
	public static double getTomorrowLeftRedomAmount2(
			XinHuoQi_AppointMentActivity activity) {
		return activity.tomorrowLeftRedomAmount;
	}



	/**
	 * Static accessors give AppointAmountWatcher and other classes that hold this activity access
	 * to its private views and fields.
	 */
	public static EditText getAmountInput(XinHuoQi_AppointMentActivity activity) {
		return activity.amountInput;
	}

	public static TextView getHintTextView(XinHuoQi_AppointMentActivity activity) {
		return activity.hintTextView;
	}

	public static TextView getIntroTextView(XinHuoQi_AppointMentActivity activity) {
		return activity.introTextView;
	}

	public static Button getConfirmButton(XinHuoQi_AppointMentActivity activity) {
		return activity.confirmButton;
	}

	public static void setCachedAmount(XinHuoQi_AppointMentActivity activity,
			double cachedAmount) {
		activity.cachedAmount = cachedAmount;
	}

	public static double getCachedAmount(XinHuoQi_AppointMentActivity activity) {
		return activity.cachedAmount;
	}

	public static void setLastAmount(XinHuoQi_AppointMentActivity activity,
			double lastAmount) {
		activity.lastAmount = lastAmount;
	}

	public static double getLastAmount(XinHuoQi_AppointMentActivity activity) {
		return activity.lastAmount;
	}

	public static String getInputHint(XinHuoQi_AppointMentActivity activity) {
		return activity.inputHint;
	}

	/**
	 * The hint is wrapped in a span sized 15, with the true flag meaning device-independent
	 * pixels. addTextChangedListener adds to the listeners already present rather than replacing
	 * them, so each call registers another watcher bound to this activity.
	 */
	private void setupAmountInput() {
		SpannableString ss = new SpannableString(inputHint);
		AbsoluteSizeSpan ass = new AbsoluteSizeSpan(15, true);
		ss.setSpan(ass, 0, ss.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		amountInput.setHint(new SpannedString(ss));
		amountInput.addTextChangedListener(new AppointAmountWatcher(
				XinHuoQi_AppointMentActivity.this));
	}

}
