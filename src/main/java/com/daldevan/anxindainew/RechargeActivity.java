/*
 * Recharge entry screen. onCreate asks the server for charge info, and views are looked up and
 * wired only when SetDataForBack receives a successful reply, so every view field stays null until
 * then. The reply decides which card layout is shown and, when hasBank is 1, the single and daily
 * limits in whole yuan. The next button checks the typed amount against a minimum of 100 and
 * against those limits, then startRecharge opens DepositActivity with a charge request for the
 * stored user id. The static activityInstance lets RechargeResultActivity close this screen
 * afterwards.
 */
package com.daldevan.anxindainew;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.daldevan.anxindainew.entity.ChargeInfoEntity;
import com.daldevan.anxindainew.ui.BaseOnClickFragmentActivity;

import unnamed.RechargeAmountWatcher;
import unnamed.EmptyLog;
import unnamed.AppPreferences;
import unnamed.ExclamationToast;
import unnamed.EventTracker;

public class RechargeActivity extends BaseOnClickFragmentActivity implements View.OnClickListener{
	private String amount = "";
	private RelativeLayout boundLayout, unboundLayout;
	private TextView bankNameText, quotaText;
	private ImageView closeImage;
	private Button nextButton;
	private EditText amountEdit;
	private String dataTag = "";
	private String chargeInfoMethod = "GetChargeInfo";
	/**
	 * Raw strings from the charge-info reply. The Yuan fields hold the limits with any decimal
	 * part cut off, and they stay null unless showLimits has run.
	 */
	private String account, bankName, singleLimit, dailyLimit,singleLimitYuan, dailyLimitYuan;
	private ChargeInfoEntity chargeInfo;
	/**
	 * Set from the reply; only 1 and 0 change layout visibility, and any other value leaves both
	 * card layouts as the layout file defines them.
	 */
	private int hasBank;
	private TextView lookBankText;
	public static  Activity activityInstance = null;
	private View divider;
	private String remark;
	private AppPreferences prefs;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// remark is always empty here and is appended as it is to the charge request.
		remark = "";
		setContentView(R.layout.layout_activity_recharge_step_one);
		activityInstance = this;
		this.setTitleText("充值");
		this.showBackButton();
		this.hideMenu();
		// Views are not set up yet; initViews waits for the reply in SetDataForBack.
		requestChargeInfo();
		
	}
	
	private void requestChargeInfo(){
		getDataFromWeb(null, dataTag, "UserCenter2016", chargeInfoMethod, true);
	}
	
	public static EditText getAmountInput(RechargeActivity activity){
		return activity.amountEdit;
	}
	
	public static Button getRechargeButton(RechargeActivity activity){
		return activity.nextButton;
	}
	
	private void initViews(){
		prefs = new AppPreferences(RechargeActivity.this);
		boundLayout = (RelativeLayout) findViewById(R.id.rl_binding);
		unboundLayout = (RelativeLayout) findViewById(R.id.rl_unbound);
		bankNameText = (TextView) findViewById(R.id.tv_recharge_bank);
		quotaText = (TextView) findViewById(R.id.tv_recharge_quota);
		lookBankText = (TextView) findViewById(R.id.tv_look_bank);
		amountEdit = (EditText) findViewById(R.id.ev_recharge_amount);
		nextButton = (Button) findViewById(R.id.btn_recharge_next);
		closeImage = (ImageView) findViewById(R.id.image_close);
		divider = findViewById(R.id.view1);
		closeImage.setOnClickListener(this);
		lookBankText.setOnClickListener(this);
		
		// initViews is only called after a successful parse, so chargeInfo is non-null here.
		// hasBank 1 shows rl_unbound and its divider and hides rl_binding; 0 does the reverse.
		if(chargeInfo != null){
			if(hasBank == 1){
				boundLayout.setVisibility(View.GONE);
				unboundLayout.setVisibility(View.VISIBLE);
				divider.setVisibility(View.VISIBLE);
			}else if(hasBank == 0){
				boundLayout.setVisibility(View.VISIBLE);
				unboundLayout.setVisibility(View.GONE);
				divider.setVisibility(View.GONE);
			}
		}
		
		nextButton.setOnClickListener(this);
		// The next button starts grey and non-clickable. The amount watcher is given this
		// activity, and the static getters above expose the field and the button to code outside
		// this class.
		nextButton.setBackgroundResource(R.drawable.shapedenglu_grey2);
		nextButton.setClickable(false);
		
		amountEdit.addTextChangedListener(amountWatcher);
	}
	
	private void showLimits(){
		// Assumes account has at least four characters. Only the last four are shown; for example,
		// an account ending in 6789 displays as the bank name followed by (6789).
		String cardNumber = account.substring(account.length()-4, account.length());
		// Cuts the decimal part as a string instead of rounding: "5000.00" becomes "5000", and
		// "20000" stays unchanged.
		singleLimitYuan = singleLimit.indexOf('.') < 0 ? singleLimit : singleLimit.substring(0, singleLimit.indexOf('.'));
		dailyLimitYuan =  dailyLimit.indexOf('.') < 0 ? dailyLimit : dailyLimit.substring(0, dailyLimit.indexOf('.'));
		bankNameText.setText(bankName + "(" + cardNumber + ")");
		quotaText.setText("单笔限额" + singleLimitYuan +"元,日累计限额"+dailyLimitYuan+"元");
	}
	
	private TextWatcher amountWatcher = new RechargeAmountWatcher(RechargeActivity.this);

	@Override
	public void SetErrorBack(String result_error) {
		super.SetErrorBack(result_error);
		new ExclamationToast(RechargeActivity.this,
				Gravity.BOTTOM, true, "网络不给力").showShort();
	}
	
	@Override
	public void SetDataForBack(String result, String result_via) {
		super.SetDataForBack(result, result_via);
		// Gson returns null for an empty body, which leads to the no-data toast in the else
		// branch.
		chargeInfo = new Gson().fromJson(result, ChargeInfoEntity.class);
		if(chargeInfo != null && "0".equals(chargeInfo.getErrorNo())){
			if(chargeInfo != null && chargeInfo.getData() != null){
				ChargeInfoEntity.Data chargeData = chargeInfo.getData();
				hasBank = chargeData.getHasBank();
				account = chargeData.getAccount();
				bankName = chargeData.getBankName();
				singleLimit = chargeData.getSingleLimit();
				dailyLimit = chargeData.getDailyLimit();
				
				// Runs on every successful reply, so views and listeners are bound only once data
				// exists.
				initViews(); //得到的数据再显示
				
				// Limits are converted and shown only for hasBank 1. Otherwise the Yuan fields
				// stay null, and the click handler skips the limit check.
				if(hasBank == 1){
					showLimits();
				}
				
					
			}
		}else{
			new ExclamationToast(RechargeActivity.this,
					Gravity.BOTTOM, true, "暂无数据").showShort();
		}
		
	}
	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.tv_look_bank:
			Intent intent = new Intent(RechargeActivity.activityInstance, HuoDongActivity.class);
			intent.putExtra("image_url", "http://m.lending.example/usercenter/money/CunGuanBanks.html");
			intent.putExtra("title_name", "支持的银行卡");
			startActivity(intent);
			overridePendingTransition(R.layout.main_in, R.layout.main_out);
			
			EventTracker.trackEvent(activityInstance, "paySupportBankCard");
			break;
		case R.id.image_close:
			// Only hides the rl_binding layout; nothing else changes.
			boundLayout.setVisibility(View.GONE);

			break;
		case R.id.btn_recharge_next:
			amount = amountEdit.getText().toString().trim();
			// An empty field counts as 0, so an empty field and any amount under 100 get the same
			// toast. For example, 99 is refused and 100 passes.
			int amountInt = amount.equals("") ? 0 : Integer.parseInt(amount);
			if(amount.equals("") || amountInt < 100){
				new ExclamationToast(RechargeActivity.this, Gravity.BOTTOM, false, "请输入正确的充值金额").showShort(); 
			}else{
				EmptyLog.logMessage("singleLimit"+singleLimit);
				// Both Yuan values exist only after showLimits has run. When they are missing, the
				// amount goes through with only the 100 minimum applied.
				if(singleLimitYuan != null && dailyLimitYuan != null && !singleLimit.equals("") && !dailyLimit.equals("")){
					// The single limit is checked first, then the daily limit. With limits of 5000
					// and 20000, an amount of 6000 gets the single-limit toast.
					if(amountInt > Integer.parseInt(singleLimitYuan)){
						new ExclamationToast(RechargeActivity.this, Gravity.BOTTOM, false, "充值金额不能超过单笔限额").showShort();
					}else if(amountInt > Integer.parseInt(dailyLimitYuan)){
						new ExclamationToast(RechargeActivity.this, Gravity.BOTTOM, false, "充值金额不能超过日累计限额").showShort();
					}else{
						startRecharge();
					}
				}else{
					//如果没有单笔和日累计限额，也允许充值
					startRecharge();
				}

			}
			// Tracked on every press, whatever the check result.
			EventTracker.trackEvent(activityInstance, "goPay");
			break;
		}
		
	}

	private void startRecharge(){
		// The user id comes from preferences, not from the charge-info reply; prefs exists here
		// because initViews created it.
		String uid = prefs.getString("userid", "");
		EmptyLog.logMessage("uidchuanzhi--"+uid);
		String chargeUrl = "https://m.lending.example/Api/FengFuTG/FengFuTG.aspx?cmd=ApplyMobileFastCharge&pl=2&userId=" + uid
				+ "&amount=" + amount + "&remark=" + remark;
		Intent intent = new Intent(RechargeActivity.this, DepositActivity.class);
		intent.putExtra("depositUrl", chargeUrl);
		intent.putExtra("activity_type", "recharge_deposit");
		startActivity(intent);
		overridePendingTransition(R.layout.main_in, R.layout.main_out);
	}
}
