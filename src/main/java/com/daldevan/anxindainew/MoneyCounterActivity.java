/*
 * Runs a loan-return calculator screen: the user enters an amount, a number of months and an
 * annual rate in percent, then picks a repayment mode and a member type. Watchers, touch listeners
 * and click listeners built in initViews report back through the static setters and getters. They
 * store validation status strings, the chosen mode and a keyboard flag on this activity.
 * OnClickCount reads that shared state and calls buildRepaymentSchedule. It fills the summary
 * texts and a list of schedule rows, then sizes the list with adjustListViewHeight. The status
 * fields must be set before the first click, and initViews must run before any listener or
 * calculation.
 */
package com.daldevan.anxindainew;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.daldevan.anxindainew.ui.BaseOnClickFragmentActivity;
import com.daldevan.anxindainew.widget.MyListView;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.AmountTextWatcher;
import unnamed.AmountTouchListener;
import unnamed.AppPreferences;
import unnamed.BackClickListener;
import unnamed.ExclamationToast;
import unnamed.MemberTypeClickListener;
import unnamed.MonthsTextWatcher;
import unnamed.MoneyCountAdapter;
import unnamed.RateTextWatcher;
import unnamed.RepaymentTypeClickListener;
import unnamed.SkinSettings;

/**
 * Touch listeners are attached to the three inputs in initViews, so the accessibility lint warning
 * for touch handling is suppressed for the class.
 */
@SuppressLint("ClickableViewAccessibility")
public class MoneyCounterActivity extends BaseOnClickFragmentActivity {

	/**
	 * Summary panel; it stays hidden until a calculation passes validation.
	 */
	private LinearLayout descLayout;

	/**
	 * Schedule panel; it follows the same visibility rule as the summary panel.
	 */
	private LinearLayout scheduleLayout;// 时间表
	/**
	 * Gets a new adapter on every calculation, and its height is then forced to fit all rows.
	 */
	private MyListView resultList;

	/**
	 * Parsed as a BigDecimal for the schedule, and as an int in the monthly-interest mode.
	 */
	private EditText amountInput;

	/**
	 * Used as the period count by buildRepaymentSchedule and as the row count in the
	 * monthly-interest mode.
	 */
	private EditText monthsInput;

	/**
	 * Annual rate in percent; buildRepaymentSchedule divides it by 100 and then by 12.
	 */
	private EditText rateInput;

	private TextView repaymentTypeText;

	private TextView memberTypeText;

	public static int selectedIndex;

	public static int lastIndex;

	/**
	 * Set from outside through setSoftKeyboardShown; OnClickCount hides the keyboard only while
	 * this is true, then clears it.
	 */
	private boolean softKeyboardShown = false;

	/**
	 * Static, so it holds the rate input's latest on-screen x and y for every instance; it is
	 * refilled on each window focus change.
	 */
	public static int[] screenLocation = null;

	/**
	 * Must equal "ok" for the calculation to run; any other value is shown as the error toast
	 * text.
	 */
	private String amountStatus;

	private String monthsStatus;

	private String rateStatus;
	/**
	 * "1" means lump sum at maturity, "2" means monthly interest with principal at the end, and
	 * "3" means equal monthly instalments; onCreate sets "1".
	 */
	private String repaymentMode;
	/**
	 * Picked from the member label on each click; if the label matches none of the three names,
	 * the previous value stays (0 before any match).
	 */
	private double feeRate;//会员费率
	private TextView descTitle1, descTitle2, descTitle3;//描述标题
	private TextView descContent1, descContent2, descContent3, descContent4,
			descContent5;//描述内容
	private TextView timeTitle1, timeTitle2, timeTitle3, timeTitle4,
			timeTitle5;// 时间表头部标题
	/**
	 * Holds the payment of the last schedule row handled; in mode 3 every row has the same
	 * payment.
	 */
	private double monthlyPayment;
	/**
	 * Reset on each click; in mode 2 it ends as one month's interest, and in mode 3 as the sum of
	 * all rows' interest.
	 */
	double accumulatedInterest;// 利息累加
	/**
	 * Written only in mode 2, as one month's interest times the month count.
	 */
	private double totalInterest;

	/**
	 * The watchers are built at field initialisation, before onCreate, and attached to the inputs
	 * in initViews.
	 */
	TextWatcher amountWatcher = new AmountTextWatcher(this);

	TextWatcher monthsWatcher = new MonthsTextWatcher(this);

	TextWatcher rateWatcher = new RateTextWatcher(this);
	private int userType;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must be set before initViews, since every findViewById there depends on it.
		setContentView(R.layout.layout_activity_moneycounter);
		setTitleText("理财计算器");
		hideMenu();
		// Skin type read from settings, exposed to helper classes through getUserType.
		userType = new SkinSettings(this).getSkinType();
		// With "1" as the default, the lump-sum branch runs until the repayment picker changes the
		// mode.
		repaymentMode = "1";//设置默认还款方式
		initViews();
	}

	/**
	 * These static accessors let the helper listener classes reach this activity's private views.
	 */
	public static TextView getMemberTypeText(MoneyCounterActivity context) {
		return context.memberTypeText;
	}

	public static int getUserType(MoneyCounterActivity context) {
		return context.userType;
	}

	public static EditText getAmountInput(MoneyCounterActivity context) {
		return context.amountInput;
	}

	public static EditText getMonthsInput(MoneyCounterActivity context) {
		return context.monthsInput;
	}

	public static EditText getRateInput(MoneyCounterActivity context) {
		return context.rateInput;
	}

	public static TextView getRepaymentTypeText(MoneyCounterActivity context) {
		return context.repaymentTypeText;
	}

	// 获取当前输入框在屏幕中的位置
	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		// Runs on both focus gain and focus loss, so the saved margins are rewritten each time.
		super.onWindowFocusChanged(hasFocus);
		screenLocation = new int[2];
		rateInput.getLocationOnScreen(screenLocation);
		// For example, a 1080px screen, a 600px-wide input and x = 300 give a left margin of 300
		// and a right margin of 1080 − 600 − 300 = 180.
		int disWidthRate = getWindowManager().getDefaultDisplay().getWidth()
				- rateInput.getWidth();// 屏幕宽度-输入框宽度
		int zuobianjv = screenLocation[0];
		int youbianjv = disWidthRate - screenLocation[0];
		AppPreferences appPreferences = new AppPreferences(this);
		// Both margins are stored as strings, because only a string save is used.
		appPreferences.saveString("zuobianju", zuobianjv + "");
		appPreferences.saveString("youbianju", youbianjv + "");
	}

	private void initViews() {

		timeTitle1 = (TextView) findViewById(R.id.money_shijian_title1);
		timeTitle2 = (TextView) findViewById(R.id.money_shijian_title2);
		timeTitle3 = (TextView) findViewById(R.id.money_shijian_title3);
		timeTitle4 = (TextView) findViewById(R.id.money_shijian_title4);
		timeTitle5 = (TextView) findViewById(R.id.money_shijian_title5);

		TextView bottomText1 = (TextView) findViewById(R.id.text_bom_1);
		TextView bottomText2 = (TextView) findViewById(R.id.text_bom_2);
		TextView bottomText3 = (TextView) findViewById(R.id.text_bom_3);
		// The red span covers characters 0–4, the mode name before the first comma; the note line
		// below colours only its first character.
		SpannableStringBuilder builder1 = new SpannableStringBuilder(
				"等额本息,即借款人每月以相等的金额偿还借款本息，也是银行房贷等采用的方法。因计算中存在四舍五入，还款金额可能有一两分钱的差异。");
		ForegroundColorSpan foreSpan = new ForegroundColorSpan(
				android.graphics.Color.RED);
		builder1.setSpan(foreSpan, 0, 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		SpannableStringBuilder builder2 = new SpannableStringBuilder(
				"每月付息,到期还本，即借款人每月偿还固定利息，最后一期偿还全部投资本金。");
		builder2.setSpan(foreSpan, 0, 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		SpannableStringBuilder builder3 = new SpannableStringBuilder(
				"注：计算结果如存在偏差，以账户中显示的信息为准。");
		builder3.setSpan(foreSpan, 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		bottomText1.setText(builder1);
		bottomText2.setText(builder2);
		bottomText3.setText(builder3);

		descLayout = (LinearLayout) findViewById(R.id.lin_miaoshu);
		scheduleLayout = (LinearLayout) findViewById(R.id.lin_shijianbiao);
		// Both result panels start hidden; OnClickCount shows them only after validation succeeds.
		descLayout.setVisibility(View.GONE);
		scheduleLayout.setVisibility(View.GONE);
		amountInput = (EditText) findViewById(R.id.editText1);
		amountInput.addTextChangedListener(amountWatcher);

		monthsInput = (EditText) findViewById(R.id.editText2);
		monthsInput.addTextChangedListener(monthsWatcher);

		rateInput = (EditText) findViewById(R.id.editText3);
		rateInput.addTextChangedListener(rateWatcher);

		// Each input gets its own instance of the same touch listener class.
		amountInput.setOnTouchListener(new AmountTouchListener(this));

		monthsInput.setOnTouchListener(new AmountTouchListener(this));

		rateInput.setOnTouchListener(new AmountTouchListener(this));
		// 描述部分的textview
		descTitle1 = (TextView) findViewById(R.id.text_miaoshu_title_01);
		descTitle2 = (TextView) findViewById(R.id.text_miaoshu_title_02);
		descTitle3 = (TextView) findViewById(R.id.text_miaoshu_title_03);
		descContent1 = (TextView) findViewById(R.id.text_miaoshu_content_01);
		descContent2 = (TextView) findViewById(R.id.text_miaoshu_content_02);
		descContent3 = (TextView) findViewById(R.id.text_miaoshu_content_03);
		descContent4 = (TextView) findViewById(R.id.text_miaoshu_content_04);
		descContent5 = (TextView) findViewById(R.id.text_miaoshu_content_05);
		// The fee line is shown in red and the net-income line in green.
		descContent4.setTextColor(getResources().getColor(R.color.red));
		descContent5.setTextColor(getResources().getColor(R.color.green));

		resultList = (MyListView) findViewById(R.id.listview);

		// Tapping these rows opens the repayment-mode and member-type pickers, which write back
		// through setRepaymentMode and getMemberTypeText.
		RelativeLayout huankuanfangshi = (RelativeLayout) findViewById(R.id.relative_huankuanfangshi);
		RelativeLayout huiyuanleixing = (RelativeLayout) findViewById(R.id.relative_huiyuanleixing);
		repaymentTypeText = (TextView) findViewById(R.id.textview_huankuanfangshi);
		memberTypeText = (TextView) findViewById(R.id.textview_huiyuanleixing);
		huankuanfangshi.setOnClickListener(new RepaymentTypeClickListener(this));
		huiyuanleixing.setOnClickListener(new MemberTypeClickListener(this));
		RelativeLayout relativeBack = (RelativeLayout) findViewById(R.id.rela_back);
		relativeBack.setOnClickListener(new BackClickListener(this));
	}

	/**
	 * Validates the inputs, then builds the summary and the schedule for the current repayment
	 * mode. Every branch scales the schedule strings by 0.0001 to undo the ×10000 applied inside
	 * buildRepaymentSchedule.
	 */
	public void OnClickCount(View v) {
		// The three member labels map to fee rates of 6%, 4% and 2% of the interest.
		String memberStr = memberTypeText.getText().toString();
		if (memberStr.equals("普通会员")) {
			feeRate = 0.06;
		} else if (memberStr.equals("特权会员")) {
			feeRate = 0.04;
		} else if (memberStr.equals("财富会员")) {
			feeRate = 0.02;
		}
		String amountText = amountInput.getText().toString();
		String monthsText = monthsInput.getText().toString();
		String rateText = rateInput.getText().toString();
		// Reset before branching, because modes 2 and 3 add to it in their loops.
		accumulatedInterest = 0;
		// The empty-field check comes first; status strings are consulted only when all three
		// fields have text.
		if (amountText.equals("") || monthsText.equals("")
				|| rateText.equals("")) {
			new ExclamationToast(this, Gravity.BOTTOM, false, "输入不能为空")
					.showShort();

			return;
		} else {
			// All three statuses must be "ok"; otherwise the else branch shows the first failing
			// one.
			if (amountStatus.equals("ok") && monthsStatus.equals("ok")
					&& rateStatus.equals("ok")) {
				if (softKeyboardShown == true) {
					InputMethodManager imm = (InputMethodManager) this
							.getSystemService(this.INPUT_METHOD_SERVICE);
					// Uses the focused view's window token to close the keyboard.
					imm.hideSoftInputFromWindow(this.getCurrentFocus()
							.getWindowToken(),
							InputMethodManager.HIDE_NOT_ALWAYS);
					softKeyboardShown = false;
				}
				
				
				descLayout.setVisibility(View.VISIBLE);
				scheduleLayout.setVisibility(View.VISIBLE);
				// Example: amount 10, 12 months, rate 12 gives a monthly rate of 0.01. Interest is
				// 100000×0.01×12 = 12000 and the total is 112000, shown as 1.2 and 11.2. A 6% fee
				// is 0.072, shown as 0.07, and the net 1.128 is shown as 1.13.
				if (repaymentMode.equals("1")) {// 到期一次性还本付息的逻辑
					List<Map<String, String>> paymentSchedules = buildRepaymentSchedule(
							amountText, monthsText, rateText, "1");
					List<Map<String, String>> data = new ArrayList<Map<String, String>>();
					descTitle1.setText("借出金额");
					descTitle2.setText("应收收益");
					descTitle3.setText("应收本息");

					timeTitle1.setText("月份");
					timeTitle2.setText("应收本息");
					timeTitle3.setText("应收本金");
					timeTitle4.setText("应收收益");
					timeTitle5.setText("待收本息");

					// 简短说明部分计算过程
					String returnInterestPay = paymentSchedules.get(0).get(
							"benxi");
					String returnPrincipal = paymentSchedules.get(0).get(
							"principal");
					String returnInterest = paymentSchedules.get(0).get(
							"interest");
					double returnInterestPay1 = Double
							.parseDouble(returnInterestPay) * 0.0001;
					double returnPrincipal1 = Double
							.parseDouble(returnPrincipal) * 0.0001;
					double returnInterest1 = Double
							.parseDouble(returnInterest) * 0.0001;
					double hkinterest = returnInterest1 * feeRate;
					double moneyReturnInterest = returnInterest1 - hkinterest;

					descContent1
							.setText(roundToCents(returnPrincipal1) + "元");
					descContent2
							.setText(roundToCents(returnInterest1) + "元");
					descContent3
							.setText(roundToCents(returnInterestPay1) + "元");
					descContent4.setText("-" + roundToCents(hkinterest) + "元");
					descContent5.setText(roundToCents(moneyReturnInterest)
							+ "元");

					// 还款计划表
					Map<String, String> map = new HashMap<String, String>();
					// A single row labelled with the full month count, since principal and
					// interest are all received at once and nothing remains owed.
					map.put("yuefen", monthsText + "月");
					map.put("yueshoubenxi",
							roundToCents(returnInterestPay1) + "");
					map.put("yueshoubenjin",
							roundToCents(returnPrincipal1) + "");
					map.put("yueshoulixi", roundToCents(returnInterest1) + "");
					map.put("daishoubenxi", "0.00");
					data.add(map);
					MoneyCountAdapter adapter = new MoneyCountAdapter(this,
							data);
					resultList.setAdapter(adapter);
					adjustListViewHeight(resultList);

				
				} else if (repaymentMode.equals("2")) {// 按月付息逻辑
					// Calls the equal-instalment formula for one period: with n = 1 the payment is
					// amount×(1+r) and the principal is the amount, so their difference is one
					// month's interest.
					List<Map<String, String>> paymentSchedules2 = buildRepaymentSchedule(
							amountText, "1", rateText, "3");
					List<Map<String, String>> data = new ArrayList<Map<String, String>>();
					for (int i = 0; i < paymentSchedules2.size(); i++) {

						Object benxiValue = paymentSchedules2.get(i).get("benxi");
						Object principalValue = paymentSchedules2.get(i).get("principal");
						Double monthlyPayment = Double.parseDouble((String) benxiValue) * 0.0001;
						Double monthlyPayment2 = Double.parseDouble((String) principalValue) * 0.0001;
						Double preMonthlyInterest = monthlyPayment
								- monthlyPayment2;
						accumulatedInterest = accumulatedInterest
								+ preMonthlyInterest;
						// The loop runs once, so this is one month's interest times the month
						// count; for example, 0.1 × 3 = 0.3.
						totalInterest = preMonthlyInterest
								* Double.parseDouble(monthsText);
						this.monthlyPayment = monthlyPayment;
					}
					// Both values are parsed as ints here, so this mode needs whole numbers in the
					// amount and months fields.
					int monts = Integer.parseInt(monthsText);
					int moneny = Integer.parseInt(amountText);
					for (int j = 0; j < monts; j++) {
						final Map<String, String> map = new HashMap<String, String>();
						map.put("yuefen", (j + 1) + "月");
						// Each row before the last pays interest only, and the amount still due is
						// the principal plus the remaining months' interest. For example, amount
						// 10, 3 months and interest 0.1 give 10.2 due after month 1.
						if (j < monts - 1) {
							map.put("yueshoubenxi",
									roundToCents(accumulatedInterest) + "");
							map.put("yueshoubenjin", "0.00");
							map.put("yueshoulixi",
									roundToCents(accumulatedInterest) + "");
							map.put("daishoubenxi",
									roundToCents((moneny + (monts - 1 - j)
											* accumulatedInterest))
											+ "");
						} else {
							map.put("yueshoubenxi",
									roundToCents(moneny + accumulatedInterest)
											+ "");
							// Principal is written unrounded as a double string, for example
							// "10.0".
							map.put("yueshoubenjin", (moneny + 0.0) + "");
							map.put("yueshoulixi",
									roundToCents(accumulatedInterest) + "");
							map.put("daishoubenxi", "0.00");
						}
						data.add(map);
					}

					timeTitle1.setText("月份");
					timeTitle2.setText("月收本息");
					timeTitle3.setText("月收本金");
					timeTitle4.setText("月收收益");
					timeTitle5.setText("待收本息");
					descTitle1.setText("借出金额");
					descTitle2.setText("应收收益");
					descTitle3.setText("月收本息");
					descContent1.setText(amountText + "元");
					descContent2.setText(roundToCents(totalInterest) + "元");
					// In this mode, accumulatedInterest holds one month's interest, which is the
					// monthly receipt shown here.
					descContent3.setText(roundToCents(accumulatedInterest)
							+ "元");

					// The fee is charged on the whole term's interest, not on the monthly amount.
					double repaymentFee = totalInterest * feeRate;
					double moneyReturnInterest = totalInterest - repaymentFee;
					descContent4
							.setText("-" + roundToCents(repaymentFee) + "元");
					descContent5.setText(roundToCents(moneyReturnInterest)
							+ "元");

					MoneyCountAdapter adapter = new MoneyCountAdapter(this,
							data);

					resultList.setAdapter(adapter);
					adjustListViewHeight(resultList);
				} else if (repaymentMode.equals("3")) {// 等额本息逻辑
					// Each schedule row becomes a display row with the payment, the principal, the
					// interest and the payments still to come.
					List<Map<String, String>> paymentSchedules3 = buildRepaymentSchedule(
							amountText, monthsText, rateText, "3");
					List<Map<String, String>> data = new ArrayList<Map<String, String>>();
					for (int i = 0; i < paymentSchedules3.size(); i++) {
						Object benxiValue = paymentSchedules3.get(i).get("benxi");
						Object principalValue = paymentSchedules3.get(i).get("principal");
						Double monthlyPayment = Double.parseDouble((String) benxiValue) * 0.0001;
						Double monthlyPayment2 = Double.parseDouble((String) principalValue) * 0.0001;
						double preMonthlyInterest = monthlyPayment
								- monthlyPayment2;// 获取月份的利息
						// The amount still due counts only whole payments left; for example, after
						// row 1 of 12 it is 11 × the payment.
						Double daishoubenxi = monthlyPayment
								* (paymentSchedules3.size() - (i + 1));
						final Map<String, String> map = new HashMap<String, String>();
						map.put("yuefen", (i + 1) + "月");
						map.put("yueshoubenxi", roundToCents(monthlyPayment)
								+ "");
						map.put("yueshoubenjin", roundToCents(monthlyPayment2)
								+ "");
						map.put("yueshoulixi",
								roundToCents(preMonthlyInterest) + "");
						map.put("daishoubenxi", roundToCents(daishoubenxi) + "");
						data.add(map);
						// Summed over every row, this gives the total interest used for the income
						// and fee lines.
						accumulatedInterest = accumulatedInterest
								+ preMonthlyInterest;
						this.monthlyPayment = monthlyPayment;
					}

					// 等额本息---------------
					timeTitle1.setText("月份");
					timeTitle2.setText("月收本息");
					timeTitle3.setText("月收本金");
					timeTitle4.setText("月收收益");
					timeTitle5.setText("待收本息");
					descTitle1.setText("借出金额");
					descTitle2.setText("应收收益");
					descTitle3.setText("月收本息");
					descContent1.setText(amountText + "元");
					descContent2.setText(roundToCents(accumulatedInterest)
							+ "元");
					// Reads the field set in the loop; since each row's payment is identical, the
					// last row gives the monthly figure.
					descContent3.setText(roundToCents(monthlyPayment) + "元");

					double repaymentFee = accumulatedInterest * feeRate;
					double moneyReturnInterest = accumulatedInterest
							- repaymentFee;
					descContent4
							.setText("-" + roundToCents(repaymentFee) + "元");
					descContent5.setText(roundToCents(moneyReturnInterest)
							+ "元");

					MoneyCountAdapter adapter = new MoneyCountAdapter(this,
							data);

					resultList.setAdapter(adapter);
					adjustListViewHeight(resultList);
				}
			} else {
				if (!amountStatus.equals("ok")) {
					new ExclamationToast(this, Gravity.BOTTOM, false,
							amountStatus).showShort();

				} else if (!monthsStatus.equals("ok")) {
					new ExclamationToast(this, Gravity.BOTTOM, false,
							monthsStatus).showShort();
				} else if (!rateStatus.equals("ok")) {
					new ExclamationToast(this, Gravity.BOTTOM, false,
							rateStatus).showShort();
				}
				return;
			}
		}
	}

	/**
	 * Gives the list a fixed height equal to all of its rows, so it shows fully without scrolling
	 * inside a scrolling parent.
	 */
	public static void adjustListViewHeight(MyListView listView) {
		// 获取ListView对应的Adapter
		ListAdapter listAdapter = listView.getAdapter();
		if (listAdapter != null) {

			int totalHeight = 0;
			for (int i = 0; i < listAdapter.getCount(); i++) { // listAdapter.getCount()返回数据项的数目
				View listItem = listAdapter
						.getView(i, null, listView);
				// Calling measure(0, 0) passes unspecified specs, so each row reports its natural
				// height.
				listItem.measure(0, 0); // 计算子项View 的宽高
				totalHeight += listItem.getMeasuredHeight(); // 统计所有子项的总高度
			}

			ViewGroup.LayoutParams params = listView.getLayoutParams();
			// Example: 3 rows of 40px with a 2px divider give 120 + 2×2 = 124px.
			params.height = totalHeight
					+ (listView.getDividerHeight() * (listAdapter.getCount() - 1));
			// listView.getDividerHeight()获取子项间分隔符占用的高度
			// params.height最后得到整个ListView完整显示需要的高度
			listView.setLayoutParams(params);
		}
	}

	/**
	 * These static setters are how the watchers and listeners pass their results into this
	 * activity's private fields.
	 */
	public static void setRepaymentMode(MoneyCounterActivity context,
			String repaymentMode) {
		context.repaymentMode = repaymentMode;
	}

	public static void setAmountStatus(MoneyCounterActivity context,
			String amountStatus) {
		context.amountStatus = amountStatus;
	}

	public static void setMonthsStatus(MoneyCounterActivity context,
			String monthsStatus) {
		context.monthsStatus = monthsStatus;
	}

	public static void setRateStatus(MoneyCounterActivity context,
			String rateStatus) {
		context.rateStatus = rateStatus;
	}

	public static void setSoftKeyboardShown(MoneyCounterActivity context,
			boolean softKeyboardShown) {
		context.softKeyboardShown = softKeyboardShown;
	}

	/**
	 * Returns one map per period, with BigDecimal values as strings for "principal", "interest"
	 * and "benxi". The amount is scaled by 10000 first. Types "按月等额本金", "3" and "1" are handled,
	 * and any other type returns an empty list.
	 */
	public static List<Map<String, String>> buildRepaymentSchedule(
			String xAmount, String xTime, String xRate, String type) {
		List<Map<String, String>> paymentSchedules = new ArrayList<Map<String, String>>();
		BigDecimal amount = new BigDecimal(xAmount).multiply(BigDecimal
				.valueOf(10000));
		BigDecimal rate = new BigDecimal(xRate);
		BigDecimal rate100 = new BigDecimal(100);
		BigDecimal rate12 = new BigDecimal(12);
		// The percent rate is turned into a monthly rate, rounded to 6 places after /100 and to 9
		// after /12; for example, 12 becomes 0.120000 and then 0.010000000.
		BigDecimal monthlyrate = rate.divide(rate100, 6, BigDecimal.ROUND_HALF_UP).divide(rate12, 9, BigDecimal.ROUND_HALF_UP);
		BigDecimal years = new BigDecimal(xTime);
		BigDecimal ONE = new BigDecimal(1);

		BigDecimal principal = new BigDecimal(0);
		BigDecimal interest = new BigDecimal(0);
		BigDecimal benxi = new BigDecimal(0);
		BigDecimal monthacive = new BigDecimal(0);
		// Holds (1 + monthly rate), the growth factor used in the instalment formula.
		BigDecimal ysh = ONE.add(monthlyrate);

		if ("按月等额本金".equals(type)) {
			// 等额本金
			// 月均还本金
			BigDecimal hbjj = amount.divide(years, 6, BigDecimal.ROUND_HALF_UP);

			for (int i = 1; i <= Integer.parseInt(xTime); i++) {
				BigDecimal period = new BigDecimal(i);

				principal = new BigDecimal(0);
				if (i == 1) {
					// 第一期
					interest = amount.multiply(monthlyrate);
				} else {
					// 月还款利息=（借款总金额-已归还的本金）*月利率
					interest = (amount.subtract(hbjj.multiply((period
							.subtract(new BigDecimal(1)))))).multiply(monthlyrate);
				}
				// 月还款 = 每月的还款利息与每个月还款的本金之和
				BigDecimal benxibeijin = hbjj.add(interest);
				Map<String, String> line = new HashMap<String, String>();
				line.put("principal", hbjj.toString());
				line.put("interest", interest.toString());
				line.put("benxi", benxibeijin.toString());
				paymentSchedules.add(line);
			}
		} else if ("3".equals(type)) {
			for (int i = 1; i <= Integer.parseInt(xTime); i++) {

				// Interest for period i is A·r·((1+r)^n − (1+r)^(i−1)) / ((1+r)^n − 1), which
				// falls as i grows.
				BigDecimal numerator = amount.multiply(monthlyrate).multiply(
						ysh.pow(Integer.parseInt(xTime)).subtract(ysh.pow(i - 1)));
				BigDecimal denominator = ysh.pow(Integer.parseInt(xTime)).subtract(ONE);
				interest = numerator.divide(denominator, 6, BigDecimal.ROUND_HALF_UP);

				BigDecimal amount1 = amount.multiply(monthlyrate)
						.multiply(ysh.pow(Integer.parseInt(xTime)));
				BigDecimal amount2 = ysh.pow(Integer.parseInt(xTime))
						.subtract(ONE);
				// The payment A·r·(1+r)^n / ((1+r)^n − 1) is the same for every period. With A =
				// 100000, r = 0.01 and n = 12 it is about 8884.88, and period 1's interest is
				// 1000.
				benxi = amount1.divide(amount2, 6, BigDecimal.ROUND_HALF_UP);
				// The interest share of the payment, rounded to 6 places.
				monthacive = interest.divide(benxi, 6, BigDecimal.ROUND_HALF_UP);
				principal = benxi.subtract(interest);
				Map<String, String> line = new HashMap<String, String>();
				line.put("benxi", benxi.toString());
				line.put("principal", principal.toString());
				line.put("interest", interest.toString());
				line.put("monthacive", monthacive.toString());
				paymentSchedules.add(line);
			}
		} else if ("1".equals(type)) {

			// Simple interest over the whole term, with no compounding: interest is A·r·n, and the
			// single line's total is A plus that interest.
			benxi = amount.multiply(monthlyrate).multiply(years).add(amount);
			interest = amount.multiply(monthlyrate).multiply(years);
			principal = amount;

			Map<String, String> line = new HashMap<String, String>();
			line.put("benxi", benxi.toString());
			line.put("principal", principal.toString());
			line.put("interest", interest.toString());

			paymentSchedules.add(line);

		}
		return paymentSchedules;
	}

	/**
	 * Rounds half up to two decimals by adding 0.5 to the scaled value and truncating; for
	 * example, 1.128 becomes 113.3, then 113, then 1.13.
	 */
	private Double roundToCents(Double value) {
		int intNum = (int) (value * 100 + 0.5);
		return intNum / 100.0;
	}

}
