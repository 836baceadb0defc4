/*
 * Collects auto-bidding preferences (rate, minimum and maximum loan term, reserved account
 * balance, per-bid amount, daily-cap choice and an expiry date) and submits them in one HTTP
 * request. Rate and term rows open list pickers whose listeners write the chosen label back into
 * the row's TextView. The expiry row opens a calendar dialog whose listeners reach the private
 * fields through the static accessors. On submit, onClick strips the labels down to digits,
 * validates them, shows the loading dialog and calls submitAutoLoan, which reads the stored user
 * id and password.
 */
package com.daldevan.anxindainew.ui;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.daldevan.anxindainew.R;
import com.daldevan.anxindainew.calendar.CalendarView;
import com.daldevan.anxindainew.entity.PostJsonEntity;
import com.loopj.android.http.RequestParams;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import unnamed.ApiRequest;
import unnamed.AmountTouchListener;
import unnamed.SubmitSuccessListener;
import unnamed.SubmitErrorListener;
import unnamed.RatePickListener;
import unnamed.LoanMinPickListener;
import unnamed.LoanMaxPickListener;
import unnamed.PrevMonthListener;
import unnamed.NextMonthListener;
import unnamed.DateItemClickListener;
import unnamed.AppPreferences;
import unnamed.LoadingDialog;
import unnamed.BankPickerDialog;
import unnamed.ExclamationToast;

/**
 * 自动投标设置.
 *
 */

public class SetZiDongTouBiaoActivity extends BaseOnClickFragmentActivity
		implements View.OnClickListener {

	/**
	 * Rate and term TextViews hold display labels such as "6%" or "12个月"; the digits are only
	 * extracted at submit time.
	 */
	private TextView tvLiLv, tvJieKuanQiXian1, tvJieKuanQiXian2, tvYouXiaoQiXian;
	private EditText etZhangHuYuE, etCiTouBiaoJinE;
	private RadioButton rbRIZUIGAOYES, rbRIZUIGAONO, rbShaoNv, rbNvShi;
	private LoadingDialog loadingDialog;
	private LocalBroadcastManager broadcastManager;

	private CalendarView calendarView;
	private SimpleDateFormat dateFormat;
	private ImageButton calendarLeft, calendarRight;
	private TextView calendarCenter;
	private AlertDialog alertDialog;
	/**
	 * Value sent as expiredDate. It keeps this initial string until setExpiredDate replaces it, so
	 * a submit without picking a date sends it unchanged.
	 */
	private String expiredDate = "2000-01-01T00:00:00.0000000";

	/**
	 * Picker choices for the rate row; digitsOnly turns "5%" into "5" before sending.
	 */
	private String[] LiLv = { "5%", "6%", "7%", "8%", "9%", "10%", "11%", "12%",
			"13%", "14%", "15%", "16%", "17%", "18%", "19%", "20%", "21%",
			"22%", "23%", "24%" };
	private String[] JieKuanQianXian1 = { "1个月", "2个月", "3个月", "4个月", "5个月",
			"6个月", "7个月", "8个月", "9个月", "10个月", "11个月", "12个月", "13个月",
			"14个月", "15个月", "16个月", "17个月", "18个月", "19个月", "20个月",
			"21个月", "22个月", "23个月", "24个月", "25个月", "26个月", "27个月",
			"28个月", "29个月", "30个月", "31个月", "32个月", "33个月", "34个月",
			"35个月", "36个月" };
	private String[] JieKuanQianXian2 = { "1个月", "2个月", "3个月", "4个月", "5个月",
			"6个月", "7个月", "8个月", "9个月", "10个月", "11个月", "12个月", "13个月",
			"14个月", "15个月", "16个月", "17个月", "18个月", "19个月", "20个月",
			"21个月", "22个月", "23个月", "24个月", "25个月", "26个月", "27个月",
			"28个月", "29个月", "30个月", "31个月", "32个月", "33个月", "34个月",
			"35个月", "36个月" };

	/**
	 * Static accessors expose private views to code outside this class that holds the activity,
	 * such as the picker and calendar listeners built with this activity.
	 */
	public static TextView getRateText(SetZiDongTouBiaoActivity activity) {
		return activity.tvLiLv;
	}

	public static TextView getLoanMinText(SetZiDongTouBiaoActivity activity) {
		return activity.tvJieKuanQiXian1;
	}

	public static TextView getLoanMaxText(SetZiDongTouBiaoActivity activity) {
		return activity.tvJieKuanQiXian2;
	}

	public static TextView getExpiryText(SetZiDongTouBiaoActivity activity) {
		return activity.tvYouXiaoQiXian;
	}

	public static RadioButton getFixedAmountRadio(SetZiDongTouBiaoActivity activity) {
		return activity.rbNvShi;
	}

	public static LocalBroadcastManager getBroadcastManager(
			SetZiDongTouBiaoActivity activity) {
		return activity.broadcastManager;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_activity_setzidongtoubiao);
		setTitleText("自动投标设置");
		broadcastManager = LocalBroadcastManager.getInstance(this);
		hideMenu();
		showBackButton();
		initViews();
	}

	/**
	 * Creates the dialog lazily, so the first call after dismissLoading builds a fresh instance.
	 */
	private void showLoading() {
		if (loadingDialog == null) {
			loadingDialog = LoadingDialog.create(this);
		}
		loadingDialog.show();
	}

	/**
	 * Nulling the field after dismissing makes repeated calls harmless and forces showLoading to
	 * create a new dialog.
	 */
	private void dismissLoading() {
		if (loadingDialog != null) {
			loadingDialog.dismiss();
			loadingDialog = null;
		}
	}

	public static void hideLoading(SetZiDongTouBiaoActivity self) {
		self.dismissLoading();
	}

	/**
	 * The rate, term and expiry rows and both buttons route their clicks to onClick, which
	 * dispatches on the view id.
	 */
	private void initViews() {
		tvLiLv = (TextView) findViewById(R.id.textview_nianhualilv);
		RelativeLayout rLiLv = (RelativeLayout) findViewById(R.id.relative_nianhualilv);
		rLiLv.setOnClickListener(this);
		tvJieKuanQiXian1 = (TextView) findViewById(R.id.textview_jiekuanqixian1);
		RelativeLayout rJieKuanQiXian1 = (RelativeLayout) findViewById(R.id.relative_jiekuanqixian1);
		rJieKuanQiXian1.setOnClickListener(this);
		tvJieKuanQiXian2 = (TextView) findViewById(R.id.textview_jiekuanqixian2);
		RelativeLayout rJieKuanQiXian2 = (RelativeLayout) findViewById(R.id.relative_jiekuanqixian2);
		rJieKuanQiXian2.setOnClickListener(this);
		tvYouXiaoQiXian = (TextView) findViewById(R.id.textview_youxiaoqixan);
		RelativeLayout rYouXiao = (RelativeLayout) findViewById(R.id.relative_youxiaoqixian);
		rYouXiao.setOnClickListener(this);
		etZhangHuYuE = (EditText) findViewById(R.id.editText_zhanghuyue);
		etCiTouBiaoJinE = (EditText) findViewById(R.id.editText_meicitoubiao);
		rbRIZUIGAOYES = (RadioButton) findViewById(R.id.radio_yes);
		rbRIZUIGAONO = (RadioButton) findViewById(R.id.radio_no);
		rbShaoNv = (RadioButton) findViewById(R.id.radioMale);
		rbNvShi = (RadioButton) findViewById(R.id.radioFemale);
		Button button_submit = (Button) findViewById(R.id.button_tijiao);
		button_submit.setOnClickListener(this);
		Button button_reset = (Button) findViewById(R.id.button_chongzhi);
		button_reset.setOnClickListener(this);
		etCiTouBiaoJinE.setOnTouchListener(new AmountTouchListener(this));
	}

	/**
	 * Web api请求，设置自动投标
	 * 
	 * @param liLv
	 * @param jieKuanQiXianMin
	 * @param jieKuanQiXianMax
	 * @param zhangHuYuE
	 * @param ciTouBiaoJinE
	 * @param EffectiveQixian
	 * @param RiZuiGao
	 */
	private void submitAutoLoan(String liLv, String jieKuanQiXianMin,
			String jieKuanQiXianMax, String zhangHuYuE, String ciTouBiaoJinE,
			String EffectiveQixian, String RiZuiGao) {
		// User id and password come from stored preferences, with an empty string sent when a key
		// is absent.
		AppPreferences appPreferences = new AppPreferences(this);

		RequestParams requestParams = new RequestParams();
		requestParams.put("cmd", "AddAutoLoan");
		requestParams.put("pl", "2");
		requestParams.put("uid",
				appPreferences.getString("userid", ""));
		requestParams
				.put("pwd", appPreferences.getString(
						"userpwd", ""));
		// All values are sent as strings exactly as onClick prepared them, e.g. a rate of "6" and
		// terms of "3" and "12".
		requestParams.put("interestRates", liLv);
		requestParams.put("loanCycleMin", jieKuanQiXianMin);
		requestParams.put("loanCycleMax", jieKuanQiXianMax);
		requestParams.put("miniAmount", zhangHuYuE);
		requestParams.put("tendAmount", ciTouBiaoJinE);
		requestParams.put("expiredDate", EffectiveQixian);
		requestParams.put("dailyCheck", RiZuiGao);

		ApiRequest requeset = new ApiRequest(
				"https://www.p2p-lending.example/ajax/mobile/UserCenterApi.ashx", this, requestParams);
		// The request result is handled by the two listeners, each constructed with this activity.
		requeset.send(new SubmitSuccessListener(this),
				new SubmitErrorListener(this));
	}

	/**
	 * Maps the JSON response text onto PostJsonEntity with Gson; it is public so response handlers
	 * outside this class can call it.
	 */
	public PostJsonEntity parseResponse(String result) {
		return new Gson().fromJson(result, PostJsonEntity.class);
	}

	public static CalendarView getCalendarView(
			SetZiDongTouBiaoActivity activity) {
		return activity.calendarView;
	}

	public static SimpleDateFormat getDateFormat(
			SetZiDongTouBiaoActivity activity) {
		return activity.dateFormat;
	}

	public static TextView getMonthTitleText(SetZiDongTouBiaoActivity activity) {
		return activity.calendarCenter;
	}

	
	public static AlertDialog getDateDialog(SetZiDongTouBiaoActivity activity) {
		return activity.alertDialog;
	}
	
	/**
	 * Stores the date later sent as expiredDate, replacing the initial value.
	 */
	public static void setExpiredDate(SetZiDongTouBiaoActivity self,String date) {
		self.expiredDate = date;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.relative_nianhualilv:
			new BankPickerDialog(this, LiLv,
					new RatePickListener(this)).show();
			break;
		case R.id.relative_jiekuanqixian1:
			new BankPickerDialog(this, JieKuanQianXian1,
					new LoanMinPickListener(this)).show();
			break;
		case R.id.relative_jiekuanqixian2:
			new BankPickerDialog(this, JieKuanQianXian2,
					new LoanMaxPickListener(this)).show();
			break;
		case R.id.button_tijiao:
			// Labels are reduced to digits, e.g. "12个月" becomes "12" and "6%" becomes "6".
			String liLv = digitsOnly(tvLiLv.getText().toString());
			String jieKuanQiXianMin = digitsOnly(tvJieKuanQiXian1.getText()
					.toString());
			// Integer.parseInt needs at least one digit in the label; with none it throws
			// NumberFormatException.
			int intJieKuanQiXianMin = Integer.parseInt(jieKuanQiXianMin);
			String jieKuanQiXianMax = digitsOnly(tvJieKuanQiXian2.getText()
					.toString());
			int intJieKuanQiXianMax = Integer.parseInt(jieKuanQiXianMax);
			String zhangHuYuE = etZhangHuYuE.getText().toString();
			String sCiTouBiaoJinE = etCiTouBiaoJinE.getText().toString();
			String ciTouBiaoJinE = "";
			// When rbShaoNv is checked the per-bid amount is sent as "0" whatever was typed;
			// otherwise the typed text is sent.
			if (rbShaoNv.isChecked()) {
				ciTouBiaoJinE = "0";
			} else {
				ciTouBiaoJinE = sCiTouBiaoJinE;
			}
			String EffectiveQixian = expiredDate;
			// Defaults to "0", so the daily-cap flag is "0" whenever the yes button is not
			// checked.
			String RiZuiGao = "0";
			if (rbRIZUIGAOYES.isChecked()) {
				RiZuiGao = "1";
			} else if (rbRIZUIGAONO.isChecked()) {
				RiZuiGao = "0";
			}

			// The maximum term must be strictly greater than the minimum. For example, min 3 and
			// max 3 is rejected, while min 3 and max 12 passes.
			if (intJieKuanQiXianMax <= intJieKuanQiXianMin) {
				ExclamationToast jNT = new ExclamationToast(this, Gravity.BOTTOM,
						false, "您的借款期限输入有误！");
				jNT.showShort();
				return;
			}

			// Only an empty balance is rejected; any other text, numeric or not, is sent as typed.
			if (zhangHuYuE.equals("")) {
				ExclamationToast jNT = new ExclamationToast(this, Gravity.BOTTOM,
						false, "账户余额输入不能为空且！");
				jNT.showShort();
				return;
			}

			// A typed amount is required only when rbNvShi is checked.
			if (rbNvShi.isChecked() && sCiTouBiaoJinE.equals("")) {
				ExclamationToast jNT = new ExclamationToast(this, Gravity.BOTTOM,
						false, "您没有选择单笔投资金额！");
				jNT.showShort();
				return;
			}

			// Loading is shown only after every check passes; each failed check returns before
			// this point without showing it.
			showLoading();
			submitAutoLoan(liLv, jieKuanQiXianMin, jieKuanQiXianMax, zhangHuYuE,
					ciTouBiaoJinE, EffectiveQixian, RiZuiGao);

			break;
		case R.id.button_chongzhi:
			etZhangHuYuE.setText("");
			// The restored defaults, 3 and 12 months, satisfy the min-less-than-max check on the
			// next submit.
			tvLiLv.setText("6%");
			tvJieKuanQiXian1.setText("3个月");
			tvJieKuanQiXian2.setText("12个月");
			tvYouXiaoQiXian.setText("");

			break;
		case R.id.relative_youxiaoqixian:
			// The dialog is shown before its window content is replaced, so the custom calendar
			// layout takes the place of the default dialog content.
			alertDialog = new AlertDialog.Builder(this).create();
			alertDialog.show();

			Window window = alertDialog.getWindow();
			window.setContentView(R.layout.calendar_pager);

			// The calendar views are looked up in the dialog window, not the activity layout,
			// because they live in the inflated calendar_pager layout.
			initCalendar(window);
			break;

		default:
			break;
		}
	}

	/**
	 * 初始化日历
	 * 
	 * @param window
	 */
	@SuppressLint("SimpleDateFormat")
	private void initCalendar(Window window) {
		// 日期格式
		dateFormat = new SimpleDateFormat("yyyy-MM-dd");

		// Single-selection mode, so a tap picks one date.
		calendarView = (CalendarView) window.findViewById(R.id.calendar);
		calendarView.setSelectMore(false); // 单选

		calendarLeft = (ImageButton) window.findViewById(R.id.calendarLeft);
		calendarCenter = (TextView) window.findViewById(R.id.calendarCenter);
		calendarRight = (ImageButton) window.findViewById(R.id.calendarRight);

		try {
			// The calendar always opens on this fixed date; ParseException cannot occur with this
			// literal and pattern but must be caught.
			Date date = dateFormat.parse("2015-01-01");// 设定日历显示的日期

			calendarView.setCalendarData(date);
		} catch (ParseException e) {
			e.printStackTrace();
		}

		String monthAndyear = calendarView.getYearAndmonth();
		// Expects the year before the first "-" and the month after it; for example "2015-01" is
		// shown as "2015年01月". Fewer than two parts would throw ArrayIndexOutOfBoundsException.
		String[] tempSearchDate = monthAndyear.split("-");
		calendarCenter
				.setText(new StringBuilder().append(tempSearchDate[0]).append("年")
						.append(tempSearchDate[1]).append("月").toString());

		// 切换上一月、下一月
		calendarLeft.setOnClickListener(new PrevMonthListener(this));

		calendarRight.setOnClickListener(new NextMonthListener(this));

		// 响应日历中item被点击事件
		calendarView.setOnItemClickListener(new DateItemClickListener(this));

	}

	/**
	 * Removes every non-digit character, e.g. "36个月" gives "36". A label with no digits gives an
	 * empty string.
	 */
	private String digitsOnly(String string) {
		String numberOnly;
		Pattern p = Pattern.compile("[^0-9]");
		Matcher m = p.matcher(string);
		numberOnly = m.replaceAll("");
		return numberOnly.trim();
	}

}
