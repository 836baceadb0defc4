/*
 * Shows the outcome of a loan payment. It reads a record id and a result status from the launching
 * intent, asks the server for that loan record, and fills the screen when the reply arrives in
 * SetDataForBack. A loading dialog is shown before the request, and both the success and the error
 * callback dismiss it. showResult picks the success or failure look from the intent status. It
 * hides the red packet, rate and profit rows when they do not apply, and adds three profit strings
 * with BigDecimal.
 */
package com.daldevan.anxindainew;

import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.daldevan.anxindainew.entity.LoanRecordEntity;
import com.loopj.android.http.RequestParams;

import java.math.BigDecimal;

import unnamed.EmptyLog;
import unnamed.ExclamationToast;
import unnamed.LoadingDialog;
import unnamed.LoanResultCloseListener;

public class LoanResultActivity extends BaseUnScrollActivity{
	private ImageView resultImage;
	private TextView resultText;
	private TextView amountText;
	private TextView timeText;
	private TextView serialNumText;
	private TextView redbagText;
	private TextView profitText;
	private TextView rateText;
	
	private RelativeLayout redbagLayout;
	private RelativeLayout rateLayout;
	private RelativeLayout profitLayout;
	
	private LoadingDialog loadingDialog;
	
	private String recordId;
	/**
	 * initViews replaces this initial value with the "loan_result" extra, and showResult compares
	 * the result with "success".
	 */
	private String status = "success";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_activity_loan_result);
		
		setTitleText("支付结果");
		hideBackButton();
		setRightText("完成");
		
		// initViews must run before loadRecord, because loadRecord sends recordId, and initViews
		// is what reads recordId from the intent.
		initViews();
		loadRecord();
	}
	
	private void initViews(){
		recordId = getIntent().getStringExtra("rid");
		status = getIntent().getStringExtra("loan_result");
		
		resultImage = (ImageView)findViewById(R.id.image_loan_result);
		resultText = (TextView)findViewById(R.id.txt_loan_result);
		amountText = (TextView)findViewById(R.id.tv_loan_amount);
		timeText = (TextView)findViewById(R.id.tv_loan_time);
		serialNumText = (TextView)findViewById(R.id.tv_loan_serial_num);
		redbagText = (TextView)findViewById(R.id.tv_loan_redbag);
		profitText = (TextView)findViewById(R.id.tv_loan_profit);
		rateText = (TextView)findViewById(R.id.tv_loan_rate);
		
		redbagLayout = (RelativeLayout)findViewById(R.id.rl_redbag);
		rateLayout = (RelativeLayout)findViewById(R.id.rl_rate);
		profitLayout = (RelativeLayout)findViewById(R.id.rl_profit);
		
		TextView titleRight = (TextView)findViewById(R.id.textview_right_text);
		// The "完成" text placed on the right of the title bar in onCreate closes the screen through
		// LoanResultCloseListener.
		titleRight.setOnClickListener(new LoanResultCloseListener(this));
	}
	
	private void loadRecord(){
		showLoading();
		
		RequestParams params = new RequestParams();
		params.put("loanId", recordId);
		
		// The reply is handled by the SetDataForBack and SetErrorBack overrides below. Each of
		// them hides the loading dialog before doing anything else.
		getDataFromWeb(params, null, "UserCenter2016", "GetLoanRecord", true);
	}
	
	@Override
	public void SetDataForBack(String back, String flag) {
		super.SetDataForBack(back, flag);
		hideLoading();
		
		// Gson yields null for a null or empty body. In that case the method returns with the
		// dialog already hidden and the fields left unfilled.
		LoanRecordEntity entity = new Gson().fromJson(back, LoanRecordEntity.class);
		if(entity == null){
			return;
		}
		// An errorNo of "0" is the only success case, and the record is drawn only when data is
		// also present. Any other code shows the server's own message as a toast.
		if(entity.getErrorNo().equals("0")){
			if(entity != null && entity.getData() != null){
				showResult(entity);
			}
		}else{
			new ExclamationToast(this,Gravity.BOTTOM,true,entity.getMessage()).showShort();
		}
	}

	@Override
	public void SetErrorBack(String message) {
		super.SetErrorBack(message);
		hideLoading();
		
		// The toast always shows the same fixed network text, whatever message was passed in.
		new ExclamationToast(this,Gravity.BOTTOM,true,"网络不给力！").showShort();
	}
	
	private void showLoading(){
		// The dialog is created lazily. hideLoading sets the field back to null, so the next
		// showLoading builds a fresh dialog.
		if(loadingDialog == null){
			loadingDialog = LoadingDialog.create(this);
		}
		
		loadingDialog.show();
	}
	
	private void hideLoading(){
		if(loadingDialog != null){
			loadingDialog.dismiss();
			loadingDialog = null;
		}
	}
	
	private void showResult(LoanRecordEntity entity){
		// Only the exact status "success" counts as success. Any other status hides the profit,
		// rate and red packet rows before the record's own values are checked below.
		if(status.equals("success")){
			resultImage.setBackgroundResource(R.drawable.result_success);
			resultText.setText("支付成功！");
		}else{
			resultImage.setBackgroundResource(R.drawable.result_fail);
			resultText.setText("支付失败！");
			profitLayout.setVisibility(View.GONE);
			rateLayout.setVisibility(View.GONE);
			redbagLayout.setVisibility(View.GONE);
		}
		
		LoanRecordEntity.Data data = entity.getData();
		
		amountText.setText(data.getAmount() + "元");
		timeText.setText(data.getAddTime());
		serialNumText.setText(data.getOrderId());
		
		String redbag = data.getRedPacketMoney();
		String rate = data.getJiaxiQuanRate();
		
		// An empty string or "0" hides the red packet row. A value such as "5" is shown as "5元红包".
		if(redbag.equals("") || redbag.equals("0")){
			redbagLayout.setVisibility(View.GONE);
		}else{
			redbagText.setText(redbag + "元红包");
		}
		// Only the exact strings "" and "0.00%" count as no rate. Any other text, for example
		// "1.50%", is shown as received.
		if(rate.equals("") || rate.equals("0.00%")){
			rateLayout.setVisibility(View.GONE);
		}else{
			rateText.setText(rate);
		}
		
		BigDecimal loanProfit = new BigDecimal(data.getLoanProfit());
		BigDecimal jiaxiproti = new BigDecimal(data.getJiaxiProfit());
		BigDecimal jiaxiquanproti = new BigDecimal(data.getJiaxiquanProfit());
		
		// BigDecimal keeps the decimal digits exactly and takes the larger scale. For example,
		// "10.50" + "0.25" + "0" gives 10.75, shown as "10.75元".
		BigDecimal profit = loanProfit.add(jiaxiproti).add(jiaxiquanproti);
		EmptyLog.logMessage("profit---" + profit.toString());
		profitText.setText(profit.toString() + "元");
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if(keyCode == KeyEvent.KEYCODE_BACK){
			// Back also finishes the investment detail screen when its static reference is set, so
			// that screen is not returned to. super.onKeyDown still runs afterwards.
			if(InvesDetialDiYaDaiActivity1.currentActivity != null){
				InvesDetialDiYaDaiActivity1.currentActivity.finish();
			}
			
			finish();
		}
		
		return super.onKeyDown(keyCode, event);
	}
}
