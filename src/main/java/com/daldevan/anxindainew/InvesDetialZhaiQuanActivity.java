/*
 * Screen for buying part of a transferred debt. It reads the debt's figures from the launching
 * Intent, asks the server for the user's custodial-account status, and only once that reply
 * arrives fills the labels and the amount field and sends the money-info request. Typing and the
 * plus/minus images reach the private recalculation methods through the public static entry
 * points, which recompute the gain, fee share and amount payable. The confirm handler checks the
 * amount against balance, minimum unit and remaining debt, then opens DepositActivity. Every
 * server reply returns through SetDataForBack, keyed by request tag.
 */
package com.daldevan.anxindainew;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.daldevan.anxindainew.entity.BaseJsonEntity;
import com.daldevan.anxindainew.entity.DepositEntity;
import com.daldevan.anxindainew.ui.BaseOnClickFragmentActivity;
import com.loopj.android.http.RequestParams;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import unnamed.CustomAlertDialog;
import unnamed.ZhaiQuanEmptyCallback;
import unnamed.ZhaiQuanAddClickListener;
import unnamed.ZhaiQuanSubClickListener;
import unnamed.ZhaiQuanAmountWatcher;
import unnamed.ZhaiQuanFinishCallback;
import unnamed.ZhaiQuanRechargeCallback;
import unnamed.ZhaiQuanNoopCallback;
import unnamed.StatisticsSender;
import unnamed.EmptyLog;
import unnamed.AppPreferences;
import unnamed.InvestNoticeHelper;
import unnamed.LoadingDialog;
import unnamed.ExclamationToast;
import unnamed.EventTracker;

/**
 * 债权债权详情界面
 * 
 */
public class InvesDetialZhaiQuanActivity extends BaseOnClickFragmentActivity {
	/**
	 * Used both as the request tag and as a switch case label in SetDataForBack, which is why it
	 * must be a compile-time constant.
	 */
	private static final String isDeposit = "isDeposit";
	private String isCunGuanApi = "GetIsCunGuan";

	/**
	 * Request tag for the money-info call; its reply is matched in SetDataForBack but nothing is
	 * read from it.
	 */
	private static final String TYPE_USER_MONEYINFO = "TYPE_USER_MONEYINFO";

	private TextView textview_shengyujine;

	private TextView view_ketoujine;

	private TextView textvi_dianfulixi;
	private TextView text_zherangjin;
	private TextView txt_gongjijine_num;

	private EditText edit_Counts;

	private TextView textview_tishi;

	private Button ok_touzi;

	private ImageView zhaiquan_jian;

	private ImageView zhaiquan_jia;

	private LoadingDialog progressDialog = null;

	/**
	 * Investable balance as passed in the Intent; parsed with Double and truncated to int into
	 * KeTouJine before each comparison.
	 */
	private String ketoujine = null;
	
	/**
	 * Reply tag for purchase results; SetDataForBack closes the progress dialog and shows the
	 * outcome when it sees this tag.
	 */
	private static final String type_user_buy = "type_user_buy";
	private Context context;

	// 存管状态
	private String isCunguan;

	private AppPreferences mPreferences;
	private String Zheranglv;
	private String Lixi;
	private String Amount;
	private String unitAmount;
	private String Unitou;

	private String borrowId;

	private String couponTicketId = null;
	private String couponIds = null;
	
	private String userId;
	
	private String investInfoApi = "GetInvestMoneyInfo";
	
	// 债权剩余金额
	private String shenyujin;
	/**
	 * Keeps the raw Intent text of the remaining amount, because initTextView later overwrites
	 * shenyujin with a "###,##0.00" formatted copy.
	 */
	private String shenyuCount;
	
	// 拆分后的金额
	private double chaifenCount;
	// 累计预期费用
	private double leijiFeiyong;
	private double gongjijine;

	/**
	 * Remaining amount without the 元 suffix, set by changeMainTitle; OnClickZhaiQuanZhuanRang does
	 * nothing while it is still null.
	 */
	private String KTJE;

	/**
	 * Current investment amount: starts at the minimum unit in initAmountField, is replaced by
	 * changeMoney on each edit, and is the amount sent in requestMoneyInfo and the deposit URL.
	 */
	private Integer JinE;

	private String JE = "";

	private int KeTouJine;

	CustomAlertDialog.DismissCallback listener = new ZhaiQuanEmptyCallback(this);

	/**
	 * These static accessors and the run methods below let the listener objects built with this
	 * activity read its private fields and call its private recalculation methods.
	 */
	public static EditText getAmountEdit(InvesDetialZhaiQuanActivity activity) {
		return activity.edit_Counts;
	}

	public static ImageView getIncreaseImage(InvesDetialZhaiQuanActivity activity) {
		return activity.zhaiquan_jia;
	}

	public static ImageView getDecreaseImage(InvesDetialZhaiQuanActivity activity) {
		return activity.zhaiquan_jian;
	}

	public static String getMinInvest(InvesDetialZhaiQuanActivity activity) {
		return activity.Unitou;
	}

	public static void setPendingAmountText(InvesDetialZhaiQuanActivity activity, String jE) {
		activity.JE = jE;
	}

	public static String getPendingAmountText(InvesDetialZhaiQuanActivity activity) {
		return activity.JE;
	}

	public static String getRemainingAmount(InvesDetialZhaiQuanActivity activity) {
		return activity.shenyujin;
	}

	public static String getAvailableAmount(InvesDetialZhaiQuanActivity activity) {
		return activity.KTJE;
	}

	public static Context getHostContext(InvesDetialZhaiQuanActivity activity) {
		return activity.context;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_activity_invest_detail_new_zhaiquan_zhuanrang);
		context = this;
		initViews();										// 初始化控件信息
		// Must run before any server reply, since every field read after the deposit reply comes
		// from the Intent.
		readIntentExtras();
		// The rest of the screen setup waits for this request's reply in SetDataForBack.
		requestDepositStatus();							// 获取存管状态
	}

	public static void runCheckInput(InvesDetialZhaiQuanActivity activity) {
		activity.changeMainTitle();
	}

	/**
	 * 根据当前填写金额显示文本信息。
	 */
	private void changeMainTitle() {
		// Grouping commas from the "###,###" display format are stripped so the text parses as an
		// int.
		String amountText = edit_Counts.getText().toString().replace(",", "").trim();
		KTJE = shenyuCount.replaceAll("元", "");
		
		try {
			// An empty or non-integer field throws here, and the catch skips every update below;
			// this happens on the first call from SetDataForBack, before initAmountField has
			// filled the field.
			int inputAmount = Integer.parseInt(amountText);
			KeTouJine = (int) Double.parseDouble(ketoujine);
			
			if (!amountText.equals("")) {
				int num = inputAmount;
				int keTouJine = KeTouJine;
				
				if (inputAmount > keTouJine) {
					ok_touzi.setText("确认投标");
					textview_tishi.setVisibility(View.GONE);					
				}else {										// 常规情况
					ok_touzi.setText("确认投标");
					textview_tishi.setVisibility(View.GONE);
				}
				
				// Above the remaining amount, the plus image is greyed and the field is reset to
				// the remaining amount, e.g. 5000 typed against 3000 left becomes "3,000"; the
				// toast only shows when at least 100 remains.
				if (num > Integer.parseInt(KTJE)) {
					zhaiquan_jia.setImageResource(R.drawable.invest_jia_hui);	// 加号
					DecimalFormat adf = new DecimalFormat();
					adf.applyPattern("###,###");
					if(Integer.parseInt(KTJE)<100){
						String money = adf.format(Double.valueOf(KTJE));
						edit_Counts.setText(money);
						edit_Counts.setSelection(money.length());
					}else{
						new ExclamationToast(this, Gravity.BOTTOM, false,
								"投资金额不能大于剩余金额！").showShort();
						String money = adf.format(Double.valueOf(KTJE));
						edit_Counts.setText(money);
						edit_Counts.setSelection(money.length());
					}
					
				} else {
					// At or below the minimum unit the minus image is greyed.
					if (num <= Integer.parseInt(Unitou)) {
						zhaiquan_jian.setImageResource(R.drawable.invest_jian_hui);	// 减号
					}
				}
			}
		} catch (NumberFormatException e) {
			e.printStackTrace();
		}
	

	}

	/**
	 * 初始化视图控件
	 */
	private void initViews() {
		setTitleText("立即投资");
		showBackButton();
		hideMenu();
		textview_shengyujine = (TextView) findViewById(R.id.textview_shengyujine_num);

		textvi_dianfulixi = (TextView) findViewById(R.id.textvi_dianfulixi_num);
		text_zherangjin = (TextView) findViewById(R.id.text_zherangjin_num);
		view_ketoujine = (TextView) findViewById(R.id.view_ketoujine_num);
		txt_gongjijine_num = (TextView) findViewById(R.id.txt_gongjijine_num);
		textview_tishi = (TextView) findViewById(R.id.textview_tishi);
		ok_touzi = (Button) findViewById(R.id.ok_touzi);
		edit_Counts = (EditText) findViewById(R.id.edit_Counts);
		zhaiquan_jia = (ImageView) findViewById(R.id.zhaiquan_jia);
		zhaiquan_jian = (ImageView) findViewById(R.id.zhaiquan_jian);
		zhaiquan_jia.setOnClickListener(new ZhaiQuanAddClickListener(this));
		zhaiquan_jian.setOnClickListener(new ZhaiQuanSubClickListener(this));


	}
	/**
	 * 初始化输入框默认金额数据等信息。
	 */
	private void initAmountField() {
		Unitou = unitAmount.replace("元", "");

		// A minimum of "0" is replaced by 10, so the field never starts at zero.
		Unitou = Unitou.equals("0") ? "10" : Unitou;

		JinE = Integer.parseInt(Unitou);

		edit_Counts.setText(Unitou);
		edit_Counts.setSelection(Unitou.length()); // 将光标移至输入框的末尾
		// The watcher is attached after setText, so filling the default amount does not trigger
		// it.
		edit_Counts.addTextChangedListener(new ZhaiQuanAmountWatcher(this));
	}

	/**
	 * 请求投资金额信息
	 */
	private void requestMoneyInfo() {
		RequestParams params = new RequestParams();
		params.put("borrowId", borrowId);
		params.put("amount", JinE);
		params.put("couponTicketId", couponTicketId);
		params.put("couponIds", couponIds);

		getDataFromWeb(params, TYPE_USER_MONEYINFO, "UserCenter2016", investInfoApi, true);
		EmptyLog.logMessage("债权--立即投资页面：" + params);
	}

	public static void runUpdateAmountDisplay(InvesDetialZhaiQuanActivity activity) {
		activity.changeMoney();
	}

	private void changeMoney() {
		String amountText = edit_Counts.getText().toString().replace(",", "");
		if (!amountText.equals("")) {
			edit_Counts.requestFocus();
			// Integer.parseInt accepts only whole numbers; a decimal point in the field throws
			// NumberFormatException, which this method does not catch.
			JinE = Integer.parseInt(amountText) * Integer.valueOf(1);
			
			double rate = Double.parseDouble(Zheranglv);				// 债权转让率
			double totalFei = Double.parseDouble(Lixi);					// 累计利息
			double zheCount = Double.parseDouble(Amount.replaceAll(",", "").replaceAll("元", ""));
			// 支付手续费
			double fee = totalFei * ((double) JinE / zheCount);
			double zhuanrangshouyi = roundToCents(Double.valueOf(fee));
			// 转让收益
			double rangshouyi = roundToCents(Double.valueOf(rate * JinE));
			// 应付金额
			double yinfu = roundToCents(Double.valueOf(JinE + fee));
			text_zherangjin.setText(rangshouyi + "元");			
			textvi_dianfulixi.setText(zhuanrangshouyi+"元");
			txt_gongjijine_num.setText(yinfu + "元");
		} else {
			text_zherangjin.setText("0.0元");
			textvi_dianfulixi.setText("0.0元");
			txt_gongjijine_num.setText("0.0元");
		}
		
	}

	/**
	 * 处理服务端返回的数据信息。
	 */
	@Override
	public void SetDataForBack(String json, String requestType) {
		// The base class sees every reply before the tag-specific handling below.
		super.SetDataForBack(json, requestType);
		switch (requestType) {
		// 请求用户存管信息
		case isDeposit:
			DepositEntity entity = parseDepositEntity(json);
			// If parsing fails or there is no data, setup stops here and isCunguan stays null.
			if (entity == null || entity.getData() == null) {
				return;
			}
			// 存管状态
			isCunguan = entity.getData().getIsCunGuan();
			// Order matters: initTextView formats shenyujin before it is used on confirm,
			// initAmountField sets JinE before requestMoneyInfo sends it, and changeMoney
			// overwrites the zero labels initTextView wrote.
			changeMainTitle();
			initTextView();
			initAmountField();
			requestMoneyInfo();
			changeMoney();
			EmptyLog.logMessage("isDeposit---" + isCunguan);
			break;

		case TYPE_USER_MONEYINFO:
			break;

		case type_user_buy:
			dismissProgress();

			try {
				Gson gson = new Gson();
				BaseJsonEntity baseJsonEntity = gson.fromJson(json,
						BaseJsonEntity.class);

				// A non-"0" invest number shows a notice from InvestNoticeHelper; "0" builds a
				// dialog whose callback is ZhaiQuanFinishCallback.
				if (!"0".equals(baseJsonEntity.getInvestNo())) {
					InvestNoticeHelper investNoticeHelper = new InvestNoticeHelper();
					investNoticeHelper.showNotice(this,
							baseJsonEntity.getInvestNo(),
							baseJsonEntity.getMessage());
				} else if ("0".equals(baseJsonEntity.getInvestNo())) {
					ZhaiQuanFinishCallback finishListener = new ZhaiQuanFinishCallback(this);
					CustomAlertDialog mCustomAlertDialog = new CustomAlertDialog(
							this, "确定", baseJsonEntity.getMessage(),
							finishListener);
				}

				// Only an error number of 0 sends the statistics call with the user id.
				if (baseJsonEntity.getErrorNo() == 0) {
					String regEx = "[^0-9]";
					Pattern p = Pattern.compile(regEx);
					Matcher m = p.matcher(json);
					String moneyStr = m.replaceAll("").trim();
					int amount = 0;
					try {
						amount = Integer.parseInt(moneyStr) * 100;
					} catch (Exception e) {
						e.printStackTrace();
					}

					// 统计链接
					StatisticsSender sender = new StatisticsSender(this);
					sender.sendStatisticsWithUid(sender.buildTrackUrl("invest.aspx")
							+ "?amount=" + amount, userId);
				}
			} catch (Exception e) {
			}
			break;
		default:
			break;
		}

	}

	/**
	 * 四舍五入
	 * 
	 * @param val
	 * @return
	 */
	private Double roundToCents(Double val) {
		// Adds 0.5 and truncates, giving half-up rounding to two decimals for positive values:
		// 12.345 → 1234.5 + 0.5 = 1235 → 12.35.
		val = (int) (val * 100.0 + 0.5) / 100.0;
		return val;
	}

	private void readIntentExtras() {
		// The user id read here is used in the statistics call and the deposit URL.
		mPreferences = new AppPreferences(this);
		userId = mPreferences.getString("userid", "");
		// 接收由上一个页面传递的债权Id、 可投金额信息
		Intent intent = getIntent();
		borrowId = intent.getStringExtra("Id");
		ketoujine = intent.getStringExtra("KeToujine");
		shenyujin = intent.getStringExtra("Shenyujine");
		unitAmount = intent.getStringExtra("Unitamount");
		Zheranglv = intent.getStringExtra("Zheranglv");
		Amount = intent.getStringExtra("Amount");
		Lixi = intent.getStringExtra("Lixi");
		shenyuCount = shenyujin;
	}

	/**
	 * 初始化金额显示信息
	 */
	private void initTextView() {
		DecimalFormat wan=new DecimalFormat();
		double double_shenyu=Double.valueOf(shenyujin.replaceAll("元", "").replaceAll(",",""));
		wan.applyPattern("###,##0.00");
		// From here on shenyujin has two decimals, which OnClickZhaiQuanZhuanRang depends on when
		// it cuts the text at the ".".
		shenyujin=wan.format(double_shenyu);

		String baituoketoujine = wan.format(Double.valueOf(ketoujine));
		String baituodazhejin = wan.format(Double.valueOf(gongjijine));
		String remainingHtml = "<font color=\"#ffEA5358\">" + shenyujin + "</font>元";

		// 根据剩余拆分，区分界面
		if ((int) double_shenyu > 0) {
			textview_shengyujine.setText(Html.fromHtml(remainingHtml));
		}else{
			textview_shengyujine.setText(Html.fromHtml("<font color=\"#ffEA5358\">"+shenyujin+"</font>元"));
		}
		text_zherangjin.setText(chaifenCount + "元");
		textvi_dianfulixi.setText(leijiFeiyong + "元");
		view_ketoujine.setText(baituoketoujine + "元");
		txt_gongjijine_num.setText(baituodazhejin + "元");
	}

	/**
	 * @decription 立即投资下一步确定执行方法
	 */
	public void OnClickZhaiQuanZhuanRang(View v) {
		int remaining = 0;
		KeTouJine = (int) Double.parseDouble(ketoujine);
		// Nothing but the event tracking happens until changeMainTitle has set KTJE to a positive
		// amount.
		if (KTJE != null && Integer.parseInt(KTJE) > 0
				&& !shenyuCount.equals("")) {
			String amountText = edit_Counts.getText().toString().replace(",", "");
			String remainingText = shenyujin.replaceAll(",", "").replaceAll("元", "");

			// Keeps the integer part of the formatted amount: "12,345.00元" → "12345.00" → "12345".
			String remainingIntText = remainingText
					.substring(0, remainingText.indexOf("."));
			if (!remainingIntText.equals("")) {
				remaining = Integer.parseInt(remainingIntText);

			}
			EmptyLog.logMessage("int_shengyu" + remaining);
			if (!amountText.equals("")) {
				// An empty status does nothing; "1" continues to the amount checks; any other
				// value asks the user to open a custodial account.
				if (!isCunguan.equals("")) {
					if (isCunguan.equals("1")) {
						// An amount above the truncated balance offers a recharge dialog instead
						// of proceeding.
						if (Integer.parseInt(amountText) > KeTouJine) {

							ZhaiQuanRechargeCallback btnNoListener = new ZhaiQuanRechargeCallback(
									this);
							ZhaiQuanNoopCallback btnYseListener = new ZhaiQuanNoopCallback(
									this);
							new CustomAlertDialog(this, btnNoListener,
									btnYseListener, "否", "是", "您的账户余额不足，请先去充值").show();
						} else {
							if (Integer.parseInt(amountText) < Integer.parseInt(Unitou)) {

								// Below the minimum, the order still goes through when the
								// remaining debt is itself no larger than the minimum: minimum
								// 100, remaining 50 and amount 30 proceed, while 60 is rejected as
								// more than remains.
								if (remaining > Integer.parseInt(Unitou)) {

									if (Integer.parseInt(amountText) < remaining) {
										new ExclamationToast(
												this,
												Gravity.CENTER,
												true,
												"投资金额不能小于" + Integer.parseInt(Unitou) + "元！")
												.showShort();
									} else {
										new ExclamationToast(
												this,
												Gravity.CENTER,
												true,
												"投资金额不能小于"
														+ Integer
																.parseInt(Unitou)
														+ "元！").showShort();
									}
								} else {

									if (Integer.parseInt(amountText) > remaining) {
										new ExclamationToast(
												this,
												Gravity.CENTER,
												true,
												"投资金额不能大于" + remaining + "元！")
												.showShort();
									} else {
										openDepositPage();
									}
								}
							} else {

								// A remaining value of 0 skips the upper-limit check and proceeds
								// directly.
								if (remaining != 0) {
									if (Integer
											.parseInt(amountText) > remaining) {

										new ExclamationToast(
												this,
												Gravity.CENTER, true,
												"投资金额不能大于" + remaining + "元！")
												.showShort();
									} else {
										openDepositPage();
									}

								} else {
									openDepositPage();
								}
							}
						}
					} else {

						new CustomAlertDialog(this, "确定", "您必须开通存管，才能进行投资");

					}
				}
			} else {
				new ExclamationToast(this, Gravity.CENTER, true,
						"输入金额不能为空！").showShort();
			}
		}
		// Recorded on every click, whichever branch ran above.
		EventTracker.trackEvent(context,"immediately_invest_button");

	}

	/**
	 * 存管开户
	 */
	private void openDepositPage() {
		// Carries JinE, the amount last parsed by changeMoney, along with the user and debt ids to
		// the custodial page.
		String url = "http://m.lender.example/Api/FengFuTG/FengFuTG.aspx?pl=2&cmd=ApplyLoan&userId="
				+ userId + "&amount=" + JinE + "&borrowId=" + borrowId;
		Intent intent = new Intent(this,
				DepositActivity.class);
		intent.putExtra("depositUrl", url);
		intent.putExtra("activity_type", "applyloan_deposit");
		startActivity(intent);
		// The two layout ids serve as the enter and exit animations.
		overridePendingTransition(R.layout.main_in, R.layout.main_out);
	}

	/**
	 * 格式化显示金额
	 * 
	 * @param money
	 * @return
	 */
	@Override
	public String formatCurrency(Double money) {
		String result = "";
		if (money != null) {
			// BigDecimal(double) keeps the exact binary value; the Locale.CHINA currency format
			// then adds the yuan sign and two decimals. A null amount returns "".
			BigDecimal magData = new BigDecimal(money);
			result = NumberFormat.getCurrencyInstance(Locale.CHINA).format(
					magData);
		}
		return result;
	}

	/**
	 * 关闭进度
	 */
	private void dismissProgress() {
		if (progressDialog != null) {
			progressDialog.dismiss(); // 关闭进度
			// Clearing the reference means a second call does nothing.
			progressDialog = null;
		}
	}

	/**
	 * 请求用户存管信息
	 */
	public void requestDepositStatus() {
		// No parameters are sent; the reply arrives in SetDataForBack under the isDeposit tag and
		// starts the rest of the setup.
		getDataFromWeb(null, isDeposit, "UserCenter2016", isCunGuanApi,
				true);
	}

	/**
	 * 解析存管状态信息。
	 * 
	 * @param json
	 * @return DepositEntity
	 */
	public DepositEntity parseDepositEntity(String json) {
		DepositEntity entity = null;
		Gson gson = new Gson();
		// Returns null for empty JSON; the caller checks for null before reading data.
		entity = gson.fromJson(json, DepositEntity.class);
		return entity;
	}
}
