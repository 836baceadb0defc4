/*
 * Shows the user's reservable redemption figures and submits a redemption order for the day after
 * tomorrow. onCreate reads the annual rate from the launching intent and requests the user's
 * redemption info. SetDataForBack routes each reply by its request tag: an info reply fills the
 * amount views, the hint and the bottom layout and arms the amount input, while an order reply
 * shows the server message, disables the button and, on success, reloads the info. The loading
 * dialog is shown before a request and dismissed when any reply or error arrives. Static accessors
 * hand the private fields to code that holds the activity instance.
 */
package com.daldevan.anxindainew.ui;

import android.os.Bundle;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannedString;
import android.text.style.AbsoluteSizeSpan;
import android.view.Gravity;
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

import unnamed.AmountTextWatcher;
import unnamed.LoadingDialog;
import unnamed.CustomAlertDialog;
import unnamed.ExclamationToast;

public class XinHuoQi_YuYueOutToActivity extends BaseOnClickFragmentActivity {

	/**
	 * 请求参数
	 */
	private String payPlanCmd = "PayPlan";

	// 查询预约赎回信息
	private String userRedeemInfoCmd = "GetUserRedomInfo";

	// 预约后天赎回
	private String redeemAfterTomorrowCmd = "RedeemOrderTheDayAfterTomorrow";

	// loading框
	private LoadingDialog loadingDialog;

	// 请求类型
	public static final String typeRedeem = "TYPE_REDEEM";// 用户可预约赎回信息
	public static final String typeAfterTomorrow = "TYPE_AFTERTOMORROW";// 预约赎回后天订单

	/**
	 * Not read anywhere in this class; replies are routed by the tag passed to getDataFromWeb
	 * instead.
	 */
	public String requestType = "";

	// 控件
	private Button rollOutButton;// 转出按钮
	private EditText moneyEdit;// 转出金额输入框
	private TextView redeemableAmountView;// 可转出金额
	private TextView platformRemainingView;// 平台剩余额度
	private TextView hintView;// 输入提示框
	private RelativeLayout bottomLayout;
	private TextView introView;// 介绍

	/**
	 * All five values below stay 0 until the first info reply is parsed.
	 */
	private double dayAfterTomorrowLeftAmount;// 后天平台剩余可预约赎回的金额
	private double availableRedeemAmount;// 可预约赎回的金额
	private double buyedPayPlanAmount;// 已买入星活期额度
	private double userCanRedeemAmount;// 用户当前可赎回额度
	/**
	 * Kept as a double because it is copied straight from the entity; the click handler compares
	 * it with 0.
	 */
	private double userLeftRedeemCount;// 用户本月剩余赎回次数
	// 输入金额的提示
	private String amountHint = "请输入100的整数倍";
	// 保存金额
	private double savedAmount;
	
	/**
	 * 其他
	 */
	private double estimatedLoss;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_activity_yuyue_order);
		showBackButton();

		// Views must be bound before the request below, because its reply writes into them.
		initViews();

		// 获取年利率
		yearInterestRate = getIntent().getDoubleExtra("yearInterestrate", 0.0);

		// 网络请求可预约赎回的金额和后天平台剩余可预约赎回的金额
		showLoading();
		// The typeRedeem tag passed here is what SetDataForBack switches on to parse the info
		// reply.
		getDataFromWeb(null, typeRedeem, payPlanCmd, userRedeemInfoCmd, true);
	}

	// Initialization
	private void initViews() {

		rollOutButton = (Button) findViewById(R.id.btn_rollout4);
		moneyEdit = (EditText) findViewById(R.id.edit_money);
		redeemableAmountView = (TextView) findViewById(R.id.textview_kezhuanchujine);
		platformRemainingView = (TextView) findViewById(R.id.textview_pingtaishengyushuhui);
		hintView = (TextView) findViewById(R.id.textView_hint);
		introView = (TextView) findViewById(R.id.textView_jieshao);
		bottomLayout = (RelativeLayout) findViewById(R.id.relativelayout_bottom);

		bottomLayout.setVisibility(View.GONE);

		// Starts at zero; a later update can only come from outside this class, since the estimate
		// is not computed here.
		introView.setText("每30天预计少赚：" + formatCurrency(0.0));

	}

	// 确认预约点击
	public void OnClickOfConfirmRollOut2(View view) {
		// This count is still 0 before the info reply arrives, so a click before then also shows
		// the monthly-limit dialog.
		if (userLeftRedeemCount == 0) {
			new CustomAlertDialog(XinHuoQi_YuYueOutToActivity.this, "确定", "您本月赎回次数已达上限")
					.show();
		} else {

			// Thousands separators are removed, so "1,000" is sent as "1000". An empty field sends
			// nothing and shows no loading dialog.
			String amount = moneyEdit.getText().toString().replace(",", "");

			if (!amount.equals("")) {
				showLoading();
				RequestParams params = new RequestParams();
				params.put("amount", amount);
				getDataFromWeb(params, XinHuoQi_YuYueOutToActivity.typeAfterTomorrow,
						payPlanCmd, redeemAfterTomorrowCmd, true);
			}
		}
	}

	// 获取数据
	@Override
	public void SetDataForBack(String back, String RequestTag) {
		super.SetDataForBack(back, RequestTag);

		hideLoading();

		switch (RequestTag) {
		case typeRedeem:
			Gson gson = new Gson();
			try {

				PayPlanRedeemEntity entity = gson.fromJson(back,
						PayPlanRedeemEntity.class);

				// A reply without data changes nothing, leaving the previous figures and the
				// hidden bottom layout in place.
				if (entity != null && entity.getData() != null) {
					// 可预约提取的金额
					availableRedeemAmount = entity.getData()
							.getAvailableRedomAmount();

					// 星活期已买入的额度
					buyedPayPlanAmount = entity.getData()
							.getBuyedPayPlanAmount();
					// 后天剩余的可预约赎回金额
					dayAfterTomorrowLeftAmount = entity.getData()
							.getThedayafterTomorrowLeftRedomAmount();
					// 用户当前可赎回额度
					userCanRedeemAmount = entity.getData()
							.getUserNowCanRedomAmount();
					// 用户本月剩余赎回次数
					userLeftRedeemCount = entity.getData()
							.getUserNowLeftRedomCount();

					// 金额展示
					redeemableAmountView
							.setText(formatCurrency(
									buyedPayPlanAmount));
					platformRemainingView
							.setText(formatCurrency(dayAfterTomorrowLeftAmount));

					// 可预约金额大于后天平台剩余额度时，提示后天平台剩余额度
					if (availableRedeemAmount > dayAfterTomorrowLeftAmount
							&& dayAfterTomorrowLeftAmount > 0) {
						String hintText = "您当前可预约赎回金额为："
								+ formatCurrency(dayAfterTomorrowLeftAmount);
						hintView.setText(Html.fromHtml(hintText));
					} else {
						String hintText = "您当前可预约赎回金额为："
								+ formatCurrency(availableRedeemAmount);
						hintView.setText(Html.fromHtml(hintText));
					}

					/**
					 * 可预约赎回金额为0时隐藏底部布局
					 */
					if (availableRedeemAmount == 0) {
						bottomLayout.setVisibility(View.GONE);
					} else {
						bottomLayout.setVisibility(View.VISIBLE);
					}

					/**
					 * 输入监听
					 */
					initAmountInput();
				}
			} catch (JsonSyntaxException e1) {
				e1.printStackTrace();
			}
			break;

		case typeAfterTomorrow:
			Gson gson2 = new Gson();
			try {
				BaseJsonEntity entity2 = gson2.fromJson(back,
						BaseJsonEntity.class);

				if (entity2 != null) {

					// Only a zero errorNo reloads the info and relabels the button. The reload
					// skips showLoading, so no dialog is shown while it runs.
					if (entity2.getErrorNo() == 0) {
						// 重新加载一遍页面
						getDataFromWeb(null, XinHuoQi_YuYueOutToActivity.typeRedeem,
								payPlanCmd, userRedeemInfoCmd, true);
						rollOutButton
								.setBackgroundResource(R.drawable.shapedenglu_grey2);
						rollOutButton.setClickable(false);
						rollOutButton.setText("预约成功");
					}
					// These steps run whatever errorNo is: the input is cleared, the server
					// message is shown and the button is greyed out and made unclickable.
					moneyEdit.setText("");
					new CustomAlertDialog(XinHuoQi_YuYueOutToActivity.this, "确定",
							entity2.getMessage()).show();
					rollOutButton
							.setBackgroundResource(R.drawable.shapedenglu_grey2);
					rollOutButton.setClickable(false);
				}
			} catch (JsonSyntaxException e) {
				e.printStackTrace();
			}
			break;
		default:
			break;
		}

	}

	// 获取数据请求错误
	@Override
	public void SetErrorBack(String error) {
		super.SetErrorBack(error);
		hideLoading();

		new ExclamationToast(XinHuoQi_YuYueOutToActivity.this, Gravity.BOTTOM, false,
				"网络不给力").showShort();

	}

	private void showLoading() {
		if (loadingDialog == null) {
			loadingDialog = LoadingDialog.createDialog(this);
		}

		loadingDialog.show();
	}

	private void hideLoading() {
		if (loadingDialog != null) {
			loadingDialog.dismiss();
			// Nulling the reference makes the next showLoading create a fresh dialog instead of
			// reusing a dismissed one.
			loadingDialog = null;
		}
	}

	/**
	 * These static accessors take the instance explicitly and expose private state without making
	 * it public.
	 */
	public static String getAmountHint(XinHuoQi_YuYueOutToActivity instance) {
		return instance.amountHint;
	}

	public static TextView getHintView(XinHuoQi_YuYueOutToActivity instance) {
		return instance.hintView;
	}

	public static void setSavedAmount(XinHuoQi_YuYueOutToActivity instance,
			double amount) {
		instance.savedAmount = amount;
	}

	public static double getSavedAmount(XinHuoQi_YuYueOutToActivity instance) {
		return instance.savedAmount;
	}

	private void initAmountInput() {
		SpannableString ss = new SpannableString(amountHint);// 定义hint的值
		AbsoluteSizeSpan ass = new AbsoluteSizeSpan(15, true);// 设置字体大小
																// true表示单位是sp
		ss.setSpan(ass, 0, ss.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		moneyEdit.setHint(new SpannedString(ss));
		// The watcher receives this activity and can reach its fields only through the static
		// accessors.
		moneyEdit.addTextChangedListener(new AmountTextWatcher(this));
	}

	public static EditText getMoneyEdit(
			XinHuoQi_YuYueOutToActivity instance) {
		return instance.moneyEdit;
	}

	public static double getAvailableRedeemAmount(
			XinHuoQi_YuYueOutToActivity instance) {
		return instance.availableRedeemAmount;
	}

	public static double getYearInterestRate(XinHuoQi_YuYueOutToActivity instance) {
		return instance.yearInterestRate;
	}

	public static double getDayAfterTomorrowLeftAmount(
			XinHuoQi_YuYueOutToActivity instance) {
		return instance.dayAfterTomorrowLeftAmount;
	}

	public static TextView getIntroView(
			XinHuoQi_YuYueOutToActivity instance) {
		return instance.introView;
	}

	public static Button getRollOutButton(
			XinHuoQi_YuYueOutToActivity instance) {
		return instance.rollOutButton;
	}

	/**
	 * Filled in onCreate from the "yearInterestrate" intent extra, which defaults to 0.0 when
	 * absent.
	 */
	private double yearInterestRate;

	public static void setEstimatedLoss(XinHuoQi_YuYueOutToActivity instance,
			double loss) {
		instance.estimatedLoss = loss;
	}

	public static double getEstimatedLoss(
			XinHuoQi_YuYueOutToActivity instance) {
		return instance.estimatedLoss;
	}
}
