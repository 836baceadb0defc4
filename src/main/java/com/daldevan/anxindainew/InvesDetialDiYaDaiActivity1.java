/*
 * Shows an investment screen for one loan and submits the user's chosen amount for it. Intent
 * extras and stored credentials fill the fields, and a default unit amount goes into the input
 * box. The server is then asked for projected profit and coupon counts. Every server reply returns
 * through SetDataForBack, keyed by a type string, which updates the profit, red-bag and
 * interest-coupon views or stores the user's deposit-account flags. OnClickDiYaDai checks phone
 * binding, deposit state, balance and amount limits, then either posts a signed invest request or
 * opens DepositActivity with a query URL. Static accessors let listener and watcher classes read
 * and change the activity's private fields.
 */
package com.daldevan.anxindainew;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Html;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.daldevan.anxindainew.entity.BaseJsonEntity;
import com.daldevan.anxindainew.entity.DepositEntity;
import com.daldevan.anxindainew.entity.GetInvestMoneyInfoEntity;
import com.daldevan.anxindainew.lianlian.Md5Algorithm;
import com.daldevan.anxindainew.ui.BaseOnClickFragmentActivity;
import com.loopj.android.http.RequestParams;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.Locale;

import unnamed.CustomAlertDialog;
import unnamed.DepositGuard;
import unnamed.EmptyLog;
import unnamed.AppPreferences;
import unnamed.InvestNoticeHelper;
import unnamed.LoadingDialog;
import unnamed.ExclamationToast;
import unnamed.EventTracker;
import unnamed.NoOpCancelCallback;
import unnamed.NoOpCancelCallbackAlt;
import unnamed.GoRechargeListener;
import unnamed.NoOpCancelCallbackSecond;
import unnamed.GoRealNameAuthListener;
import unnamed.NoOpCancelCallbackThird;
import unnamed.GoTopUpListener;
import unnamed.NoOpCancelCallbackFourth;
import unnamed.InvestThresholdHintClickListener;
import unnamed.RedBagClickListener2;
import unnamed.AddAmountClickListener;
import unnamed.SubtractAmountClickListener;
import unnamed.ActivityOneCountdownTimer;
import unnamed.AmountTextWatcher4;
import unnamed.FinishActivityCallback;
import unnamed.CouponClickListener;
import unnamed.PhoneBindCallback3;
import unnamed.StatisticsSender;

/**
 * Shared state: amount is the whole-yuan investment sent in every request, couponIds and
 * couponTicketId hold the chosen red-bag and interest-coupon ids, and isCunGuan and hasPayed come
 * from the deposit-status reply.
 */
public class InvesDetialDiYaDaiActivity1 extends BaseOnClickFragmentActivity {
	/**
	 * Method name for the deposit-status request, sent under the "UserCenter2016" service by
	 * requestDepositStatus.
	 */
	private String isDepositApi = "GetIsCunGuan";
	/**
	 * Holds "0" or "1" from the KEY_IS_DEPOSIT reply and stays null until that reply is parsed;
	 * dispatchInvest and the total-amount code call equals on it, so they depend on that reply
	 * having arrived.
	 */
	private String isCunGuan;
	private String hasPayed;
	private String mobile;
	private String borrowId;
	private String availableAmount;
	private String userId;
	private String userPwd;
	/**
	 * Set by initDefaultAmount and by the plus, minus and text-watcher classes through setAmount;
	 * both requests and the signature read it.
	 */
	private int amount;// 投入金额
	/**
	 * Recomputed on each confirm click as the integer part of the formatted remainingAmount;
	 * checkInvestLimits compares against it.
	 */
	private int remainingInt;// 信息获取的剩余可投金额
	/**
	 * Truncated integer of the "KeToujine" extra; the balance checks in OnClickDiYaDai compare
	 * amount with it.
	 */
	private int availableAmountInt;
	private String unitAmount;
	private String remainingAmount;// 剩余可投金额
	/**
	 * Raw copy of the remaining-amount extra, kept because showRemainingAmounts later replaces
	 * remainingAmount with a comma-formatted string.
	 */
	private String remainingBalance;// 剩余金额

	/**
	 * remainingBalance with "元" removed; it is parsed with Integer.parseInt, so it must be a plain
	 * integer string.
	 */
	private String balanceText;

	public String amountPattern = "###,###";

	private TextView tipView;

	/**
	 * Created lazily by obtainCountDownTimer and shared with the listener classes through
	 * getCountDownTimer.
	 */
	private CountDownTimer countDownTimer;

	private Context context;
	private AppPreferences preferences;
	private String addLoanApi = "AddLoan";
	private String moneyInfoApi = "GetInvestMoneyInfo";
	/**
	 * Each request type string comes back as dataType in SetDataForBack, which uses it to route
	 * the reply.
	 */
	private static final String TYPE_USER_BUY = "type_user_buy";
	private static final String KEY_IS_DEPOSIT = "isDeposit";
	/**
	 * Request codes matched in onActivityResult to tell the interest-coupon picker from the
	 * red-bag picker.
	 */
	private static final int REQUEST_HIKE_TICKET = 2008;
	private static final int REQUEST_RED_BAG = 2009;
	private static final String TYPE_USER_MONEY_INFO = "TYPE_USER_MONEYINFO";

	/**
	 * Reset to false on each confirm click and set to true once an invest reply has been parsed.
	 */
	private boolean investSucceeded = false;
	/**
	 * At most one dialog exists; dismissLoading nulls it, so the next showLoading builds a new one
	 * with its own message.
	 */
	private LoadingDialog loadingDialog = null;
	private Button okButton;// 确认投资
	private TextView remainingAmountView; //剩余申请借款金额
	private TextView unpaidAmountView; //可投金额
	private ImageView addImage;// 加--投入金额
	private ImageView minusImage;// 减--投入金额
	private TextView investProfitView; // 投资总收益
	private EditText amountEditText;//投入金额
	/**
	 * Interest-coupon id, sent only when amount is 10000 or more; set to null when a money-info
	 * reply arrives while amount is below 10000.
	 */
	private String couponTicketId = "";
	/**
	 * Comma-joined red-bag ids returned by the red-bag picker; cleared when the typed amount falls
	 * below redBagCondition or the "deleteRedBag" preference is set.
	 */
	private String couponIds = "";
	private RelativeLayout redBagLayout,jiaxiLayout;
	private String hikeTicketText = "";
	private String interestCouponText;
	private String redBagText;
	private TextView jiaxiNumView;
	private TextView jiaxiTypeView;
	private TextView jiaxiFrontView;
	private TextView redBagNumView;
	private TextView rewardProfitView; //奖励收益
	private TextView totalAmountView;//合计金额
	private TextView redBagTypeView;
	public static Activity currentActivity;
	/**
	 * Both counts start at 123456 until the first money-info reply overwrites them through
	 * setCouponCount and setInterestCouponCount.
	 */
	private int totalCouponCount = 123456;
	private int totalInterestCouponCount = 123456;
	private int couponCountData;
	private GetInvestMoneyInfoEntity moneyInfo;
	private int pendingCount;
	/**
	 * Minimum investment required by the chosen red bag, with 0 meaning none; SetDataForBack and
	 * checkInvestLimits reject amounts below it.
	 */
	private int redBagCondition = 0;
	/**
	 * Red-bag value returned by the picker; it is added to amount for the displayed total when the
	 * deposit account is not in use.
	 */
	private double redBagMoney;
	private double profitAmount;
	/**
	 * Unit amount without "元", with "0" replaced by "100"; checkInvestLimits parses it as the
	 * lower bound.
	 */
	private String minAmount;

	/**
	 * Lets onResume skip the money-info request on the first resume, because onCreate has just
	 * sent one.
	 */
	private boolean hasResumed = false;
	
	/**
	 * Coupon ids passed in the deposit URL: the interest-coupon id at 10000 or more, otherwise
	 * empty.
	 */
	private String couponIdsForDeposit = "";
	/**
	 * Rebuilt from each successful deposit-status reply.
	 */
	private DepositGuard depositHelper;
	private TextView remainAmountView;
	private TextView remainAmountDescView;
	private TextView investAmountView;
	private TextView profitView;
	private TextView rateView;
	private TextView htmlDescView;

	CustomAlertDialog.DismissCallback dialogListener = new NoOpCancelCallback(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_activity_invest_detail_new_diyadai);
		currentActivity = this;
		context = this;
		// Order matters: the views must be bound and the extras read before checkAmountInput and
		// showRemainingAmounts use them, and initDefaultAmount must set amount before
		// requestMoneyInfo sends it.
		initViews();
		readIntentExtras();
		checkAmountInput();
		showRemainingAmounts();
		initDefaultAmount();
		requestMoneyInfo();
	}

	/**
	 * Clamps the typed amount to the remaining balance. If the number exceeds balanceText, the
	 * plus icon is greyed and the field is rewritten with the balance formatted as "###,###". For
	 * example, balance "5000" and input "6,000" give "5,000". A toast is shown only when the
	 * balance is 100 or more. Non-numeric text, including an empty field, makes parseInt throw,
	 * and the catch leaves the views unchanged.
	 */
	private void checkAmountInput() {
		// 投资金额输入监听事件
		String txtCount = amountEditText.getText().toString().replace(",", "")
				.trim();// 投入的金额
		// Rebuilt on each call so the comparison always uses the current remainingBalance.
		balanceText = remainingBalance.replaceAll("元", "");
		DecimalFormat df = new DecimalFormat();
		String style = "###,###"; //分隔金额格式
		df.applyPattern(style);
		try {
			int count = Integer.parseInt(txtCount);
			availableAmountInt = (int) Double.parseDouble(availableAmount);
			if (!txtCount.equals("")) {
				if (count > availableAmountInt) {
					okButton.setText("确认投标");
					tipView.setVisibility(View.GONE);
				} else {
					okButton.setText("确认投标");
					tipView.setVisibility(View.GONE);
				}
				if (count > Integer.parseInt(balanceText)) {
					addImage.setImageResource(R.drawable.invest_jia_hui);
					// A balance below 100 is written into the field silently; larger balances also
					// produce the warning toast.
					if (Integer.parseInt(balanceText) < 100) {
						String amount =  df.format(Double.valueOf(balanceText));
						amountEditText.setText(amount);
						amountEditText.setSelection(amount.length());
					} else {
						new ExclamationToast(InvesDetialDiYaDaiActivity1.this,
								Gravity.BOTTOM, false, "投资金额不能大于剩余金额！").showShort();
						EmptyLog.logMessage("rongzijine" + balanceText);
						String amount =  df.format(Double.valueOf(balanceText));
						amountEditText.setText(amount);
						amountEditText.setSelection(amount.length());
					}
				}
			} else {
				minusImage
						.setImageResource(R.drawable.invest_jian_hui);
			}
		} catch (NumberFormatException e) {
			e.printStackTrace();
		}
	}
	
	
	/**
	 * Binds the views and attaches the red-bag, plus and minus click listeners. The
	 * interest-coupon row gets its listener only when a money-info reply arrives.
	 */
	private void initViews() {
		setTitleText("立即投资");
		showBackButton();
		hideMenu();
		remainingAmountView = (TextView) findViewById(R.id.diyadai_shengyujine_num); //剩余金额
		unpaidAmountView = (TextView) findViewById(R.id.textview_ketoujine_nums); //可投金额

		investProfitView = (TextView) findViewById(R.id.diya_touzishouyi_num); // 投资收益

		rewardProfitView = (TextView) findViewById(R.id.diya_jianglishouyi);// 奖励收益
		jiaxiFrontView = (TextView) findViewById(R.id.textview_jiaxi_front);
		jiaxiNumView = (TextView) findViewById(R.id.textview_jiaxi_num); //加息券
		jiaxiTypeView = (TextView) findViewById(R.id.jiaxi_type);
		redBagNumView = (TextView) findViewById(R.id.textview_redbag_num); //红包
		redBagTypeView = (TextView) findViewById(R.id.redbag_type);
		redBagLayout = (RelativeLayout) findViewById(R.id.relative_redbag);
		jiaxiLayout = (RelativeLayout) findViewById(R.id.relative_jiaxi);
		totalAmountView = (TextView) findViewById(R.id.textview_hejijine_num); //合计金额

		tipView = (TextView) findViewById(R.id.textview_tishi);
		okButton = (Button) findViewById(R.id.ok);
		amountEditText = (EditText) findViewById(R.id.edit_counts);
		addImage = (ImageView) findViewById(R.id.diyadai_jia);
		minusImage = (ImageView) findViewById(R.id.diyadai_jian);
		String txtCount = amountEditText.getText().toString().replace(",", "");
		EmptyLog.logMessage("txtCount----" + txtCount);
		// Shows whatever text the layout gives the input; initDefaultAmount later overwrites the
		// total with the default amount.
		totalAmountView.setText(txtCount + "元");
	        redBagLayout.setOnClickListener(new RedBagClickListener2(this));
			addImage.setOnClickListener(new AddAmountClickListener(this));
			minusImage.setOnClickListener(new SubtractAmountClickListener(this));
		
	}

	/**
	 * Returns the single timer for this activity, creating an ActivityOneCountdownTimer of 1000 ms
	 * total with 500 ms ticks on first use. Later calls reuse that instance.
	 */
	private CountDownTimer obtainCountDownTimer() {
		if (countDownTimer == null) {
			countDownTimer = new ActivityOneCountdownTimer(this, 1000, 500);
		}
		return countDownTimer;
	}

	/**
	 * Fills the input with the unit amount. For example, "500元" gives minAmount "500", amount 500
	 * and a total of "500元", while "0元" gives 100. The extra must be an integer once "元" is
	 * removed, because parseInt here has no catch.
	 */
	private void initDefaultAmount() {
		minAmount = unitAmount.replace("元", "");
		minAmount = minAmount.equals("0")?"100":minAmount;
		amount = Integer.parseInt(minAmount);
		amountEditText.setText(minAmount);
		amountEditText.setSelection(minAmount.length());
		totalAmountView.setText(minAmount + "元");
		// The watcher is attached after the initial setText, so filling the default does not
		// trigger it.
		amountEditText.addTextChangedListener(new AmountTextWatcher4(this));

	}

	// 获取签名
	private String getSign(String uid, String pwd, String maxloan, Integer money) {
		// Joins uid, pwd, borrowid, amount and a key in this fixed order and MD5-signs the result
		// with Md5Algorithm; changing any name or the order changes the signature.
		String signSource="uid=" + uid + "&pwd=" + pwd + "&borrowid=" + maxloan
				+ "&amount=" + money + "&key=" + "YOUR_SIGN_KEY";
		Md5Algorithm md5 = Md5Algorithm.getInstance();
		String sign = md5.sign(signSource);
		return sign;
	}

	/**
	 * Loads the stored user id and password from AppPreferences, then the loan id, investable
	 * amount, unit amount and remaining amount from the launching intent.
	 */
	private void readIntentExtras() {
		preferences=new AppPreferences(this);
		userId = preferences.getString("userid", "");
		userPwd = preferences.getString("userpwd", "");
		borrowId = getIntent().getStringExtra("Id");
		availableAmount = getIntent().getStringExtra("KeToujine"); // 可投（借款）金额
		unitAmount = getIntent().getStringExtra("Unitamount");
		EmptyLog.logMessage("mUnitamount--"+unitAmount);
		remainingAmount = getIntent().getStringExtra("Shenyujine"); // 剩余金额
		// Copied before showRemainingAmounts reformats remainingAmount, so balanceText can still
		// strip only "元" from the raw value.
		remainingBalance = remainingAmount;
	}

	/**
	 * Posts the signed investment to AddLoan under "Invest2016"; the reply returns as
	 * TYPE_USER_BUY and closes the loading dialog opened here.
	 */
	private void sendInvestRequest() {
		showLoading("投标中...");
		RequestParams params = new RequestParams();
		String sign = getSign(userId, userPwd, borrowId,
				Integer.valueOf(amount));
		params.put("borrowId", borrowId);
		params.put("amount", amount);
		// The interest coupon applies only at 10000 or more; for example, 9999 sends an empty
		// coupon id.
		if (amount >= 10000) {
			params.put("couponTicketId", couponTicketId);
		}else{
			params.put("couponTicketId", "");
		}
		params.put("couponIds", couponIds);
		params.put("sign", sign);
		getDataFromWeb(params, TYPE_USER_BUY, "Invest2016", addLoanApi, true);
	}

	/**
	 * Sends the same amount and coupon fields, without a signature, to GetInvestMoneyInfo. It runs
	 * on create, on each resume after the first, after each coupon or red-bag pick, and through
	 * refreshMoneyInfo.
	 */
	private void requestMoneyInfo() {
		RequestParams params = new RequestParams();
		params.put("borrowId", borrowId);
		params.put("amount", amount);
		if (amount >= 10000) {
			params.put("couponTicketId", couponTicketId);
		}else{
			params.put("couponTicketId", "");
		}
		params.put("couponIds", couponIds);
		getDataFromWeb(params, TYPE_USER_MONEY_INFO, "Invest2016",
				moneyInfoApi, true);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == RESULT_OK) {
			switch (requestCode) {// 根据请求码判断哪个Activity返回的数据

			case REQUEST_HIKE_TICKET:
				// 回调函数接参封装
				String hkticket_true = null;
				hkticket_true = data.getStringExtra("hike_ticke_true");
				couponTicketId = data.getStringExtra("hike_ticke_id");
				setJiaxiNum(hkticket_true);
				requestMoneyInfo();
				break;
			case REQUEST_RED_BAG:
				try{
					setRedBagNum(data.getStringExtra("redbag_dikou"));
					String str_num = redBagNumView.getText().toString();
					// 剩余多少金额，必需要投资否满足最小投资金额
					redBagCondition = (int) data.getDoubleExtra("redbag_condition",
							0);
					couponIds = data.getStringExtra("redbag_couponIds");
					EmptyLog.logMessage("test for diyatouzi --couponIds传值："+redBagCondition);
					redBagMoney = data.getDoubleExtra("redBagmoney",
							0);
					EmptyLog.logMessage("redBagmoney" + redBagMoney);
					// When a red bag is in use, the total is amount plus redBagMoney unless
					// isCunGuan is a non-"0" value. For example, 1000 and 20.0 give "1020.0元";
					// with the deposit account active the total stays "1000元".
					if (!str_num.equals("未使用") && !str_num.equals("")) {
						double loanMoney =  amount + redBagMoney;
						if (!isCunGuan.equals("")) {
							if (isCunGuan.equals("0")) {
								totalAmountView.setText(loanMoney + "元");
							} else {
								totalAmountView.setText(amount + "元");
							}
						} else {
							totalAmountView.setText(loanMoney + "元");
						}
						// Starts the shared countdown only when a red bag was actually applied.
						obtainCountDownTimer().start();
					}
					requestMoneyInfo();
				}catch(NumberFormatException e){
					e.printStackTrace();
				}
				break;
			default:
				break;
			}
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		if(hasResumed)
			requestMoneyInfo();
		hasResumed = true;
		EmptyLog.logMessage("test for diyatouzi:couponIds:" + couponIds + "-----couponTicketId:" +couponTicketId);
		// A one-shot flag in preferences: when set, the red-bag choice is cleared here and the
		// flag is written back to false so it acts once.
		boolean deleteRedBag = preferences.getBoolean("deleteRedBag", false);
		if(deleteRedBag){
			redBagCondition = 0;
			couponIds = "";
			setRedBagNum("");
			preferences.saveBoolean("deleteRedBag", false);
		}
		// Same total rule as after a red-bag pick: amount plus redBagMoney while a red bag is
		// shown, otherwise amount alone.
		String str_num = redBagNumView.getText().toString();
		if (!str_num.equals("未使用") && !str_num.equals("")) {
			EmptyLog.logMessage("loanMoney" + amount + "," + redBagMoney);
			try {
				double loanMoney =  amount + redBagMoney;
				if (!isCunGuan.equals("")) {
					if (isCunGuan.equals("0")) {
						totalAmountView.setText(loanMoney + "元");
					} else {
						totalAmountView.setText(amount + "元");
					}
				} else {
					totalAmountView.setText(loanMoney + "元");
				}
			} catch (NumberFormatException e) {
				e.printStackTrace();
			}
		}else{
			totalAmountView.setText(amount + "元");
		}
		EmptyLog.logMessage("onResume---loanMoney" + amount);
		//存管签到判断开通存管状态接口
		requestDepositStatus();
	}

	@Override
	public void SetDataForBack(String data, String dataType) {
		super.SetDataForBack(data, dataType);
		switch (dataType) {
		case TYPE_USER_MONEY_INFO:
			// 处理数据
			try {
				Gson gson = new Gson();
				moneyInfo = gson.fromJson(data,
						GetInvestMoneyInfoEntity.class);
				if (moneyInfo != null && moneyInfo.getData() != null
						&& !moneyInfo.getData().equals("")) {
					// The interest-coupon row becomes clickable only once coupon data exists.
					this.jiaxiLayout.setOnClickListener(new CouponClickListener(this));
					jiaxiNumView.setVisibility(View.VISIBLE);
					if (moneyInfo.getData().getCouponCount() > 0) {
						redBagNumView.setVisibility(View.VISIBLE);
					} else if (moneyInfo.getData().getCouponCount() == 0) {
						redBagNumView.setVisibility(View.GONE);
					}
					String str_jiaxi_num = jiaxiNumView.getText().toString();
					String str_redbag_num = redBagNumView.getText().toString();
					couponCountData = moneyInfo.getData().getCouponCount();
					EmptyLog.logMessage("total_Redbagnum--"+couponCountData);
					// The label "未使用" or an empty label means no interest coupon is chosen, so the
					// available count is shown; an empty label is also set to "未使用". Any other
					// label means a coupon is selected, so the change prompt is shown.
					if (str_jiaxi_num.equals("未使用")) {
						interestCouponText = "可用 <font color=\"#F2602D\">"
								+ moneyInfo.getData().getInterestCouponCount()
								+ "</font> 个";
					} else if (str_jiaxi_num.equals("")) {
						jiaxiNumView.setText(Html
								.fromHtml("<font color=\"#F2602D\">未使用</font>"));
						interestCouponText = "可用 <font color=\"#F2602D\">"
								+ moneyInfo.getData().getInterestCouponCount()
								+ "</font> 个";
					} else {
						interestCouponText = "更换加息券";
					}

					String str_couner = amountEditText.getText().toString()
							.replace(",", "").trim();// 投入的金额
					// The rest of the update needs a typed amount; an empty field leaves profit
					// and coupon texts as they were.
					if (!str_couner.equals("")) {
						int loanMoney = Integer.parseInt(str_couner);
						// A red bag whose minimum exceeds the typed amount is dropped. For
						// example, a minimum of 5000 and an input of 3000 clear the cached red-bag
						// JSON, the label, the minimum and the ids. Because the label was just
						// reset, the total falls back to amount.
						if (loanMoney < redBagCondition) {
							new ExclamationToast(InvesDetialDiYaDaiActivity1.this,
									Gravity.CENTER, true, "请重新选择红包！")
									.showShort();
							preferences.saveString("reb_bag_num_json", "");
							redBagNumView
									.setText(Html
											.fromHtml("<font color=\"#F2602D\">未使用</font>"));
							redBagText = "可用 <font color=\"#F2602D\">"
									+ moneyInfo.getData().getCouponCount()
									+ "</font> 个";
							redBagCondition = 0;
							couponIds = "";
							String str_num = redBagNumView.getText().toString().replaceAll(",", "");
							if (!str_num.equals("未使用") && !str_num.equals("")) {
								double loanMoney2 =  amount + redBagMoney;
								totalAmountView.setText(loanMoney2 + "元");
							} else {
								totalAmountView.setText(amount + "元");
							}
						}
						if (str_redbag_num.equals("未使用")) {
							redBagText = "可用 <font color=\"#F2602D\">"
									+ moneyInfo.getData().getCouponCount()
									+ "</font> 个";
						} else if (str_redbag_num.equals("")) {
							redBagNumView
									.setText(Html
											.fromHtml("<font color=\"#F2602D\">未使用</font>"));
							redBagText = "可用 <font color=\"#F2602D\">"
									+ moneyInfo.getData().getCouponCount()
									+ "</font> 个";
						} else {
							redBagText = "重新选择";
						}
						// Total profit is the base profit plus both bonus profits. It is shown
						// with two decimals, or as "0.0元" when the typed amount is not positive.
						double totalProfit = moneyInfo.getData().getProfit()

								+ moneyInfo.getData().getJiaxiProfit()
								+ moneyInfo.getData().getJiaxiquanProfit();
						//投资收益显示
						String rewardHtml = "(加息券:<font color=\"#F2602D\">"
								+ formatCurrency(moneyInfo.getData().getJiaxiquanProfit())
								+ "</font> ，投资奖励:<font color=\"#F2602D\">"
								+ formatCurrency(moneyInfo.getData().getJiaxiProfit())
								+ "</font>)";
						rewardProfitView.setText(Html.fromHtml(rewardHtml));
						double txtBenJinNum = Double.valueOf(totalProfit);
						if (loanMoney > 0) {
							investProfitView.setText(String.format("%.2f", txtBenJinNum)
									+ "元");
						} else {
							investProfitView.setText("0.0元");
						}
						jiaxiTypeView.setText(Html.fromHtml(interestCouponText));
						redBagTypeView.setText(Html.fromHtml(redBagText));
						// Below 10000 an interest coupon cannot apply, so its label, the stored
						// selection index and couponTicketId are reset.
						if (amount < 10000) {
							jiaxiNumView
							.setText(Html
									.fromHtml("<font color=\"#F2602D\">未使用</font>"));
							interestCouponText = "可用 <font color=\"#F2602D\">"
									+ moneyInfo.getData().getInterestCouponCount()
									+ "</font> 个";
							jiaxiTypeView.setText(Html.fromHtml(interestCouponText));
							preferences.saveInt("hiketick_select_num", 100000);
							couponTicketId = null;
						}
						setCouponCount(moneyInfo.getData().getCouponCount());
						setInterestCouponCount(moneyInfo.getData()
								.getInterestCouponCount());
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			// Closes the loading dialog whether or not parsing succeeded.
			dismissLoading();
			break;

		// An invest number of "0" shows a dialog whose confirm callback is FinishActivityCallback;
		// any other value goes to InvestNoticeHelper. Exceptions, such as a null parse result, are
		// swallowed.
		case TYPE_USER_BUY:
			dismissLoading();
			try {
				Gson gson = new Gson();
				BaseJsonEntity dataEntity = gson.fromJson(data,
						BaseJsonEntity.class);
				investSucceeded = true;
				if (!"0".equals(dataEntity.getInvestNo())) {
					new InvestNoticeHelper().showNotice(InvesDetialDiYaDaiActivity1.this,
							dataEntity.getInvestNo(), dataEntity.getMessage());
				} else
					if ("0".equals(dataEntity.getInvestNo())) {
						CustomAlertDialog.ConfirmCallback finishCallback = new FinishActivityCallback(this);
						CustomAlertDialog dialog = new CustomAlertDialog(this,
								"确定", dataEntity.getMessage(), finishCallback);
						dialog.show();
					}
				// On errorNo 0, reports a success to the "invest.aspx" tracking URL with
				// redBagCondition as the amount parameter, tagged with the user id.
				if (dataEntity.getErrorNo() == 0) {
					// 记录成功投资
					StatisticsSender sender = new StatisticsSender(this);
					String reqUrl = sender.buildTrackUrl("invest.aspx");
					StringBuilder url = new StringBuilder(String.valueOf(reqUrl));
					url.append("?amount=")
							.append(redBagCondition);
					sender.sendStatisticsWithUid(url.toString(), userId);//id投资者id
				}
			} catch (Exception e) {
			}
			break;

		// Ignores replies without data. Otherwise it stores the deposit flags and phone state that
		// OnClickDiYaDai branches on, and wraps the entity in a new DepositGuard.
		case KEY_IS_DEPOSIT: {
			// 接口返回了数据
			dismissLoading();
			DepositEntity entity = parseDeposit(data);
			// 判断用户是否开通存管
			if (entity == null || entity.getData() == null || entity.getData().equals("")){
				return;
			}
			isCunGuan = entity.getData().getIsCunGuan();
			hasPayed = entity.getData().getHasPayed();
			mobile = entity.getData().getMobile();
			depositHelper = new DepositGuard(this, entity);

		}
			break;

		default:
			break;
		}
	}

	/**
	 * Formats the remaining amount with "###,##0.00" and stores it back into remainingAmount; for
	 * example, "12345元" becomes "12,345.00". OnClickDiYaDai later relies on that decimal point. A
	 * remaining amount of zero or less is shown as "0.0元".
	 */
	private void showRemainingAmounts() {
		// 获取借款的金额
		DecimalFormat df = new DecimalFormat();
		String style = "###,##0.00";
		String str_sykto = remainingAmount.replaceAll("元", "").replaceAll(",",
				"");
		double sywto = Double.valueOf(str_sykto);
		df.applyPattern(style);
		remainingAmount = df.format(sywto);
		//转变数值型数字带逗号
		String dSywto = df.format(Double.valueOf(availableAmount));
		String remainingHtml = "<font color=\"#ffEA5358\">" + remainingAmount + "</font>"
				+ "元";
		if ((int) sywto > 0) {
			remainingAmountView.setText(Html.fromHtml(remainingHtml));
		} else {
			remainingAmountView.setText(Html
					.fromHtml("<font color=\"#ffEA5358\">0.0</font>" + "元"));
		}
		// 在投资界面的收入
		investProfitView.setText(profitAmount + "元");
		unpaidAmountView.setText(dSywto + "元");
		//投资收益
		investProfitView.setText("13" + ".0"+"元");

	}

	/**
	 * 立即投资点击事件
	 * 
	 * @param v
	 */
	public void OnClickDiYaDai(View v) {
		// Proceeds only when the remaining balance parses to a positive integer; the tracking
		// event below is sent either way.
		if (Integer.parseInt(balanceText) > 0 && !remainingBalance.equals("")) {
			//隐藏软键盘
			InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);  
			imm.hideSoftInputFromWindow(InvesDetialDiYaDaiActivity1.this.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
			investSucceeded = false;
			String txtStr = amountEditText.getText().toString();//str_amout
			String amountText = txtStr.replace(",", "");
			String str_sykto = remainingAmount.replaceAll(",", "").replaceAll(
					"元", "");
			// Takes the digits before the decimal point that showRemainingAmounts added; for
			// example, "12,345.00" becomes "12345.00" and then 12345.
			remainingInt = Integer.parseInt(str_sykto.substring(0,
					str_sykto.indexOf(".")));//余额
			availableAmountInt = (int) Double.parseDouble(availableAmount);//可投金额
			if (!amountText.equals("")) {
				EmptyLog.logMessage("loanMoney---" + amount + "ketoujine--"
						+ availableAmountInt);
				// Checks run in order: an unbound phone ("0") is handled first, then an active
				// deposit account ("1") with a balance check, then an inactive one ("0") by its
				// bank-card state.
				if ("0".equals(mobile)) {
					CustomAlertDialog.ConfirmCallback back = new PhoneBindCallback3(
							this);
					CustomAlertDialog.DismissCallback cancel = new NoOpCancelCallbackAlt(this);
					CustomAlertDialog phoneDialog = new CustomAlertDialog(this,
							back, cancel, "否", "是",
							"手机未认证，是否认证？");
					phoneDialog.show(false);
				} else if ("1".equals(isCunGuan)) {
					// --已开通存管
						if (amount > availableAmountInt) {
							CustomAlertDialog.ConfirmCallback back = new GoRechargeListener(
									this);
							CustomAlertDialog.DismissCallback cancel = new NoOpCancelCallbackSecond(
									this);
							CustomAlertDialog rechargeDialog = new CustomAlertDialog(this,
									back, cancel, "否", "是", "您的账户余额不足，请先去充值。");
							rechargeDialog.show();
						} else {
							checkInvestLimits();
						}
				} else if ("0".equals(isCunGuan)) {
					// 判断用户存管绑卡情况
					if (!hasPayed.equals("") && hasPayed.equals("0")) {
						CustomAlertDialog.ConfirmCallback back = new GoRealNameAuthListener(
								this);
						CustomAlertDialog.DismissCallback cancel = new NoOpCancelCallbackThird(
								this);
						CustomAlertDialog depositDialog = new CustomAlertDialog(this,
								back, cancel, "否", "是", "未开通存管，是否开通存管？");
						depositDialog.show(false);

					} else if (hasPayed.equals("1")) {
						// 用户已开通存管
						if (amount > availableAmountInt) {
							CustomAlertDialog.ConfirmCallback back = new GoTopUpListener(
									InvesDetialDiYaDaiActivity1.this);
							CustomAlertDialog.DismissCallback cancel = new NoOpCancelCallbackFourth(
									InvesDetialDiYaDaiActivity1.this);
							CustomAlertDialog rechargeDialog = new CustomAlertDialog(
									InvesDetialDiYaDaiActivity1.this, back,
									cancel, "否", "是", "您的账户余额不足，请先去充值。");
							rechargeDialog.show();
						}
						else {
							checkInvestLimits();
						}
					}
				}
			} else {
				new ExclamationToast(InvesDetialDiYaDaiActivity1.this,
						Gravity.CENTER, true, "输入金额不能为空！").showShort();
			}
		}
		// 统计埋点
		EventTracker.trackEvent(context, "immediately_invest_button");
	}

	// 检查投资限制
	private void checkInvestLimits() {
		if (amount < Integer.parseInt(minAmount)) {
			if (remainingInt > Integer.parseInt(minAmount)) {
				new ExclamationToast(InvesDetialDiYaDaiActivity1.this,
						Gravity.CENTER, true, "投资金额不能小于"
						+ Integer.parseInt(minAmount) + "元！")
						.showShort();
			} else if (amount > remainingInt) {
				new ExclamationToast(InvesDetialDiYaDaiActivity1.this,
						Gravity.CENTER, true, "投资金额不能大于" + remainingInt + "元！")
						.showShort();
			} else if (amount < remainingInt) {
				new ExclamationToast(InvesDetialDiYaDaiActivity1.this,
						Gravity.CENTER, true, "投资金额不能小于"+ remainingInt + "元！")
						.showShort();
			} else {
				dispatchInvest();
			}
		} else {//投入金额大于最小金额的时候
			//投入金额大于剩余金额时
			if (amount > remainingInt) {
				new ExclamationToast(InvesDetialDiYaDaiActivity1.this,
						Gravity.CENTER, true, "投资金额不能大于" + remainingInt + "元！")
						.showShort();
			} else if (amount < redBagCondition) {
				new ExclamationToast(InvesDetialDiYaDaiActivity1.this,
						Gravity.CENTER, true, "请重新选择红包！").showShort();
			} else {
				dispatchInvest();
			}
		}
	}

	/**
	 * isCunGuan "0" sends the signed request directly; any other non-empty value opens the deposit
	 * page instead; an empty value does nothing.
	 */
	private void dispatchInvest() {
		if (!isCunGuan.equals("")) {
			if (isCunGuan.equals("0")) {
				sendInvestRequest();
			} 
			else {
				goToDeposit();
			}
		}
	}

	// 去存管
	private void goToDeposit() {
		if (amount >= 10000) {
			couponIdsForDeposit = couponTicketId;
		}else{
			couponIdsForDeposit = "";
		}
		String url = "https://m.lending.example/Api/FengFuTG/FengFuTG.aspx?pl=2"	+ "&cmd=ApplyLoan" + "&userId=" + userId 
				+ "&amount=" + amount + "&borrowId=" + borrowId+ "&redpacketids=" + couponIds + "&couponids=" + couponIdsForDeposit;
		Intent intent = new Intent(this, DepositActivity.class);
		intent.putExtra("depositUrl", url);
		intent.putExtra("activity_type", "applyloan_deposit");
		startActivity(intent);
		overridePendingTransition(R.layout.main_in, R.layout.main_out);// 左右滑动动画
	}

	@Override
	protected void onStop() {
		super.onStop();
	}

	@Override
	protected void onDestroy() {
		// 清空本地缓存的红包信息
		preferences.saveString("reb_bag_num_json", "");
		// 在活动结束时，初始化加息券序列号为100000
		preferences.saveInt("hiketick_select_num", 100000);
		super.onDestroy();
	}

	@Override
	public String formatCurrency(Double value) {
		String result = "";
		if (value != null) {
			BigDecimal decimal = new BigDecimal(value.doubleValue());
			result = NumberFormat.getCurrencyInstance(Locale.CHINA).format(
					decimal);
		}
		return result;
	}

	/**
	 * The message is set only when the dialog is created, so a call while one is already open
	 * keeps the earlier message.
	 */
	private void showLoading(String message) {
		if (loadingDialog == null) {
			loadingDialog = LoadingDialog.create(this);
			loadingDialog.setMessage(message);
		}
		loadingDialog.show();
	}

	/**
	 * Does nothing when no dialog is open, so replies that arrive without a pending dialog can
	 * still call it.
	 */
	private void dismissLoading() {
		if (loadingDialog != null) {
			loadingDialog.dismiss();
			loadingDialog = null;
		}
	}

	public void setCouponCount(int count) {
		totalCouponCount = count;
	}

	public void setInterestCouponCount(int count) {
		totalInterestCouponCount = count;
	}

	
	public void setRemainAmount(String amount) {
		remainAmountView.setText(formatCurrencyString(amount));
	}

	public void setRemainAmountDesc(String desc) {
		remainAmountDescView.setText(desc);
	}
	public void setInvestAmount(String amount) {
		investAmountView.setText(formatCurrencyString(amount));
	}

	public void setProfit(String profit) {
		profitView.setText(formatCurrencyString(profit));
	}

	public void setRate(String rate) {
		rateView.setText(formatCurrencyString(rate));
	}

	public void setHtmlDesc(String desc) {
		htmlDescView.setText(Html.fromHtml(desc));

	}

	public void setJiaxiVisible(boolean visbility) {
		if (visbility) {
			jiaxiLayout.setVisibility(View.VISIBLE);
		} else {
			jiaxiLayout.setVisibility(View.VISIBLE);
			jiaxiLayout.setOnClickListener(new InvestThresholdHintClickListener(this));
		}
	}

	/**
	 * The label text written here is what SetDataForBack compares with "未使用" to decide whether a
	 * coupon is selected.
	 */
	public void setJiaxiNum(String text) {
		jiaxiNumView.setText(text);
		jiaxiNumView.setTextColor(getResources().getColor(
				R.color.text_invest_orange));
	}

	/**
	 * Same contract as setJiaxiNum for the red-bag label, which onResume and onActivityResult also
	 * read to decide the total.
	 */
	public void setRedBagNum(String text) {
		redBagNumView.setText(text);
		redBagNumView.setTextColor(getResources().getColor(
				R.color.text_invest_orange));
	}

	public void setJiaxiType(String text) {
		jiaxiTypeView.setText(Html.fromHtml(text));
	}

	public void setRedBagType(String text) {
		redBagTypeView.setText(Html.fromHtml(text));
	}

	public String getJiaxiNumText() {
		return jiaxiNumView.getText().toString();
	}

	public String getRedBagNumText() {
		return redBagNumView.getText().toString();
	}

	// 开通存管接口
	public void requestDepositStatus() {
		showLoading("请稍后...");
		getDataFromWeb(null, KEY_IS_DEPOSIT, "UserCenter2016", isDepositApi,
				true);
	}

	// 解析存管接口数据
	public DepositEntity parseDeposit(String data) {
		Gson gson = new Gson();
		DepositEntity entity = gson.fromJson(data, DepositEntity.class);
		return entity;
	}
	
	/**
	 * The static bridges below take the activity instance and let the listener and watcher classes
	 * read or change its private state directly, without validation.
	 */
	public static String formatValue(InvesDetialDiYaDaiActivity1 instance, String strStyle, Object value) {
		return instance.formatNumber(strStyle, value);
	}

	public static AppPreferences getPreferences(InvesDetialDiYaDaiActivity1 instance) {
		return instance.preferences;
	}

	public static TextView getRedBagNumView(InvesDetialDiYaDaiActivity1 instance) {
		return instance.redBagNumView;
	}

	public static EditText getAmountEditText(InvesDetialDiYaDaiActivity1 instance) {
		return instance.amountEditText;
	}

	public static GetInvestMoneyInfoEntity getMoneyInfo(InvesDetialDiYaDaiActivity1 instance) {
		return instance.moneyInfo;
	}

	public static void setCouponIds(InvesDetialDiYaDaiActivity1 instance, String couponIds) {
		instance.couponIds = couponIds;
	}

	public static ImageView getAddImage(InvesDetialDiYaDaiActivity1 instance) {
		return instance.addImage;
	}

	public static ImageView getMinusImage(InvesDetialDiYaDaiActivity1 instance) {
		return instance.minusImage;
	}

	public static String getMinAmount(InvesDetialDiYaDaiActivity1 instance) {
		return instance.minAmount;
	}

	public static void setHikeTicketText(InvesDetialDiYaDaiActivity1 instance,
			String hkticket_true_new) {
		instance.hikeTicketText = hkticket_true_new;
	}

	public static String getHikeTicketText(InvesDetialDiYaDaiActivity1 instance) {
		return instance.hikeTicketText;
	}

	public static void setAmount(InvesDetialDiYaDaiActivity1 instance, int amount) {
		instance.amount = amount;
		
	}

	public static int getAmount(InvesDetialDiYaDaiActivity1 instance) {
		return instance.amount;
	}

	public static String getBorrowId(InvesDetialDiYaDaiActivity1 instance) {
		return instance.borrowId;
	}

	public static int getBaseCouponCount(InvesDetialDiYaDaiActivity1 instance) {
		return instance.totalCouponCount;
	}

	public static int getBaseInterestCount(InvesDetialDiYaDaiActivity1 instance) {
		return instance.totalInterestCouponCount;
	}

	public static void setRedBagCondition(InvesDetialDiYaDaiActivity1 instance,
			int num) {
		instance.redBagCondition = num;
	}

	public static int getRedBagCondition(InvesDetialDiYaDaiActivity1 instance) {
		return instance.redBagCondition;
	}

	public static String getRemainingAmount(InvesDetialDiYaDaiActivity1 instance) {
		return instance.remainingAmount;
	}

	public static TextView getTotalAmountView(InvesDetialDiYaDaiActivity1 instance) {
		return instance.totalAmountView;
	}

	public static void setRedBagText(InvesDetialDiYaDaiActivity1 instance,
			String text) {
		instance.redBagText = text;
	}

	public static double getRedBagMoney(InvesDetialDiYaDaiActivity1 instance) {
		return instance.redBagMoney;
	}

	public static String getBalanceText(InvesDetialDiYaDaiActivity1 instance) {
		return instance.balanceText;
	}

	public static Context getContext(InvesDetialDiYaDaiActivity1 instance) {
		return instance.context;

	}

	/**
	 * Goes through obtainCountDownTimer, so listeners share the activity's single lazily created
	 * timer.
	 */
	public static CountDownTimer getCountDownTimer(
			InvesDetialDiYaDaiActivity1 instance) {
		return instance.obtainCountDownTimer();
	}

	/**
	 * Lets the text watcher re-run the balance clamp after each edit.
	 */
	public static void refreshInvestAmount(
			InvesDetialDiYaDaiActivity1 instance) {
		instance.checkAmountInput();
	}

	/**
	 * Lets outside callers refresh profit and coupon data for the current amount and selections.
	 */
	public static void refreshMoneyInfo(InvesDetialDiYaDaiActivity1 instance) {
		instance.requestMoneyInfo();
	}

	public static String getIsCunGuan2(InvesDetialDiYaDaiActivity1 instance) {
		return instance.isCunGuan;	
	}

	public static String getHasPayed2(InvesDetialDiYaDaiActivity1 instance) {
		return instance.hasPayed;
	}
}
