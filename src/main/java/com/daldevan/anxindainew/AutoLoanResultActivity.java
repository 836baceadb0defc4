/*
 * Shows the result of signing an auto-bid agreement. onCreate first reads the "rid" extra in
 * initViews and sends "GetAutoLoanAddRecord" with a loading dialog. It then draws the result from
 * the "signResult" extra. orderId is filled only by the reply, so SetDataForBack calls
 * showSignResult again to redraw the success text with it. The back key also closes
 * ApplySetAutoLoanActivity's instance when one is set.
 */
package com.daldevan.anxindainew;

import android.os.Bundle;
import android.text.Html;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.daldevan.anxindainew.entity.AutoLoanResultEntity;
import com.loopj.android.http.RequestParams;

import unnamed.LoadingDialog;
import unnamed.ExclamationToast;
import unnamed.AutoLoanResultBackClick;
import unnamed.AutoLoanResultCloseClick;

/** 
* 电子签名结果页
*/
public class AutoLoanResultActivity extends BaseUnScrollActivity {

	private ImageView resultImage; // 显示成功或失败的图片

	private TextView resultText; // 显示结果

	private TextView descText; // 显示描述

	private Button depositButton; // 马上投资按钮

	/**
	 * Expected to be "success" or "fail". Any other value leaves the result views as they are.
	 */
	private String signResult; // 签名结果

	private String orderId; // 自动投标单ID

	private String recordId; // 投资的记录ID

	private String addRecordMethod = "GetAutoLoanAddRecord"; // 跟踪自动投标

	private AutoLoanResultEntity resultEntity; // 添加投标跟踪结果
	
	private LoadingDialog loadingDialog; // 显示加载进度框

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_auto_result);
		setTitleText("签约结果");
		hideBackButton();
		hideMenu();
		initViews();
		
		// 请求投标跟踪
		requestAddRecord();
		
		//显示电子签名结果
		showSignResult();


	}
	
	private void showSignResult(){
		// 显示成功或失败
		signResult = getIntent().getStringExtra("signResult");
		// The caller must put "signResult" into the intent, since equals is called on it directly.
		if (signResult.equals("success")) {
			resultImage.setBackgroundResource(R.drawable.result_success);
			resultText.setText("签约成功");
			// Labels are grey and the order id is dark. Html.fromHtml turns the font tags and
			// <br/> into styled text.
			String desc = "<font color=\"#999999\">恭喜您，完成自动投标签约！<br/>协议编号："
					+ "</font><font color=\"#333333\">"+ orderId + "</font>"
					+ "<br/><font color=\"#999999\">我们会自动为您投资符合规则的标的</font>";
			descText.setText(Html.fromHtml(desc));
		} else if (signResult.equals("fail")) {
			resultImage.setBackgroundResource(R.drawable.result_fail);
			resultText.setText("签约失败");
			descText.setText("请稍后再试！");
		} 
	}

	/**
	 * @Title: initViews
	 * @return void
	 * @Description: 初始化界面
	 */
	private void initViews() {
		// recordId is read here, before requestAddRecord uses it, so initViews must run before the
		// request.
		recordId = getIntent().getStringExtra("rid");
		resultImage = (ImageView) findViewById(R.id.image_result);
		resultText = (TextView) findViewById(R.id.txt_result);
		descText = (TextView) findViewById(R.id.txt_desc);
		RelativeLayout rela_back = (RelativeLayout) findViewById(R.id.rela_back);
		// The layout's own back area is shown here, while hideBackButton in onCreate hides the
		// standard one.
		rela_back.setVisibility(View.VISIBLE);
		rela_back.setOnClickListener(new AutoLoanResultBackClick(AutoLoanResultActivity.this));
		depositButton = (Button) findViewById(R.id.btn_auto_deposit);
		depositButton.setOnClickListener(new AutoLoanResultCloseClick(AutoLoanResultActivity.this));
	}

	@Override
	public void SetDataForBack(String json, String tag) {
		super.SetDataForBack(json, tag);
		dismissLoading();
		resultEntity = parseResult(json);
		// A null parse result returns quietly, after the dialog has already been dismissed.
		if (resultEntity == null) {
			return;
		}
		// On errorNo "0", the record's orderId is shown. Otherwise the server's own message is shown.
		if (resultEntity.getErrorNo().equals("0")) {
			if (resultEntity != null && resultEntity.getData()!=null) {
				
				orderId = resultEntity.getData().getOrderId();
				// Redraws the result so the success text now holds the orderId from the reply.
				showSignResult();
			}
		}else{
			
			new ExclamationToast(this, Gravity.BOTTOM, false, resultEntity.getMessage()).showShort();

		}

	}
	
	@Override
	public void SetErrorBack(String e) {
		super.SetErrorBack(e);
		dismissLoading();
		new ExclamationToast(AutoLoanResultActivity.this, Gravity.BOTTOM, false, "网络不给力").showShort();
	}

	/**
	 * @Title: requestAddRecord
	 * @return void
	 * @Description: 投标跟踪
	 */
	private void requestAddRecord() {
		showLoading();
		RequestParams params = new RequestParams();
		// Without a "rid" extra, the request is sent with no recordId parameter.
		if (recordId != null) {
			params.put("recordId", recordId);
		}
		// The tag is null because this screen sends only one request, and SetDataForBack does not
		// read the tag.
		getDataFromWeb(params, null, "UserCenter2016", addRecordMethod, true);
	}

	/**
	 * @Title: parseResult
	 * @param result
	 * @return AutoLoanResultEntity
	 * @Description: 解析返回结果
	 */
	public AutoLoanResultEntity parseResult(String result) {
		Gson gson = new Gson();
		return gson.fromJson(result, AutoLoanResultEntity.class);
	}

	// 显示进度框
	private void showLoading() {
		if (loadingDialog == null) {
			loadingDialog = LoadingDialog.create(this);
		}
		loadingDialog.show();
	}

	// 销毁进度框
	private void dismissLoading() {
		if (loadingDialog != null) {
			loadingDialog.dismiss();
			loadingDialog = null;
		}
	}
	
	@Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key closes both screens, so it does not return to the agreement form.
        if ((keyCode == KeyEvent.KEYCODE_BACK)) {
        	//返回键
        	if(ApplySetAutoLoanActivity.instance!=null){
        		ApplySetAutoLoanActivity.instance.finish();
        	}
        	
			finish();
        }
        return super.onKeyDown(keyCode, event);
    }
}
