/*
 * Shows the outcome of a recharge. The success or failure image and text come straight from the
 * recharge_result extra, with "0" meaning success. The amount, order id, time and balance are
 * fetched by record id and filled in by SetDataForBack. The back arrow, the right-hand text and
 * the hardware back key all finish both this screen and the RechargeActivity held in its static
 * field, so the user returns to the screen before the recharge form.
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
import com.google.gson.JsonParseException;
import com.daldevan.anxindainew.entity.RechargeResultEntity;
import com.loopj.android.http.RequestParams;

import unnamed.EmptyLog;
import unnamed.LoadingDialog;
import unnamed.ExclamationToast;

/**
 * 充值结果
 */
public class RechargeResultActivity extends BaseUnScrollActivity implements View.OnClickListener{
	private String resultCode = "";
	private TextView resultText,  amountText, timeText, serialText, balanceText;
	private ImageView resultImage;
	private LoadingDialog loadingDialog;
	private String apiModule = "UserCenter2016";
	private String apiMethod = "GetPayRecord";
	private RechargeResultEntity resultEntity;
	private String recordId = "";
	private TextView descText;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_activity_recharge_result);
		this.setTitleText("充值结果");
		this.setRightText("完成");
		initViews();
		
		requestResult();
	}
	
	private void showResult(RechargeResultEntity res) {
		amountText.setText(res.getData().getAmount()+"元");
		serialText.setText(res.getData().getOrderId());
		timeText.setText(res.getData().getAddTime());
		balanceText.setText(res.getData().getUserAvailable()+"元");
	}
	
	private void initViews(){
		// resultCode must be present, because equals is called on it below; the rid extra becomes
		// the request parameter.
		resultCode = getIntent().getStringExtra("recharge_result");
		recordId = getIntent().getStringExtra("rid");
		
		resultText = (TextView) findViewById(R.id.txt_recharge_result);
		amountText = (TextView) findViewById(R.id.tv_recharge_amount);
		timeText = (TextView) findViewById(R.id.tv_recharge_time);
		serialText = (TextView) findViewById(R.id.tv_recharge_serial_num);
		balanceText = (TextView) findViewById(R.id.tv_recharge_balance);
		descText = (TextView) findViewById(R.id.txt_desc);
		RelativeLayout rightText = (RelativeLayout) findViewById(R.id.right_text);
		RelativeLayout backImage = (RelativeLayout) findViewById(R.id.rela_back);
		backImage.setOnClickListener(this);
		rightText.setOnClickListener(this);
		resultImage = (ImageView) findViewById(R.id.image_rechage_result);
		// Both branches hide the description text; only the image and the headline differ.
		if(resultCode.equals("0")){
			resultImage.setImageResource(R.drawable.result_success); //支付成功
			resultText.setText("充值成功！");
			descText.setVisibility(View.GONE);
		}
		else{
			resultImage.setImageResource(R.drawable.result_fail); //支付失败
			resultText.setText("充值失败！");
			descText.setVisibility(View.GONE);
		}
	}
	
	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.rela_back: //不进行activity创建，
			if(RechargeActivity.activityInstance != null){
				RechargeActivity.activityInstance.finish();
			}
			finish();
			break;
		case R.id.right_text:
			// Same as the back arrow: the recharge form is closed too, if it is still referenced.
			if(RechargeActivity.activityInstance != null){
				RechargeActivity.activityInstance.finish();
			}
			finish();
			break;
		}
	}
	
	/**
	 * 网络请求充值结果
	 */
	private void requestResult(){
		showLoading();
		RequestParams params = new RequestParams();
		params.put("recordId", recordId);
		// The result code is passed as the request tag; the record id is the only parameter.
		getDataFromWeb(params, resultCode, apiModule, apiMethod, true);
	}
	
	  @Override
	public void SetDataForBack(String result, String result_via) {
		super.SetDataForBack(result, result_via);
		hideLoading();
		resultEntity  = parseResult(result);
		// With no parse result or no data, the amount, time, serial and balance fields keep
		// whatever the layout shows.
		if(resultEntity == null || resultEntity.getData() == null)
			return;
		EmptyLog.logMessage("entity--"+resultEntity.getData().getAddTime());
		showResult(resultEntity);
	}
	@Override
	public void SetErrorBack(String result_error) {
		super.SetErrorBack(result_error);
		hideLoading();
		new ExclamationToast(RechargeResultActivity.this,Gravity.BOTTOM, false, "网络不给力").showShort();
	}
	public RechargeResultEntity parseResult(String res){
		Gson gson = new Gson();
		try {
			// Malformed JSON becomes null, so SetDataForBack returns quietly instead of throwing.
			return gson.fromJson(res, RechargeResultEntity.class);
		} catch (JsonParseException e) {
			return null;
		}
	}
	
	private void showLoading() {
		if (loadingDialog == null) {
			loadingDialog = LoadingDialog.createDialog(this);
		}
		loadingDialog.show();
	}

	private void hideLoading() {
		if (loadingDialog != null) {
			loadingDialog.dismiss();
			// Dropping the reference means the next showLoading builds a new dialog.
			loadingDialog = null;
		}
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) { //当充值结果返回时，直接退出
		// Both screens are finished before super handles the key, so the back press does not land
		// on the recharge form.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if(RechargeActivity.activityInstance != null){
				RechargeActivity.activityInstance.finish();
			}
			finish();
		}
		return super.onKeyDown(keyCode, event);
	}

}
