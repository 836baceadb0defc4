/*
 * Withdrawal screen. On creation it asks the server for the available balance and shows it. The
 * amount field carries a DrawTextWatcher, and requestDrawFeeStatic lets outside code request the
 * fee for the typed amount. Both replies arrive in SetDataForBack and are told apart by their
 * tags. The next button checks the amount against a minimum of 100 and against the balance, then
 * opens DepositActivity with a withdrawal URL and closes. After each resume a delayed runnable
 * works with animateMove and helper listeners to move moveView.
 */
package com.daldevan.anxindainew;

import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.daldevan.anxindainew.entity.ApplyDrawFeeEntity;
import com.daldevan.anxindainew.entity.ApplyDrawInfoEntity;
import com.daldevan.anxindainew.ui.BaseOnClickFragmentActivity;
import com.loopj.android.http.RequestParams;

import java.text.DecimalFormat;

import unnamed.AppPreferences;
import unnamed.DrawTextWatcher;
import unnamed.EmptyLog;
import unnamed.ExclamationToast;
import unnamed.OffsetLayoutListener;
import unnamed.SlideAlphaUpdateListener;
import unnamed.SlideAnimatorListener;
import unnamed.StartSlideRunnable;

@SuppressLint("NewApi")
public class ApplyDrawActivity extends BaseOnClickFragmentActivity implements View.OnClickListener {

	/**
	 * Set to the newest instance in onCreate and used as the context for the account time page
	 * intent.
	 */
	public static Activity currentActivity;
	private RelativeLayout rootLayout;
	private TextView availableView;
	private TextView handFeeView;
	private TextView accountTimeView;
	private EditText amountEdit;
	private Button allButton;
	private Button nextButton;
	/**
	 * Balance string from the info reply; it stays null until that reply arrives, and both the all
	 * button and the next button read it.
	 */
	private String available;
	private String fees;
	private AppPreferences preferences;

	/**
	 * Tags for the two requests. They are static final because SetDataForBack switches on them,
	 * and String case labels must be compile-time constants.
	 */
	private static final String INFO_ACTION = "getInfo";
	private String infoApi = "GetDrawInfo";

	private static final String FEE_ACTION = "getfee";
	private String feeApi = "GetDrawFee";

	/**
	 * Public, so helper classes holding this activity can read and change them; animStartPosition
	 * also appears in animateMove's log line.
	 */
	public int animStartPosition = 0;
	public int unusedCounter = 0;
	private TextView moveView;

	public static TextView getMoveView(ApplyDrawActivity activity) {
		return activity.moveView;
	}
	
	public TextWatcher amountWatcher = new DrawTextWatcher(this);
	public int animState = 1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_activity_applydraw);
		currentActivity = this;
		setTitleText("");
		hideMenu();
		showBackButton();
		initViews();
		requestDrawInfo();
		
	}

	public static void requestDrawFeeStatic(ApplyDrawActivity activity){
		activity.requestDrawFee();
	}
	
	/**
	 * Sends the trimmed text of the amount field as drawAccount, tagged FEE_ACTION so the reply
	 * lands in the fee branch.
	 */
	private void requestDrawFee() {
		RequestParams params = new RequestParams();
		String amount = amountEdit.getText().toString().trim();
		params.put("drawAccount", amount);
		getDataFromWeb(params, FEE_ACTION, "UserCenter2016", feeApi, true);
	}

	private void requestDrawInfo(){
		getDataFromWeb(null, INFO_ACTION, "UserCenter2016", infoApi, true);
	}
	
	/**
	 * 初始化视图
	 */
	private void initViews() {
		preferences = new AppPreferences(this);
		availableView = (TextView) findViewById(R.id.txt_available);
		handFeeView = (TextView) findViewById(R.id.txt_hand_charge);
		accountTimeView = (TextView) findViewById(R.id.txt_account_time);
		allButton = (Button) findViewById(R.id.btn_all_applydraw);
		nextButton = (Button) findViewById(R.id.btn_next);
		amountEdit = (EditText) findViewById(R.id.et_amount);
		amountEdit.addTextChangedListener(amountWatcher);
		accountTimeView.setOnClickListener(this);
		allButton.setOnClickListener(this);
		nextButton.setOnClickListener(this);
		nextButton.setBackgroundResource(R.drawable.btndenglubg);
		nextButton.setClickable(true);
		moveView = (TextView) findViewById(R.id.tv_moveView);
		moveView.getViewTreeObserver().addOnGlobalLayoutListener(new OffsetLayoutListener(this));
	}

	@Override
	public void SetDataForBack(String result, String tag) {
		super.SetDataForBack(result, tag);
		switch (tag) {
		case INFO_ACTION:
			ApplyDrawInfoEntity entity2 = parseInfoEntity(result);
			// Only an error number of exactly "0" updates the view; any other reply leaves the
			// previous text. The line is built as Html with a grey label, red amount and grey
			// currency unit.
			if (entity2 != null && entity2.getErrorNo().equals("0")) {
				available = entity2.getData().getAvailable();
				String txt1 = "<font color=\"#666666\">可用余额：</font>" + "<font color=\"#D54642\">" + available +
						"</font>" + "<font color=\"#666666\">元</font>";
				availableView.setText(Html.fromHtml(txt1));
			}
			break;
		case FEE_ACTION:
			ApplyDrawFeeEntity entity = parseFeeEntity(result);
			if (entity != null && entity.getErrorNo().equals("0")) {
				fees = entity.getData().getFees();
				// The pattern "##0.00" always prints two decimals and at least one integer digit.
				// For example, fees "3.5" shows 3.50, "0.125" shows 0.12 (DecimalFormat rounds
				// half-even) and "1234.567" shows 1234.57.
				DecimalFormat df = new DecimalFormat();
				double dd = Double.valueOf(fees);
				String style = "##0.00";
				df.applyPattern(style);
				String txt2 = "<font color=\"#666666\">手续费：</font>" + "<font color=\"#D54642\">" + df.format(dd) +
						"</font>" + "<font color=\"#666666\">元</font>";
				handFeeView.setText(Html.fromHtml(txt2));
			}
			break;
		default:
			break;
		}
	}
	
	public ApplyDrawFeeEntity parseFeeEntity(String result) {
		Gson gson = new Gson();
		ApplyDrawFeeEntity entity = gson.fromJson(result, ApplyDrawFeeEntity.class);
		return entity;
	}

	public ApplyDrawInfoEntity parseInfoEntity(String result) {
		Gson gson = new Gson();
		ApplyDrawInfoEntity entity = gson.fromJson(result, ApplyDrawInfoEntity.class);
		return entity;
	}

	@Override
	public void onClick(View v) {
		String userId;
		switch (v.getId()) {
		case R.id.txt_account_time :
			Intent intent = new Intent(currentActivity, HuoDongActivity.class);
			intent.putExtra("image_url", "http://m.anxin.com/usercenter/money/CGDrawingTime.html");
			intent.putExtra("title_name", "");
			startActivity(intent);
			overridePendingTransition(R.layout.main_in, R.layout.main_out);
			break;
		// Copies the whole balance into the field and puts the caret at the end; the change also
		// reaches amountWatcher.
		case R.id.btn_all_applydraw:
			amountEdit.setText(available);
			amountEdit.setSelection(amountEdit.getText().length());
			break;
		case R.id.btn_next :
			String amountDraw = amountEdit.getText().toString().trim();
			userId = preferences.getString("userid","");
			// Both values default to 0. A balance that is null, empty or starts with "." stays 0,
			// and an amount of "." stays 0, so neither reaches Double.valueOf. Example: with
			// balance "250.00", amount "300" fails the balance check and "99.9" fails the minimum.
			// Amount "100" passes, since only values below 100 are refused.
			double accountBalance = 0;
			double drawMoney = 0;
			if (available != null && !available.equals("") && !available.startsWith(".")) {
				accountBalance = Double.valueOf(available.toString());
			}
			if (!amountDraw.equals("") && !amountDraw.equals(".")) {
				drawMoney = Double.valueOf(amountDraw);
			}
			EmptyLog.logMessage("drawMoney--" + drawMoney + "accountBalance--" + accountBalance);
			if (amountDraw.equals("")) {
				new ExclamationToast(this, Gravity.BOTTOM, false, "").showShort();
			} else if(drawMoney < 100) {
				new ExclamationToast(this, Gravity.BOTTOM, false, "提现金额必须大于100元").showShort();
			} else if(drawMoney > accountBalance) {
				new ExclamationToast(this, Gravity.BOTTOM, false, "提现金额不能超过账户余额").showShort();
			} else {

				// The user id comes from preferences and the amount is the trimmed raw text.
				// DepositActivity gets the URL and the "tixian_deposit" type, and this screen
				// finishes before the field is cleared.
				String url = "https://m.anxin.com/Api/FengFuTG/FengFuTG.aspx?pl=2&cmd=ApplyDraw&" + "userId="
						+ userId + "&amount=" + amountDraw;
				Intent intent2 = new Intent(ApplyDrawActivity.this,
						DepositActivity.class);
				intent2.putExtra("depositUrl", url);
				intent2.putExtra("activity_type", "tixian_deposit");
				startActivity(intent2);
				overridePendingTransition(R.layout.main_in, R.layout.main_out);
				finish();
				amountEdit.setText("");// 清空Edittext的内容
			}
			break;
		default :
			break;
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		// Posts StartSlideRunnable on moveView 300 ms after every resume, not only the first.
		moveView.postDelayed(new StartSlideRunnable(this), 300);
	}
	
	public static void animateMoveStatic(ApplyDrawActivity activity,int s,int e){
		activity.animateMove(s, e);
	}
	
	@SuppressLint("NewApi")
	private void animateMove(int startPosition,int endPosition){
		EmptyLog.logMessage("AnimstartPosition:"+ animStartPosition + " and end:" + endPosition);
		ValueAnimator valueAnimator = ValueAnimator.ofFloat(startPosition, endPosition);
		valueAnimator.setTarget(moveView);
		valueAnimator.setDuration(1000).start();
		valueAnimator.setInterpolator(new AccelerateInterpolator());
		valueAnimator.addUpdateListener(new SlideAlphaUpdateListener(this, startPosition, endPosition));
		valueAnimator.addListener(new SlideAnimatorListener(this));
	}
	
}
