/*
 * Drives the screen for moving money out of the PayPlan product. onCreate sends an info request
 * and a redeem-info request together. Both responses write todayLeftRedomAmount,
 * buyedPayPlanAmount and userLeftRedomCount, so the one that arrives later sets them. The info
 * response fills the amounts, toggles the bottom layout and sets up the input. The redeem response
 * compares today's, tomorrow's and the next day's redeem quotas to pick a dialog. Confirming posts
 * the amount, and a successful reply asks for the info again.
 */
package com.daldevan.anxindainew.ui;

import android.os.Bundle;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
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
import com.daldevan.anxindainew.entity.PayPlanEntity;
import com.daldevan.anxindainew.entity.PayPlanRedeemEntity;
import com.loopj.android.http.RequestParams;

import unnamed.CustomAlertDialog;
import unnamed.ExclamationToast;
import unnamed.LoadingDialog;
import unnamed.RolloutAmountWatcher;
import unnamed.ToAppointmentCallback;
import unnamed.ToHuoQiCallback;
import unnamed.ToYuYueOutCallback;
import unnamed.BackToHuoQiCallback;

public class XinHuoQi_RollOutActivity extends BaseOnClickFragmentActivity {
	/**
	 * Type tags given to getDataFromWeb and matched in SetDataForBack to tell the three responses
	 * apart.
	 */
	public static final String rolloutRequestType = "TYPE_ROLLOUT";
	public static final String infoRequestType = "TYPE_INFO";
	public static final String redeemRequestType = "TYPE_REDEEM";

	private String apiModule = "PayPlan";
	private String redomApi = "RedomPayPlan";
	private String infoApi = "GetUserPayPlanInfo";
	private String redomInfoApi = "GetUserRedomInfo";
	public String pendingMessage = "";
	/**
	 * Dialog texts chosen in the redeem branch: today full but tomorrow open, today and tomorrow
	 * full, and nothing left.
	 */
	private String confirmRedeemMessage = "今日赎回额度已满,您可预约明日转出,是否现在预约?";
	private String confirmPreorderMessage = "今日赎回额度和明日预约赎回额度均已满,您可以预约后天转出,是否现在预约?";
	private String noMoreTomorrowMessage = "当前可转出额度和可预约额度均已满,请您明天早点来哦!";
	private Button rolloutButton;
	private EditText moneyInput;
	private TextView transferableView;
	private TextView platformRemainView;
	private TextView hintView;// 转出页面的一些提示文字，帮助用户填写表单
	private TextView introView; // 每30天预计少赚提示
	private double availableRedomAmount; // 可赎回额度
	private double yearRate;
	private double todayLeftRedomAmount;
	/**
	 * Created lazily by showProgress and nulled by hideProgress, so one dialog instance exists at
	 * a time.
	 */
	private LoadingDialog progressDialog;
	private RelativeLayout bottomLayout; // 最下方的布局
	private double buyedPayPlanAmount;
	private double userCanRedomAmount;
	/**
	 * Stays 0.0 until a response sets it, so until then the confirm button only shows the limit
	 * toast.
	 */
	private double userLeftRedomCount; // 本月剩余转出次数
	private PayPlanRedeemEntity redeemEntity;
	private int isExistOrderToday;
	private int isExistOrder;
	private double tomorrowLeftRedomAmount;
	private double dayAfterTomorrowLeftAmount;
	private String minMultipleHint = "请输入100的整数倍";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_activity_xinhuoqi_rollout);
		initViews();
		showBackButton();
		// One dialog covers both requests below; whichever response or error comes first closes
		// it.
		showProgress();
		getDataFromWeb(null, infoRequestType, apiModule, infoApi, true);
		getDataFromWeb(null, redeemRequestType, apiModule, redomInfoApi, true);
	}

	private void initViews() {
		rolloutButton = (Button) findViewById(R.id.btn_rollout3);
		moneyInput = (EditText) findViewById(R.id.edittext_money);
		transferableView = (TextView) findViewById(R.id.textview_kezhuanchujine);
		platformRemainView = (TextView) findViewById(R.id.textview_pingtaishengyushuhui);
		hintView = (TextView) findViewById(R.id.textView_hint);
		introView = (TextView) findViewById(R.id.textView_jieshao);
		bottomLayout = (RelativeLayout) findViewById(R.id.relativelayout_bottom);
		// Hidden until the info response reports a non-zero availableRedomAmount.
		bottomLayout.setVisibility(View.GONE);
		introView.setText("每30天预计少赚：" + formatCurrency(Double.valueOf(0))); // 默认0.00
	}

	/**
	 * 点击[确认转出]按钮时事件
	 * <p>
	 * 本月剩余赎回次数为0时只提示，输入不为空时提交转出请求
	 * </p>
	 * 
	 * @param view
	 *            被点击的按钮
	 */
	public void OnClickOfConfirmRollOut(View view) {
		// True both when the month's count is used up and before any response has set the field;
		// either way nothing is sent.
		if (userLeftRedomCount == 0) {
			new ExclamationToast(this, 80, false, "本月您已达到赎回次数上限")
					.showShort();
		} else {
			// Commas are stripped, e.g. "2,500" becomes "2500"; empty input sends nothing and
			// shows no dialog.
			String amount = moneyInput.getText().toString().replace(",", "");
			if (!amount.equals("")) {
				showProgress();
				RequestParams params = new RequestParams();
				params.put("amount", amount);
				getDataFromWeb(params, rolloutRequestType, apiModule, redomApi,
						true);
			}
		}
	}

	public static String getMinMultipleHint(XinHuoQi_RollOutActivity payPlanWithOutActivity) {
		return payPlanWithOutActivity.minMultipleHint;
	}

	@Override
	public void SetDataForBack(String result, String type) {
		super.SetDataForBack(result, type);
		hideProgress(); // 关闭等待框
		switch (type) {
		case rolloutRequestType: // 转出请求
			Gson gson = new Gson();
			try {
				BaseJsonEntity baseJsonEntity = gson.fromJson(result,
						BaseJsonEntity.class);
				if (baseJsonEntity != null) {
					// Only success triggers a fresh info request; the input is cleared and the
					// server message shown for both outcomes.
					if (baseJsonEntity.getErrorNo() == 0) // 表示正确返回
					{
						// 请求成功，请求用户信息接口，更新用户信息
						getDataFromWeb(null, infoRequestType, apiModule,
								infoApi, true);
					}
					moneyInput.setText(""); // 清空输入框
					CustomAlertDialog alertDialog = new CustomAlertDialog(this,
							"确定", baseJsonEntity.getMessage());
					alertDialog.show();
				}
			} catch (JsonSyntaxException e) {
				e.printStackTrace();
			}
			break;
		case infoRequestType: // 请求用户信息
			Gson gson2 = new Gson();
			try {
				PayPlanEntity payPlanEntity = gson2.fromJson(result,
						PayPlanEntity.class);
				// A null body or missing data leaves every field and view as it was.
				if (payPlanEntity != null && payPlanEntity.getData() != null) {
					yearRate = payPlanEntity.getData().getYearInterestrate();
					todayLeftRedomAmount = payPlanEntity.getData()
							.getTodayLeftRedomAmount(); // 获取今日剩余赎回金额
					availableRedomAmount = payPlanEntity.getData()
							.getAvailableRedomAmount();
					buyedPayPlanAmount = payPlanEntity.getData()
							.getBuyedPayPlanAmount(); // 获取用户可转金额
					userCanRedomAmount = payPlanEntity.getData()
							.getUserNowCanRedomAmount(); // 获取用户当前可赎回金额
					userLeftRedomCount = payPlanEntity.getData()
							.getUserNowLeftRedomCount(); // 本月剩余赎回次数
					transferableView.setText(this
							.formatCurrency(buyedPayPlanAmount)); // 显示转出人的可转金额
					platformRemainView.setText(this
							.formatCurrency(todayLeftRedomAmount)); // 赎回池中的钱
					String redeemableHtml = "您当前可赎回金额为：" + formatCurrency(payPlanEntity
							.getData().getUserNowCanRedomAmount());
					hintView.setText(Html.fromHtml(redeemableHtml)); // 显示用户当前可赎回金额
					// Exactly 0.0 hides the bottom layout; any other value, negative included,
					// shows it.
					if (availableRedomAmount == 0) {
						bottomLayout.setVisibility(View.GONE);
					} else {
						bottomLayout.setVisibility(View.VISIBLE);
					}
					// Runs on every info response, including the one that follows a successful
					// rollout.
					setupMoneyInput();
				}
			} catch (JsonSyntaxException e) {
				e.printStackTrace();
			}
			break;
		case redeemRequestType: // 赎回信息请求
			Gson gson3 = new Gson();
			try {
				redeemEntity = gson3.fromJson(result,
						PayPlanRedeemEntity.class);
				// A missing body or data leaves earlier values in place and builds no dialog.
				if (redeemEntity == null || redeemEntity.getData() == null) break;
				todayLeftRedomAmount = redeemEntity.getData()
						.getTodayLeftRedomAmount();
				isExistOrderToday = redeemEntity.getData()
						.getIsExsitOrderToday();
				buyedPayPlanAmount = redeemEntity.getData()
						.getBuyedPayPlanAmount();
				isExistOrder = redeemEntity.getData().getIsExsitOrder();
				tomorrowLeftRedomAmount = redeemEntity.getData()
						.getTomorrowLeftRedomAmount();
				dayAfterTomorrowLeftAmount = redeemEntity.getData()
						.getThedayafterTomorrowLeftRedomAmount();
				userLeftRedomCount = redeemEntity.getData()
						.getUserNowLeftRedomCount(); // 本月剩余赎回次数

				// A dialog is built only when today's quota is zero or below. With today 0 and
				// tomorrow 500 it is the appointment offer. With today 0, tomorrow 0 and the day
				// after 200 it is the later-appointment offer. When all three are 0 it is the
				// plain notice.
				if (todayLeftRedomAmount <= 0) {
					if (tomorrowLeftRedomAmount > 0) {
						ToAppointmentCallback toYuYueCallBack = new ToAppointmentCallback(this);
						ToHuoQiCallback toFinanceCallBack = new ToHuoQiCallback(this);
						new CustomAlertDialog(this, toYuYueCallBack, toFinanceCallBack,
								"取消", "确定", confirmRedeemMessage)
								.setCancelable(false);
					} else {
						if (tomorrowLeftRedomAmount <= 0
								&& dayAfterTomorrowLeftAmount > 0) {
							ToYuYueOutCallback toYuYueOutCallBack = new ToYuYueOutCallback(this);
							BackToHuoQiCallback toFinanceCallBack = new BackToHuoQiCallback(this);
							new CustomAlertDialog(this, toYuYueOutCallBack,
									toFinanceCallBack, "取消", "确定",
									confirmPreorderMessage).setCancelable(false);
						} else {
							new CustomAlertDialog(this, "确定",
									noMoreTomorrowMessage).show();
						}
					}
				}

			} catch (JsonSyntaxException e) {
				e.printStackTrace();
			}
			break;
		}

	}

	@Override
	public void SetErrorBack(String type) {
		super.SetErrorBack(type);
		hideProgress(); // 关闭等待框
		new ExclamationToast(this, 80, false, "网络不给力").showShort();
	}

	/**
	 * 显示等待框
	 */
	private void showProgress() {
		if (null == progressDialog) {
			progressDialog = LoadingDialog.createDialog(this);
		}
		progressDialog.show();
	}

	/**
	 * 关闭等待框
	 */
	private void hideProgress() {
		if (null != progressDialog) {
			progressDialog.dismiss();
			progressDialog = null;
		}
	}

	public static TextView getIntroView(XinHuoQi_RollOutActivity payPlanWithOutActivity) {
		return payPlanWithOutActivity.introView;
	}

	public static Button getRolloutButton(XinHuoQi_RollOutActivity payPlanWithOutActivity) {
		return payPlanWithOutActivity.rolloutButton;
	}

	public static double getYearRate(XinHuoQi_RollOutActivity payPlanWithOutActivity) {
		return payPlanWithOutActivity.yearRate;
	}

	public static EditText getMoneyInput(XinHuoQi_RollOutActivity payPlanWithOutActivity) {
		return payPlanWithOutActivity.moneyInput;
	}

	public static TextView getHintView(XinHuoQi_RollOutActivity payPlanWithOutActivity) {
		return payPlanWithOutActivity.hintView;
	}

	public static double getUserCanRedomAmount(
			XinHuoQi_RollOutActivity payPlanWithOutActivity) {
		return payPlanWithOutActivity.userCanRedomAmount;
	}

	/**
	 * Sets the hint at 15dp (AbsoluteSizeSpan with dip true) over its full length and attaches a
	 * RolloutAmountWatcher to the amount field.
	 */
	private void setupMoneyInput() {
		SpannableString hint = new SpannableString(minMultipleHint);
		AbsoluteSizeSpan sizeSpan = new AbsoluteSizeSpan(15, true);
		hint.setSpan(sizeSpan, 0, hint.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		moneyInput.setHint(new SpannedString(hint));
		moneyInput.addTextChangedListener(new RolloutAmountWatcher(this));
	}

}
