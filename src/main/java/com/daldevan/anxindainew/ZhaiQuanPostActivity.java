/*
 * Lets the user offer part of a held debt claim for transfer. It reads the claim's amount, id,
 * interest and isOldLoan flag from the launching intent, picks a fee rate from the stored member
 * tier, and shows the principal, fee, deadline and expected payout. The plus and minus buttons
 * step the transfer percentage and the discount rate; each change goes through setDatas2 and
 * setDatas, which redraw every figure from the shared fields. The submit button opens a custom
 * confirm dialog whose message view and OK button are kept in fields. submitApply posts loanId,
 * principal and discountRate, and SetDataForBack writes the server's message into that same
 * dialog.
 */
package com.daldevan.anxindainew;

import android.app.AlertDialog;
import android.os.Bundle;
import android.text.Html;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.daldevan.anxindainew.entity.BaseJsonEntity;
import com.daldevan.anxindainew.ui.BaseOnClickFragmentActivity;
import com.loopj.android.http.RequestParams;

import java.text.DecimalFormat;

import unnamed.DateUtils;
import unnamed.EmptyLog;
import com.daldevan.anxindainew.utils.MyNetworkBroadcastReceiver;
import unnamed.AppPreferences;
import unnamed.ExclamationToast;
import unnamed.ZhaiQuanPostCancelClickListener;
import unnamed.ZhaiQuanPostSubmitClickListener;

public class ZhaiQuanPostActivity extends BaseOnClickFragmentActivity implements
		View.OnClickListener {

	private RelativeLayout backLayout;					// 返回键
	private TextView applyTipText;						// 申请转让提示文本
	private TextView discountTipText;					// 折让提示文本
	private TextView deadlineTipText;					// 截止日期提示文本
	private TextView feeTipText;						// 手续费提示文本
	private TextView arrivalTimeTipText;				// 到账金额提示文本

	private Button applyButton;							// 申请按钮（立即转让）
	/**
	 * Percentage of loanAmount offered. onClick keeps it between 10 and 100 in steps of 10, and
	 * undoes a step that would bring the principal under 100.
	 */
	int applyPercent = 100;								// 按百分比申请
	/**
	 * Discount rate in percent, kept between 0.5 and 7.5 in steps of 0.5. setDatas multiplies it
	 * by 0.01 to turn it into a fraction.
	 */
	double discountRate = 0.5;							// 默认折让率
	private TextView applyPercentText;					// 按百分比申请
	private TextView rateText;							// 折让率
	private String isOldLoan;							// 是否是老用户的标的
	int[] location1 = new int[2];
	int[] location2 = new int[2];
	private String userId;
	private double interest;
	/**
	 * Fee as a fraction of the principal, set in getData. A tier matching none of the three names
	 * leaves it at 0, so no fee is charged.
	 */
	double feeRate;										// 不同会员的手续费
	private TextView arrivalText;						// 到账金额
	private TextView feeText;							// 手续费金额
	private TextView deadlineText;						// 截止日期
	private String loanId;								// 债权id
	private DecimalFormat mFormat;						// 格式化金额
	double loanAmount;									// 最大可转让金额
	private LinearLayout linearZheRangLv;				// 折让率根布局

	private TextView dialogMessage;
	private Button okButton;

	/**
	 * Public flag, reset to false each time the confirm dialog is opened.
	 */
	public boolean submitting = false;

	/**
	 * Static accessor for the dialog's OK button. It is null until showConfirmDialog has run at
	 * least once.
	 */
	public static Button getSubmitLayout(ZhaiQuanPostActivity activity) {
		return activity.okButton;
	}

	/**
	 * Static accessor for the dialog's message view, which is likewise null before the first
	 * showConfirmDialog.
	 */
	public static TextView getStatusText(ZhaiQuanPostActivity activity) {
		return activity.dialogMessage;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_activity_zhaoquanzhuanrang_post);
		setTitleText("债权转让申请");
		hideMenu();
		// Gives two fixed decimals. setDatas formats with it and parses the text back to a double,
		// so 2.456 becomes "2.46" and is shown as 2.46.
		mFormat = new DecimalFormat("##.00");
		// initViews must run first because it reads isOldLoan and binds the views that setDatas
		// writes to. getData must come before setDatas because it fills loanAmount, interest and
		// feeRate.
		initViews();
		getData();
		setDatas();
	}

	private void getData() {
		// Double.parseDouble throws if the amount extra is missing or not numeric, and the same
		// holds for the interest extra below.
		loanAmount = Double.parseDouble(getIntent().getStringExtra("jine"));
		loanId = getIntent().getStringExtra("lid");
		AppPreferences sharedPrefs = new AppPreferences(this);
		userId = sharedPrefs.getString("userid", "");
		String vip = sharedPrefs.getString("Uservip", "");
		interest = Double.parseDouble(getIntent().getStringExtra("lixi"));
		
		
		// An empty tier closes the screen, but finish() only schedules that, so onCreate still
		// goes on to setDatas with feeRate at 0. The three named tiers map to the 0.3%, 0.5% and
		// 0.2% rates listed in the fee tip.
		if (vip.equals("")) {
			finish();
			overridePendingTransition(R.layout.back_in, R.layout.back_out);
		} else if(vip.equals("特权会员")){
			feeRate = 0.003;
		}else if(vip.equals("一般会员")){
			feeRate = 0.005;
		}else if(vip.equals("财富会员")){
			feeRate = 0.002;
		}
	}

	double discountAmount;
	double interestEveDay;
	private int principal;
	double interestValue;
	
	private void setDatas() {
		// The cast truncates toward zero: 30% of 1234.56 is 370.368, which gives a principal of
		// 370.
		principal = (int) (applyPercent * 0.01 * loanAmount);
		interestValue = Double.parseDouble(getIntent().getStringExtra("lixi"));

		String applyTipHtml = "<font color=\"#EF6D22\">￥"
				+ principal
				+ "</font>(最低转让金额<font color=\"#EF6D22\">￥100</font>) ";
		applyTipText.setText(Html.fromHtml(applyTipHtml));
		String discountTipHtml = "折让率<font color=\"#EF6D22\">0.5%-7.5%</font>;折让率越高，越容易成交";
		discountTipText.setText(Html.fromHtml(discountTipHtml));
		String feeTipHtml = "普通用户为<font color=\"#EF6D22\">0.5%</font>，特权会员为<font color=\"#EF6D22\">0.3%</font>，财富会员为<font color=\"#EF6D22\">0.2%</font>";
		feeTipText.setText(Html.fromHtml(feeTipHtml));
		String deadlineTip = "如果到期无人购买，申请将自动撤标";
		deadlineTipText.setText(deadlineTip);
		String arrivalTimeTip = "到账金额会因1分钱以下的取整而产生少许误差";
		arrivalTimeTipText.setText(arrivalTimeTip);
		// The fee is charged on the truncated principal, for example 0.005 × 370 = 1.85.
		double handlingCharge = feeRate * principal;
		
		String feeHtml = "手续费   <font color=\"#EF6D22\">￥" + Double.parseDouble(mFormat.format(handlingCharge)) + "</font>";
		feeText.setText(Html.fromHtml(feeHtml));
		
		String deadlineHtml = "截止日期   <font color=\"#EF6D22\">" + DateUtils.addDaysFormatted(DateUtils.now(), 5)
				+ "</font>";
		deadlineText.setText(Html.fromHtml(deadlineHtml));

		
		
		double expectedArrivalAmount = 0;
		// An empty flag gives a starting amount of 0, and the fee is then subtracted from that.
		if(!isOldLoan.equals("")) {
			// isOldLoan 为 "1" 时只按本金到账，否则加上对应利息并减去折让金额
			if(isOldLoan.equals("1")) {
				expectedArrivalAmount = principal;
			}else {
				// Interest is shared in proportion to the principal offered. With percent 50,
				// loanAmount 1000, interest 40 and discountRate 0.5, this gives 500 + 20 − 2.5 =
				// 517.5.
				expectedArrivalAmount = principal + ((principal/loanAmount) * interest) - (principal*discountRate*0.01);
			}
		}else {
			expectedArrivalAmount = 0;
		}

		// The fee always comes off last, so the 517.5 example with a 0.5% fee of 2.5 ends at
		// 515.0.
		expectedArrivalAmount = expectedArrivalAmount - handlingCharge;
		
		String arrivalHtml = "预期到账金额   <font color=\"#EF6D22\">￥"+ Double.parseDouble(mFormat.format(expectedArrivalAmount)) + "</font>";
		arrivalText.setText(Html.fromHtml(arrivalHtml));
	}

	/**
	 * Refreshes the two stepper labels, for example "50%" and "1.0%" since discountRate is a
	 * double, then recomputes every figure through setDatas.
	 */
	private void setDatas2() {
		String percentLabel = applyPercent + "%";
		String rateLabel = discountRate + "%";
		applyPercentText.setText(percentLabel);
		rateText.setText(rateLabel);
		setDatas();
	}

	private void initViews() {
		isOldLoan = getIntent().getStringExtra("isOldLoan");
		EmptyLog.logMessage("isOldLoan---" + isOldLoan);
		// 折让率根布局
		linearZheRangLv = (LinearLayout) findViewById(R.id.linear_zheranglv);
		backLayout = (RelativeLayout) findViewById(R.id.rela_back);
		applyPercentText = (TextView) findViewById(R.id.textview_shenqingzhuanrang);
		rateText = (TextView) findViewById(R.id.textview_zheranglv);
		applyTipText = (TextView) findViewById(R.id.textView_shenqing_tishi);
		discountTipText = (TextView) findViewById(R.id.textView_zherang_tishi);
		deadlineTipText = (TextView) findViewById(R.id.textView_jiezhiriqi_tishi);
		feeTipText = (TextView) findViewById(R.id.textView_shouxufei_tishi);
		arrivalTimeTipText = (TextView) findViewById(R.id.textView_daozhangshijian_tishi);
		
		arrivalText = (TextView) findViewById(R.id.textView_daozhangshijian);
		feeText = (TextView) findViewById(R.id.textView_shouxufei);
		deadlineText = (TextView) findViewById(R.id.textView_jiezhiriqi);
		
		ImageView applyPercentPlusImage = (ImageView) findViewById(R.id.plus_shenqingzhuanrang);
		ImageView applyPercentMinusImage = (ImageView) findViewById(R.id.minus_shenqingzhuanrang);
		ImageView discountPlusImage = (ImageView) findViewById(R.id.plus_zheranglv);
		ImageView discountMinusImage = (ImageView) findViewById(R.id.minus_zheranglv);

		applyButton = (Button) findViewById(R.id.btn_lijizhuanrang);

		// 返回
		backLayout.setOnClickListener(this);
		// 按百分比申请转让（+）
		applyPercentPlusImage.setOnClickListener(this);
		// 按百分比申请转让（ -）
		applyPercentMinusImage.setOnClickListener(this);
		// 增加折让率
		discountPlusImage.setOnClickListener(this);
		// 减少折让率
		discountMinusImage.setOnClickListener(this);
		// 确认按钮（立即转让）
		applyButton.setOnClickListener(this);
		
		// An empty flag leaves the discount row with the visibility the layout gives it.
		if(!isOldLoan.equals("")) {
			// isOldLoan 为 "1" 时隐藏折让率
			if(isOldLoan.equals("1")) {
				linearZheRangLv.setVisibility(View.GONE);
			}else {
				linearZheRangLv.setVisibility(View.VISIBLE);
			}
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.rela_back:
			finish();
			overridePendingTransition(R.layout.back_in, R.layout.back_out);
			break;
		case R.id.minus_zheranglv:
			// 折让率减少
			if (discountRate > 0.5 &&
					discountRate <= 7.5) {
				discountRate -= 0.5;
				setDatas2();
			}
			break;
		case R.id.plus_zheranglv:
			// 折让率增加
			if (discountRate >= 0.5 &&
					discountRate < 7.5) {
				discountRate += 0.5;
				setDatas2();
			}
			break;
		case R.id.minus_shenqingzhuanrang:
			// 申请转让比例减少，转让金额不得低于100
			if (applyPercent > 10 &&
					applyPercent <= 100) {
				applyPercent -= 10;
				// The step is undone when the new principal would fall under 100. With loanAmount
				// 500, going from 20% to 10% gives 50, so applyPercent returns to 20 and nothing
				// is redrawn.
				if(applyPercent * loanAmount * 0.01 < 100) {
					applyPercent += 10;
				} else {
					setDatas2();
				}
			}
			break;
		case R.id.plus_shenqingzhuanrang:
			// 申请转让比例增加
			if (applyPercent >= 10
					&& applyPercent < 100) {
				applyPercent += 10;
				setDatas2();
			}
			break;
		case R.id.btn_lijizhuanrang:
			// 立即转让
			if (MyNetworkBroadcastReceiver.isNetworkAvailable(this)) {
				submitting = false;
				showConfirmDialog();
			} else {
				new ExclamationToast(this, Gravity.BOTTOM, true, "无网络连接，请稍后再试").showShort();
			}
			break;
		default:
			break;
		}
	}

	private void showConfirmDialog() {
		AlertDialog dialog = new AlertDialog.Builder(this).create();
		// Neither the back key nor a touch outside dismisses the dialog, so only code holding the
		// dialog, such as the two listeners given it below, can close it.
		dialog.setCanceledOnTouchOutside(false);
		dialog.setCancelable(false);
		dialog.show();
		@SuppressWarnings("static-access")
		Window window = dialog.getWindow();

		// The custom layout is set after show(), because AlertDialog installs its own content when
		// first shown and would otherwise replace it.
		window.setContentView(R.layout.my_new_alert);
		dialogMessage = (TextView) window.findViewById(R.id.dialog_message);
		Button cancel = (Button) window.findViewById(R.id.cancel);
		// Kept in fields so that the static accessors and SetDataForBack can reach the dialog
		// after this method returns.
		okButton = (Button) window.findViewById(R.id.ok);
		// The amount asked about is the truncated principal from the latest setDatas run.
		String messageHtml = "您确认要转让<font color=\"#EF6D22\">"
				+ principal
				+ "元</font>的债权吗？";
		dialogMessage.setText(Html.fromHtml(messageHtml));
		cancel.setOnClickListener(new ZhaiQuanPostCancelClickListener(this, dialog));
		okButton.setOnClickListener(new ZhaiQuanPostSubmitClickListener(this, cancel, dialog));
	}

	/**
	 * Static entry point that lets outside code holding only the activity trigger the private
	 * submitApply.
	 */
	public static void submitPost(ZhaiQuanPostActivity activity) {
		activity.submitApply();
	}

	private void submitApply() {
		// Posts the principal and discountRate currently on screen. SetDataForBack in this class
		// does not look at the empty type string passed here.
		RequestParams params = new RequestParams();
		params.put("loanId", loanId);
		params.put("principal", principal);
		params.put("discountRate", Double.valueOf(discountRate));
		getDataFromWeb(params, "", "UserCenter",
				"ApplyTransfer", true);
	}
	
	@Override
	public void SetDataForBack(String Json, String type) {
		super.SetDataForBack(Json, type);
		// Needs showConfirmDialog to have run, since dialogMessage and okButton are only set
		// there. The server's message replaces the confirm text, and the OK button is set visible.
		BaseJsonEntity baseEntity = new Gson().fromJson(Json,
				BaseJsonEntity.class);
		dialogMessage.setText(baseEntity.getMessage());
		okButton.setVisibility(View.VISIBLE);
	}
}
