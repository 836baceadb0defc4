/*
 * Sets up automatic bidding by collecting a target rate, a loan period range, an expiry date, an
 * available balance, a per-bid amount and a daily check flag. Pressing the sign button runs the
 * validation checks in order and stops at the first one that fails. In edit mode (btnState "0") it
 * posts EditAutoLoan through getDataFromWeb, whose reply closes the screen on success. Otherwise
 * it builds a signing URL and opens DepositActivity with it. The public static accessors take the
 * activity as an argument and expose private fields. The helper listeners and callbacks built in
 * onClick and initCalendar receive this activity.
 */
package com.daldevan.anxindainew;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.daldevan.anxindainew.calendar.CalendarView;
import com.daldevan.anxindainew.entity.BaseEntity;
import com.daldevan.anxindainew.ui.BaseOnClickFragmentActivity;
import com.daldevan.anxindainew.widget.SwitchButton;
import com.loopj.android.http.RequestParams;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import unnamed.AppPreferences;
import unnamed.AutoLoanDateSelectListener;
import unnamed.AutoLoanRangeCallback;
import unnamed.AutoLoanRateCallback;
import unnamed.ApplyEndDateClickListener;
import unnamed.ApplyStartDateClickListener;
import unnamed.EmptyLog;
import unnamed.ExclamationToast;
import unnamed.RangePickerDialog;

/**
 * 自动投标
 */
@SuppressLint("SimpleDateFormat")
public class ApplySetAutoLoanActivity extends BaseOnClickFragmentActivity
		implements View.OnClickListener {

	/**
	 * 返回日历对话框
	 */
	public static AlertDialog getCalendarDialog(
			ApplySetAutoLoanActivity applySetAutoLoanActivity) {
		// This is null until the calendar icon has been tapped at least once.
		return applySetAutoLoanActivity.calendarDialog;
	}

	/**
	 * 返回CalendarView对象
	 */
	public static CalendarView getCalendarView(
			ApplySetAutoLoanActivity applySetAutoLoanActivity) {
		// This is set only inside initCalendar, so it is null before the calendar dialog has been
		// opened.
		return applySetAutoLoanActivity.calendarView;
	}

	/**
	 * 返回SimpleDateFormat对象
	 */
	public static SimpleDateFormat getDateFormat(
			ApplySetAutoLoanActivity applySetAutoLoanActivity) {
		// This is created fresh in initCalendar each time the calendar opens.
		return applySetAutoLoanActivity.dateFormat;
	}

	/**
	 * 返回TextView对象
	 */
	public static TextView getCalendarCenterText(
			ApplySetAutoLoanActivity applySetAutoLoanActivity) {
		return applySetAutoLoanActivity.calendarCenterText;
	}

	/**
	 * 设置过期时间
	 */
	public static void setExpiredDate(
			ApplySetAutoLoanActivity applySetAutoLoanActivity, String date) {
		// The value is sent unchanged both as expiredDate in submitAutoLoan and as expiredTime in
		// the signing URL. It keeps its default of "2000-01-01" until it is set.
		applySetAutoLoanActivity.expiredDate = date;
	}

	/**
	 * 返回过期时间文本框
	 */
	public static TextView getExpiredTimeText(
			ApplySetAutoLoanActivity applySetAutoLoanActivity) {
		return applySetAutoLoanActivity.expiredTimeText;
	}

	/**
	 * 返回收益率文本框
	 */
	public static TextView getRateText(
			ApplySetAutoLoanActivity applySetAutoLoanActivity) {
		return applySetAutoLoanActivity.rateText;
	}

	/**
	 * 返回借款期限文本框
	 */
	public static TextView getPeriodText(
			ApplySetAutoLoanActivity applySetAutoLoanActivity) {
		return applySetAutoLoanActivity.periodText;
	}

	/**
	 * 设置rate
	 */
	public static void setRate(
			ApplySetAutoLoanActivity applySetAutoLoanActivity, int rate) {
		// The int is sent unchanged as the "rate" parameter and URL field.
		applySetAutoLoanActivity.rate = rate;
	}

	/**
	 * Holds the most recently created instance of this screen.
	 */
	public static Activity instance = null;

	// 控件
	private ImageView calendarIcon;// 日历
    private TextView expiredTimeText, rateText, periodText, agreementText;
	/**
	 * These two fields are public and are read during validation and submission; nothing in this
	 * class assigns them.
	 */
	public int minPeriod;
	public int maxPeriod;
	private RelativeLayout menuLayout;
	private Button signButton;
	private AlertDialog calendarDialog;
	private CalendarView calendarView;
	private SimpleDateFormat dateFormat;
	private ImageButton calendarLeftButton, calendarRightButton;
	private TextView calendarCenterText;
	private RangePickerDialog pickerPopup;
	private SwitchButton dailyCheckSwitch,showBalanceSwitch;
	/**
	 * Twenty entries from 5% to 24%, passed to the rate picker.
	 */
	private String[] rateOptions = new String[] { "5%", "6%", "7%", "8%", "9%",
			"10%", "11%", "12%", "13%", "14%", "15%", "16%", "17%", "18%",
			"19%", "20%", "21%", "22%", "23%", "24%" };
	/**
	 * Thirty-six entries from 1 to 36 months; the period picker receives this same array twice.
	 */
	private String[] periodOptions = new String[] { "1个月", "2个月", "3个月",
			"4个月", "5个月", "6个月", "7个月", "8个月", "9个月", "10个月", "11个月", "12个月",
			"13个月", "14个月", "15个月", "16个月", "17个月", "18个月", "19个月", "20个月",
			"21个月", "22个月", "23个月", "24个月", "25个月", "26个月", "27个月", "28个月",
			"29个月", "30个月", "31个月", "32个月", "33个月", "34个月", "35个月", "36个月" };
	/**
	 * The value "0" means edit mode, with a 确认 button and a direct server submit; any other value
	 * means signing mode.
	 */
	private String btnState;// 按钮状态
	// 过期时间,默认2000-1-1
	private String expiredDate = "2000-01-01";
	// 每日检测,默认开
	private boolean dailyCheckOn = true;
	// 不显示投资金额
	private boolean showBalanceOn = true;
	// 投标金额EditText输入的值
	String amountInput = "";
	// 投标金额
	private String amount = "0";
	// 每日检测
	private String dailyCheckFlag = "";
	// 账户余额
	private String availableValue = "";
	// 预期年化收益率
	private int rate;
	// 用户ID
	private String userId;
	// 借款ID
	private String loanId;
	// 请求参数
	private String moduleName = "UserCenter2016";
	private String actionName = "EditAutoLoan";
	/**
	 * accountBalanceEdit holds the per-bid amount and starts hidden; availableEdit holds the
	 * available balance.
	 */
	private EditText accountBalanceEdit,availableEdit;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_auto_bid_signed);
		instance = this;
		setTitleText("自动投标");
		setMenuIcon(R.drawable.auto_sign_rule);
		showBackButton();
		initViews();
	}

	/*
	 * 初始化组件
	 */
	private void initViews() {
		userId = new AppPreferences(this).getString("userid", "");
		// The intent must carry btnState, because equals is called on it below.
		btnState = getIntent().getStringExtra("btnState");
		calendarIcon = (ImageView) this.findViewById(R.id.img_calendar);
		menuLayout = (RelativeLayout) this.findViewById(R.id.rela_menu);
		signButton = (Button) this.findViewById(R.id.btn_loan_sign);
		expiredTimeText = (TextView) this.findViewById(R.id.txt_expiredTime);
		rateText = (TextView) this.findViewById(R.id.txt_rate);
		periodText = (TextView) this.findViewById(R.id.txt_period);
		agreementText = (TextView) this.findViewById(R.id.tv_agree);
		agreementText.setText(Html
				.fromHtml("我同意<font color=\"#D54642\">《自动投标协议》</font>"));
		availableEdit = (EditText) this.findViewById(R.id.et_available);
		accountBalanceEdit = (EditText) this.findViewById(R.id.et_account_balance);
		accountBalanceEdit.setVisibility(View.GONE);
		dailyCheckSwitch = (SwitchButton) this.findViewById(R.id.cb_daily_check);
		showBalanceSwitch = (SwitchButton) this.findViewById(R.id.cb_show_balance);

		// 设置开关默认状态
		dailyCheckSwitch.setChecked(dailyCheckOn);
		// Both switches start checked, so the per-bid amount field starts hidden and the amount
		// sent defaults to "0".
		showBalanceSwitch.setChecked(showBalanceOn);

		// 设置监听器
		dailyCheckSwitch.setOnClickListener(this);
		showBalanceSwitch.setOnClickListener(this);
		periodText.setOnClickListener(this);
		rateText.setOnClickListener(this);
		calendarIcon.setOnClickListener(this);
		menuLayout.setOnClickListener(this);
		signButton.setOnClickListener(this);

		// 签约按钮状态改变
		signButton.setBackgroundResource(R.drawable.btndenglubg);
		signButton.setClickable(true);
		// 接收btnState
		if (btnState.equals("0")) {
			// 确认
			signButton.setText("确认");
			// 接收借款
			loanId = getIntent().getStringExtra("id");
		} else {
			// 签约
			signButton.setText("签约");
		}
	}

	@Override
	public void SetDataForBack(String parentData, String tag) {
		super.SetDataForBack(parentData, tag);
        // On success the server message is shown and the screen closes; on any other errorNo only
        // the message is shown.
        BaseEntity result = new Gson().fromJson(parentData, BaseEntity.class);
		if (result.getErrorNo().equals("0")) {
			new ExclamationToast(this, Gravity.BOTTOM, false, result.getMessage())
					.showShort();
			finish();
		} else {
			new ExclamationToast(this, Gravity.BOTTOM, false, result.getMessage())
					.showShort();
		}
	}

	@Override
	public void SetErrorBack(String error) {
		super.SetErrorBack(error);
		new ExclamationToast(this, Gravity.BOTTOM, false, "网络不给力！").showShort();
	}

	/**
	 * 编辑自动投标
	 */
	private void submitAutoLoan() {
		// 请求参数
		RequestParams params = new RequestParams();
		// loanId is assigned only in edit mode, and this method runs only in that mode.
		params.put("id", loanId);
		params.put("rate", rate);
		params.put("available", availableValue);
		params.put("amount", amount);
		params.put("minPeriod", minPeriod);
		params.put("maxPeriod", maxPeriod);
		params.put("expiredDate", expiredDate);
		params.put("dailyCheck", dailyCheckFlag);
		getDataFromWeb(params, null, moduleName, actionName, true);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// 点击说明，查看自动投标说明
		case R.id.rela_menu:
			startActivity(new Intent(this, AutoLoanExplainActivity.class));
			overridePendingTransition(R.layout.main_in, R.layout.main_out);
			break;
		// 预期年化收益率
		case R.id.txt_rate:
			// A new RangePickerDialog is built on each tap, replacing pickerPopup, and is anchored
			// to the bottom of the info view.
			AutoLoanRateCallback auto = new AutoLoanRateCallback(this);
			pickerPopup = new RangePickerDialog(this, rateOptions, "确定", auto);
			pickerPopup.showAtLocation((View) this.findViewById(R.id.info),
					Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
			break;
		// 借款期限
		case R.id.txt_period:
			AutoLoanRangeCallback auto2 = new AutoLoanRangeCallback(this);
			// The same month list is passed twice, and a separate range callback handles the
			// picked values.
			pickerPopup = new RangePickerDialog(this, periodOptions,
					periodOptions, "确定", auto2);
			pickerPopup.showAtLocation((View) this.findViewById(R.id.info),
					Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
			break;
		// 显示日历，选择投标时间
		case R.id.img_calendar:
			// The content view is set on the dialog window after show(), and initCalendar then
			// finds its views in that window.
			calendarDialog = new AlertDialog.Builder(this).create();
			calendarDialog.show();
			Window window2 = calendarDialog.getWindow();
			window2.setContentView(R.layout.calendar_pager);
			initCalendar(window2);
			break;
		// 每日检查开关
		case R.id.cb_daily_check:
			// The values actually sent are read from the switches when signing, through
			// dailyCheckFlag and amount, not from these booleans.
			if (dailyCheckSwitch.isChecked() == true) {
				dailyCheckOn = true;
			} else {
				showBalanceOn = false;
			}
			break;
		// 不显示投标金额
		case R.id.cb_show_balance:
			// Checking this switch shows the per-bid amount field and unchecking it hides it
			// again.
			if (showBalanceSwitch.isChecked() == true) {
				showBalanceOn = true;
				accountBalanceEdit.setVisibility(View.VISIBLE);
			}else{
				accountBalanceEdit.setVisibility(View.GONE);
				showBalanceOn = false;
			}
			break;
		// 签约
		case R.id.btn_loan_sign:
			// 金额输入存变量
			amountInput = accountBalanceEdit.getText().toString().trim();
			// Both inputs are trimmed and read at press time; the switches then decide amount ("0"
			// when the show-balance switch is checked) and dailyCheckFlag ("1" or "0").
			availableValue = availableEdit.getText().toString().trim();
			// 是否显示投标金额
			amount = showBalanceSwitch.isChecked() ? "0" : amountInput;
			// 每日检测
			dailyCheckFlag = dailyCheckSwitch.isChecked() ? "1" : "0";
			// 可用余额输入变量
			int amountAvailable = 0;
			// Integer.parseInt throws NumberFormatException for text that is not digits or is
			// beyond the int range. For example, "150" passes the 100 minimum below, while "99" is
			// rejected.
			if (!availableValue.equals("")) {
				amountAvailable = Integer.parseInt(availableValue);
			}
			EmptyLog.logMessage("dailyCheck---" + dailyCheckFlag);
			EmptyLog.logMessage("是否选中：" + showBalanceSwitch.isChecked());
			EmptyLog.logMessage("金额：" + amountInput);
			EmptyLog.logMessage("amount---" + amount);
			// The first failing check shows its toast and stops processing. Rate and period are
			// required before the period range, the balance and the expiry date are checked.
			if (TextUtils.isEmpty(rateText.getText().toString())) {
				new ExclamationToast(this, Gravity.BOTTOM, false, "您没有选择预期年化收益！")
						.showShort();
			} else if (TextUtils.isEmpty(this.periodText.getText().toString())) {
				new ExclamationToast(this, Gravity.BOTTOM, false, "您没有选择借款期限!")
						.showShort();
			} else if (maxPeriod <= minPeriod) {
				// Equal ends are rejected as well as reversed ones; for example, a minimum of 3
				// and a maximum of 3 fails here.
				new ExclamationToast(this, Gravity.BOTTOM, false, "您的借款期限输入有误！")
						.showShort();
			} else if (TextUtils.isEmpty(availableValue)) {
				new ExclamationToast(this, Gravity.BOTTOM, false, "账户余额输入不能为空！").showShort();
			} else if (amountAvailable < 100) {
				new ExclamationToast(this, Gravity.BOTTOM, false, "账户余额不小于100元！").showShort();
			} else if (TextUtils.isEmpty(expiredTimeText.getText().toString())) {
				new ExclamationToast(this, Gravity.BOTTOM, false, "您没有设置过期时间！").showShort();
			} else if (!showBalanceSwitch.isChecked()
					&& TextUtils.isEmpty(amountInput)) {
				// A per-bid amount is required only while the show-balance switch is off, because
				// otherwise "0" is sent.
				new ExclamationToast(this, Gravity.BOTTOM, false, "您没有选择单笔投资金额！")
						.showShort();
			} else if (btnState.equals("0")) {
				// 如果是编辑界面，确定按钮提交到服务器，向服务器传送参数
				submitAutoLoan();
			} else {
				// 如果是签约跳转到签约界面
				// 签约成功进入自动投标设置界面
				// path
				String path = "https://m.lending.example/Api/FengFuTG/FengFuTG.aspx?pl=2&cmd=ApplySetAutoLoan&userId="
						+ userId
						+ "&rate="
						+ rate
						+ "&available="
						+ availableValue
						+ "&minPeriod="
						+ minPeriod
						+ "&maxPeriod="
						+ maxPeriod
						+ "&amount="
						+ amount
						+ "&expiredTime="
						+ expiredDate
						+ "&prioritytype="
						+ dailyCheckFlag;
				EmptyLog.logMessage("自动投标签约path= " + path);
				// DepositActivity receives the built URL and the type "autosign_deposit"; this
				// screen then finishes, so back does not return to it.
				Intent resultDepositActivity = new Intent(this,
						DepositActivity.class);
				resultDepositActivity.putExtra("depositUrl", path);
				resultDepositActivity.putExtra("activity_type",
						"autosign_deposit");
				startActivity(resultDepositActivity);
				overridePendingTransition(R.layout.back_in, R.layout.back_out);
				finish();
			}
			break;
		default:
			break;
		}
	}

	/**
	 * 初始化calendar
	 */
	private void initCalendar(Window window) {
		// This pattern matches the "yyyy-MM-dd" form of the expiredDate default.
		dateFormat = new SimpleDateFormat("yyyy-MM-dd");
		calendarView = (CalendarView) window.findViewById(R.id.calendar);
		// 多选时设true,单选时设false
		calendarView.setSelectMore(false);
		calendarLeftButton = (ImageButton) window
				.findViewById(R.id.calendarLeft);
		calendarCenterText = (TextView) window
				.findViewById(R.id.calendarCenter);
		calendarRightButton = (ImageButton) window
				.findViewById(R.id.calendarRight);
		try {
			// The calendar always opens on January 2015 whatever today's date is; this fixed
			// literal parses without error.
			Date date = dateFormat.parse("2015-01-01");
			calendarView.setCalendarData(date);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		// The year and month are split on "-"; for example, a value of "2015-01" becomes 2015年01月
		// in the header.
		String[] yearMonth = calendarView.getYearAndmonth().split("-");
		calendarCenterText.setText(yearMonth[0] + "年" + yearMonth[1] + "月");
		// The arrow buttons and day clicks are handled by listeners that hold this activity and
		// reach its calendar fields through the static accessors.
		calendarLeftButton.setOnClickListener(new ApplyStartDateClickListener(
				this));
		calendarRightButton.setOnClickListener(new ApplyEndDateClickListener(
				this));
		calendarView
				.setOnItemClickListener(new AutoLoanDateSelectListener(this));
	}
}
