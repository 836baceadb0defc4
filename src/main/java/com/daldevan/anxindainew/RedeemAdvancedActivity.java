/*
 * Handles early redemption of one loan. The starting Intent's extras supply the loan id, amount
 * and income shown on screen, and a fee request fills in the fee line. The redeem button opens a
 * confirm dialog, and submitRedeemFor is the static entry that sends the redeem request.
 * SetDataForBack switches on the request tag to show either the fee or the result dialog. Only the
 * fee request shows the loading dialog, while both replies dismiss it.
 */
package com.daldevan.anxindainew;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.daldevan.anxindainew.entity.BaseJsonEntity;
import com.daldevan.anxindainew.newentity.AssignMentInfo_Entity;
import com.daldevan.anxindainew.ui.BaseOnClickFragmentActivity;
import com.loopj.android.http.RequestParams;

import unnamed.RedeemCancelListener;
import unnamed.RedeemConfirmListener;
import unnamed.RedeemResultListener;
import unnamed.LoadingDialog;
import unnamed.CustomAlertDialog;
import unnamed.ExclamationToast;
import unnamed.EventTracker;

/**
 * 
* @ClassName: RedeemAdvancedActivity 
* @Description: 提前赎回
 */
public class RedeemAdvancedActivity extends BaseOnClickFragmentActivity implements View.OnClickListener{
	
	private TextView investAmountText,incomeText,loanNumText,handRechargeText,telText;
	private Button redeemButton;
	
	/**
	 * Taken from the Intent extras in initViews; assignId also serves as the loanId for the fee
	 * and redeem requests.
	 */
	private String assignId,assignMoney,assignIncome;
	private Context context;
	private LoadingDialog loadingDialog;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.layout_activity_redeem_advanced);
		
		context = this;
		setTitleText("提前赎回");
		setRightText("赎回说明");
		showBackButton();
		
		initViews();
		
		requestFee();
		showDetails();
	}
	
	private void initViews(){
		Intent intent=getIntent();
		// The Intent must carry extras with the keys "assignid", "assignmoney" and "assignincome",
		// since the bundle is used without a null check.
		Bundle bundle=intent.getExtras();
		assignId = bundle.getString("assignid");
		assignMoney = bundle.getString("assignmoney");
		assignIncome = bundle.getString("assignincome");
		
		investAmountText = (TextView)findViewById(R.id.txt_invest_amount);
		handRechargeText = (TextView)findViewById(R.id.txt_hand_recharge);
		incomeText = (TextView)findViewById(R.id.txt_imcomes);
		loanNumText = (TextView)findViewById(R.id.txt_loan_num);
		telText = (TextView)findViewById(R.id.txt_tel);
		
		RelativeLayout paymentexplainR1 = (RelativeLayout)findViewById(R.id.right_text);
		paymentexplainR1.setOnClickListener(this);
		redeemButton = (Button)findViewById(R.id.btn_redeem);
		redeemButton.setOnClickListener(this);
		telText.setOnClickListener(this);
	}
	
	private void showDetails(){
		
		// The HTML font tag shows the value part in grey after the label, and Html.fromHtml turns
		// it into styled text.
		String tempText = "借款编号：<font color=\"#999999\">"+assignId+"</font>";
		
		String tempIncomes = "回收利息：<font color=\"#999999\">"+assignIncome+"元</font>";
		
		incomeText.setText(Html.fromHtml(tempIncomes));
		loanNumText.setText(Html.fromHtml(tempText));
		investAmountText.setText("￥"+assignMoney+"元");
	}
	
	/**
	 * 
	* @Title: requestFee 
	* @Description: 请求手续费
	 */
	private void requestFee(){
		showLoading("加载中……");
		RequestParams params=new RequestParams();
    	params.put("loanId", assignId);
    	// "GET_SHOUXUFEI" is the tag that SetDataForBack's fee case matches.
    	getDataFromWeb( params, "GET_SHOUXUFEI", "UserCenter2016", "GetRedoomFee",true);
		
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.right_text:
			{
				// Opens the redemption explanation page in HuoDongActivity, passing the page
				// address and the title as extras.
				Intent mIntent = new Intent(RedeemAdvancedActivity.this, HuoDongActivity.class);
				mIntent.putExtra("image_url", "http://m.company.example/usercenter/loan/CGRedemptionDescription.html");
				mIntent.putExtra("title_name", "赎回说明");
				startActivity(mIntent);
				overridePendingTransition(R.layout.main_in, R.layout.main_out);
				EventTracker.onEvent(context,"accountRedeemExplain");
			}
			break;
			
		case R.id.btn_redeem:
			
			showRedeemConfirm();
			
			EventTracker.onEvent(context,"accountRedeemBtn");

			break;
			
		case R.id.txt_tel:
            // ACTION_CALL places the call directly rather than opening the dialer, which on
            // Android requires the CALL_PHONE permission.
            Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + "4000000000"));
            startActivity(intent);
            break;
            
		default:
			break;
		}
	}
	
	private void showRedeemConfirm(){
		new CustomAlertDialog(this,new RedeemConfirmListener(this), 
				new RedeemCancelListener(this),"取消","确定","所得利息收益及红包将被扣除，是否确定赎回？");
	}

	@Override
	public void SetDataForBack(String backString, String type) {
		super.SetDataForBack(backString, type);

		
		switch (type) {
		case "GET_SHOUXUFEI":
			// If the reply has no data, the fee line keeps its layout text.
			hideLoading();
			try {
				Gson gson = new Gson();
				AssignMentInfo_Entity entity = gson.fromJson(backString,AssignMentInfo_Entity.class);
				
				if(entity!=null&&entity.getData()!=null){
					String tempText = "手续费：<font color=\"#999999\">"+entity.getData().getFee()+"元</font>";
					handRechargeText.setText(Html.fromHtml(tempText));
				}
				
			} catch (Exception e) {
				e.printStackTrace();
			}
			
			break;
			
		case "POST_TIXIAN":
			hideLoading();
			try {
				Gson gson = new Gson();
				BaseJsonEntity entity = gson.fromJson(backString,BaseJsonEntity.class);
				
				RedeemResultListener onClickOK;
				onClickOK = new RedeemResultListener(this);
				
				String tempText = "";
				// An errorNo of 0 shows a fixed success message, and anything else shows the
				// server's message; the OK button is handled by RedeemResultListener.
				if(entity.getErrorNo()==0){
					tempText = "提交成功";
				}else{
					tempText = entity.getMessage();
				}
				
				CustomAlertDialog message = new CustomAlertDialog(this,"确定",tempText,onClickOK);
				message.show();
				
			} catch (Exception e) {
				e.printStackTrace();
			}
			
			break;

		default:
			break;
		}
	}

	@Override
	public void SetErrorBack(String ErrorString) {
		super.SetErrorBack(ErrorString);
		
		hideLoading();
		
		new ExclamationToast(this, Gravity.BOTTOM, true, "网络不给力，请稍后再试！").showShort();
	}
	
	/**
	 * 
	* @Title: submitRedeem 
	* @Description: 提交赎回
	 */
	public static void submitRedeemFor(RedeemAdvancedActivity activity){
		// Static entry so the confirm listener can send the redeem request; its reply is tagged
		// "POST_TIXIAN".
		activity.submitRedeem();
	}
	
	private void submitRedeem(){
		RequestParams params=new RequestParams();
    	params.put("loanId", assignId);
    	getDataFromWeb( params, "POST_TIXIAN", "UserCenter2016", "ApplyRedoom",true);
	}
	
    private void showLoading(String showText){
    	// The message is applied only when the dialog is first created.
    	if(loadingDialog==null){
    		loadingDialog = LoadingDialog.createDialog(RedeemAdvancedActivity.this);
        	loadingDialog.setMessage(showText);
    	}
    	loadingDialog.show();
    }
    
    private void hideLoading(){
    	if(loadingDialog!=null){
    		loadingDialog.dismiss();
    		loadingDialog = null;
    	}
    }

}
