/*
 * Drives the screen for moving money into the PayPlan product. On creation it requests the user's
 * plan info. That response stores the amounts, fills the labels and chains a request for the
 * seconds left until opening. The time response then picks one of three layouts: a countdown, the
 * amount input, or a closing message. Confirming posts the entered amount, then asks for the info
 * and time again. A single progress dialog is shown before requests and closed on every response
 * or error. Static getters that take the activity expose its private views and values to other
 * classes.
 */
package com.daldevan.anxindainew.ui;

import android.os.Bundle;
import android.os.Handler;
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
import com.loopj.android.http.RequestParams;

import java.util.Timer;
import java.util.TimerTask;

import unnamed.AgreementClickListener;
import unnamed.CountdownHandler2;
import unnamed.CountdownTask5;
import unnamed.CustomAlertDialog;
import unnamed.ExclamationToast;
import unnamed.LoadingDialog;
import unnamed.RechargeClickListener;
import unnamed.TransferAmountWatcher;

public class XinHuoQi_InToActivity extends BaseOnClickFragmentActivity {
	/**
	 * Type tags passed to getDataFromWeb and matched again in SetDataForBack to tell the three
	 * responses apart.
	 */
	public static final String timeRequestType = "TYPE_TIME";
	public static final String intoRequestType = "TYPE_INTO";
	public static final String infoRequestType = "TYPE_INFO";

	/**
	 * Module and method names passed to getDataFromWeb; the module and info names are also
	 * readable outside through getApiModule and getInfoApi.
	 */
	private String apiModule = "PayPlan";
	private String leftSecondApi = "GetLeftSecond";
	private String buyApi = "BuyPayPlan";
	private String infoApi = "GetUserPayPlanInfo";
	public String pendingMessage = "";
	/**
	 * Hint text for the amount field, applied as a sized span in setupMoneyInput.
	 */
	private String minMultipleHint = "请输入100的整数倍";

	private RelativeLayout layoutOne; // 第一个布局，距离开始时间...
	private RelativeLayout layoutTwo; // 第二个布局，转入金额输入布局
	private RelativeLayout layoutThree; // 第三个布局，各种距离开满...的提示
	private TextView timeView; // 倒计时-时间显示
	private TextView dailyRemainView; // 每日剩余度
	private TextView introView;// 转入页面的介绍
	private Timer countdownTimer;
	private TimerTask countdownTask;
	/**
	 * Seconds until opening, set by startCountdown from the time response and also read and
	 * written through the static accessors.
	 */
	private int remainingSeconds;

	private TextView moneyHintView; // 最下方的提示，如今天开放金额已满
	private TextView firstProfitTimeView; // 首次开始计算收益时间
	private TextView availableView; // 可投金额
	private EditText moneyInput; // 输入金额编辑框
	private TextView dailyIncomeView; // 每日获益
	private Button intoButton;

	/**
	 * Filled only from the info response; todayLeftAmount later decides whether a zero countdown
	 * shows the input or the "full" message.
	 */
	private double availableAmount;
	private double yearRate;
	private double todayLeftAmount;
	/**
	 * Created lazily by showProgress and set back to null by hideProgress, so each show after a
	 * hide builds a fresh dialog.
	 */
	private LoadingDialog progressDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_activity_xinhuoqi_into);
		showBackButton();
		initViews();
		showProgress();
		// Only the info request is made here; the time request is chained from its response, so
		// todayLeftAmount is stored before a layout is chosen.
		getDataFromWeb(null, XinHuoQi_InToActivity.infoRequestType,
				apiModule, infoApi, true);
	}

	private void initViews() {
		intoButton = (Button) findViewById(R.id.btn_into);
		layoutOne = (RelativeLayout) findViewById(R.id.RelativeLayout_one);
		layoutTwo = (RelativeLayout) findViewById(R.id.RelativeLayout_two);
		layoutThree = (RelativeLayout) findViewById(R.id.RelativeLayout_three);
		timeView = (TextView) findViewById(R.id.textview_time);
		dailyRemainView = (TextView) findViewById(R.id.textview_jinrishengyuedu);
		introView = (TextView) findViewById(R.id.textView_jieshao);
		moneyHintView = (TextView) findViewById(R.id.textview_money_hint);
		firstProfitTimeView = (TextView) findViewById(R.id.textView_shoubidaozhang);
		availableView = (TextView) findViewById(R.id.textview_ketoujine);
		dailyIncomeView = (TextView) findViewById(R.id.textView_meirishouyi);

		TextView anxinxieyi_text = (TextView) findViewById(R.id.anxinxieyi_text);
		availableView.setText(this.formatCurrency(Double
				.valueOf(availableAmount)));// 默认为0.00
		moneyInput = (EditText) findViewById(R.id.edittext_money);
		dailyIncomeView.setText(this.formatCurrency(Double.valueOf(0))); // 默认为0.00

		RelativeLayout view = (RelativeLayout) findViewById(R.id.shezhi);
		anxinxieyi_text.setOnClickListener(new AgreementClickListener(this));
		view.setOnClickListener(new RechargeClickListener(this));
		timeView.setText("00时00分00秒");// 默认值
	}

	public static String getApiModule(XinHuoQi_InToActivity payPlanWithInActivity) {
		return payPlanWithInActivity.apiModule;
	}

	public static String getInfoApi(XinHuoQi_InToActivity payPlanWithInActivity) {
		return payPlanWithInActivity.infoApi;
	}

	/**
	 * 获得倒计时任务timerTask
	 * 
	 * @return TimerTask
	 */
	public static TimerTask getCountdownTask(XinHuoQi_InToActivity payPlanWithInActivity) {
		return payPlanWithInActivity.countdownTask;
	}

	/**
	 * 设置剩余秒数
	 * 
	 * @param seconds
	 *            剩余秒数
	 */
	public static void setRemainingSeconds(XinHuoQi_InToActivity payPlanWithInActivity, int seconds) {
		payPlanWithInActivity.remainingSeconds = seconds;
	}

	/**
	 * 获得剩余秒数
	 * 
	 * @return int
	 */
	public static int getRemainingSeconds(XinHuoQi_InToActivity payPlanWithInActivity) {
		return payPlanWithInActivity.remainingSeconds;
	}

	/**
	 * 静态方法，获得输入框对象
	 * 
	 * @return EditText
	 */
	public static EditText getMoneyInput(XinHuoQi_InToActivity payPlanWithInActivity) {
		return payPlanWithInActivity.moneyInput;
	}

	/**
	 * 静态方法，获取可转入金额
	 * 
	 * @param payPlanWithInActivity
	 *            传入当前页面对象
	 * @return double
	 */
	public static double getAvailableAmount(XinHuoQi_InToActivity payPlanWithInActivity) {
		return payPlanWithInActivity.availableAmount;
	}

	/**
	 * 静态方法，获取年利率
	 * 
	 * @param payPlanWithInActivity
	 *            传入当前页面对象
	 * @return double
	 */
	public static double getYearRate(XinHuoQi_InToActivity payPlanWithInActivity) {
		return payPlanWithInActivity.yearRate;
	}

	/**
	 * 处于转入页时，点击[确认转入]按钮事件
	 * 
	 * @param view
	 *            被点击的按钮
	 */
	public void OnClickOfConfirmInTo(View view) {
		// Thousands separators are stripped before sending, e.g. "1,000" becomes "1000"; an empty
		// field sends nothing and shows no dialog.
		String amount = moneyInput.getText().toString().replace(",", "");
		if (!amount.equals("")) {
			showProgress();
			RequestParams params = new RequestParams();
			params.put("amount", amount);
			getDataFromWeb(params, intoRequestType, apiModule, buyApi, true);
		}
	}

	public static Button getIntoButton(XinHuoQi_InToActivity payPlanWithInActivity) {
		return payPlanWithInActivity.intoButton;
	}

	public static String getMinMultipleHint(XinHuoQi_InToActivity payPlanWithInActivity) {
		return payPlanWithInActivity.minMultipleHint;
	}

	/**
	 * Created during field initialisation with this activity, before onCreate has run.
	 */
	public Handler handler = new CountdownHandler2(this);

	public static TextView getDailyIncomeView(XinHuoQi_InToActivity payPlanWithInActivity) {
		return payPlanWithInActivity.dailyIncomeView;
	}

	public static TextView getTimeView(XinHuoQi_InToActivity payPlanWithInActivity) {
		return payPlanWithInActivity.timeView;
	}

	/**
	 * The user's current maximum buy amount from the info response, also shown in introView.
	 */
	private double userCanBuyAmount;

	public static TextView getIntroView(
			XinHuoQi_InToActivity payPlanWithInActivity) {
		return payPlanWithInActivity.introView;
	}

	public static double getUserCanBuyAmount(
			XinHuoQi_InToActivity payPlanWithInActivity) {
		return payPlanWithInActivity.userCanBuyAmount;
	}

	/**
	 * 计时开始
	 */
	private void startCountdown(String result) {
		try {
			// A new Timer is made on each call; java.util.Timer runs the task on its own
			// background thread, not the UI thread.
			countdownTimer = new Timer();
			// A value outside int range, e.g. "3000000000", makes parseInt throw; the catch below
			// then leaves the timer created with nothing scheduled.
			remainingSeconds = Integer.parseInt(result);// 从服务器获得剩余秒数
			countdownTask = new CountdownTask5(this);
			countdownTimer.schedule(countdownTask, 0, 1000); // 运算要显示的值，每隔1s进行1次
		} catch (NumberFormatException ex) {
			ex.printStackTrace();
		}
	}

	@Override
	public void SetDataForBack(String result, String type) {
		super.SetDataForBack(result, type);
		hideProgress(); // 关闭等待框
		switch (type) {
		case infoRequestType: // 请求年化利率数据
			Gson gson2 = new Gson();
			try {
				PayPlanEntity payPlanEntity = gson2.fromJson(result,
						PayPlanEntity.class); // 根据result字符串解析生成一个实体类
				// A null body or missing data leaves all fields and views unchanged and skips the
				// chained time request.
				if (payPlanEntity != null && payPlanEntity.getData() != null) {
					availableAmount = payPlanEntity.getData()
							.getAvailableAmount(); // 获取待转入的总数量
					yearRate = payPlanEntity.getData().getYearInterestrate(); // 获取年利率
					todayLeftAmount = payPlanEntity.getData()
							.getTodayLeftAmount(); // 获取今日待转金额
					userCanBuyAmount = payPlanEntity.getData()
							.getUserNowCanBuyAmount(); // 用户当前可转入最大额
					availableView.setText(this.formatCurrency(Double
							.valueOf(availableAmount)));
					dailyRemainView.setText(this.formatCurrency(Double
							.valueOf(todayLeftAmount)));
					String firstProfitTime = payPlanEntity.getData()
							.getFirstGetProfitTime();
					firstProfitTimeView.setText(firstProfitTime); // 首次获收益的时间

					String maxAmountHtml = "您当前可转入最大额：" + formatCurrency(payPlanEntity
							.getData().getUserNowCanBuyAmount());
					introView.setText(Html.fromHtml(maxAmountHtml)); // 显示用户当前可转入最大额
					// Chained time request; its response chooses the layout using the amounts
					// stored just above.
					getDataFromWeb(null, XinHuoQi_InToActivity.timeRequestType,
							apiModule, leftSecondApi, false);
				}
			} catch (JsonSyntaxException e) {
				e.printStackTrace();
			}
			break;
		case timeRequestType: // 请求倒计时
			Gson gson3 = new Gson();
			try {
				BaseJsonEntity baseJsonEntity = gson3.fromJson(result,
						BaseJsonEntity.class);
				if (baseJsonEntity != null) {
					// The message field carries the seconds left; non-numeric text throws
					// NumberFormatException, caught below with no layout change.
					long LeftSecond = Long.parseLong(baseJsonEntity
							.getMessage());
					// Zero means open now: e.g. message "0" with todayLeftAmount 0 shows
					// layoutThree with the "full" text, and any other amount shows the input
					// layout.
					if (LeftSecond == 0) {
						layoutOne.setVisibility(View.GONE);
						if (todayLeftAmount == 0) {
							layoutThree.setVisibility(View.VISIBLE);
							layoutTwo.setVisibility(View.GONE);
							moneyHintView.setText("今日开放额度已满！");
						} else {
							layoutThree.setVisibility(View.GONE);
							layoutTwo.setVisibility(View.VISIBLE);
							setupMoneyInput();
						}
					} else if (LeftSecond > 0) {
						layoutOne.setVisibility(View.VISIBLE);
						layoutTwo.setVisibility(View.GONE);
						layoutThree.setVisibility(View.GONE);
						startCountdown(baseJsonEntity.getMessage());
					} else if (LeftSecond < 0) {
						layoutOne.setVisibility(View.GONE);
						layoutTwo.setVisibility(View.GONE);
						layoutThree.setVisibility(View.VISIBLE);
						moneyHintView.setText("今天开放加入已结束");
					}
				}
			} catch (JsonSyntaxException | NumberFormatException e) {
				e.printStackTrace();
			}
			break;
		case intoRequestType: // 转入申请
			Gson gson = new Gson();
			try {
				BaseJsonEntity baseJsonEntity = gson.fromJson(result,
						BaseJsonEntity.class);
				if (baseJsonEntity != null) {
					// On success the info request is repeated, and its response chains another
					// time request, so the time endpoint can be called twice.
					if (baseJsonEntity.getErrorNo() == 0) {
						// 请求成功，请求用户信息接口，更新用户信息
						getDataFromWeb(null,
								XinHuoQi_InToActivity.infoRequestType, apiModule,
								infoApi, true);
					}
					moneyInput.setText(""); // 清空输入框
					// The time request is sent whatever errorNo is, so the layout is refreshed
					// after both success and failure.
					getDataFromWeb(null, XinHuoQi_InToActivity.timeRequestType,
							apiModule, leftSecondApi, false);
					// The server's message is shown in the dialog for both success and failure.
					CustomAlertDialog alertDialog = new CustomAlertDialog(this,
							"确定", baseJsonEntity.getMessage());
					alertDialog.show();
				}
			} catch (JsonSyntaxException e) {
				e.printStackTrace();
			}

			break;
		}
	}

	private void showProgress() {
		if (null == progressDialog) {
			progressDialog = LoadingDialog.createDialog(this);
		}
		progressDialog.show();
	}

	private void hideProgress() {
		if (null != progressDialog) {
			progressDialog.dismiss();
			progressDialog = null;
		}
	}

	@Override
	public void SetErrorBack(String type) {
		super.SetErrorBack(type);
		hideProgress(); // 关闭等待框
		new ExclamationToast(XinHuoQi_InToActivity.this, 80, false, "网络不给力")
				.showShort();
	}

	/**
	 * Sets the hint at 15dp (AbsoluteSizeSpan with dip true) over its full length and attaches a
	 * TransferAmountWatcher; called from the time branch whenever a zero countdown finds quota
	 * left.
	 */
	private void setupMoneyInput() {
		SpannableString hint = new SpannableString(minMultipleHint);
		AbsoluteSizeSpan sizeSpan = new AbsoluteSizeSpan(15, true);
		hint.setSpan(sizeSpan, 0, hint.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		// SpannedString makes an immutable copy of the spanned hint for the EditText.
		moneyInput.setHint(new SpannedString(hint));
		moneyInput.addTextChangedListener(new TransferAmountWatcher(this));
	}
}
