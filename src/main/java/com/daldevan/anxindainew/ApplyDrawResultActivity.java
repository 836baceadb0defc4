/*
 * Shows the result of a withdrawal request. On creation it reads a record id from the intent,
 * shows a loading dialog and asks the base class to fetch that record with the GetDrawRecord
 * action. The reply arrives in SetDataForBack, which hides the dialog, parses the JSON with Gson
 * and fills the views. Whether the screen shows success or failure comes from the intent extra
 * "applydraw_result", not from the server data. The 完成 button and the back key both finish this
 * screen and, when it is set, ApplyDrawActivity.currentActivity, closing both screens together.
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
import com.daldevan.anxindainew.entity.ApplyDrawResultEntity;
import com.loopj.android.http.RequestParams;

import unnamed.ExclamationToast;
import unnamed.LoadingDialog;

/**
 * 提现申请结果
 */
public class ApplyDrawResultActivity extends BaseUnScrollActivity implements
		View.OnClickListener {

    // 控件
    private TextView accountBalanceText,accountMoneyText, tradingHourText, serialNumberText, applyMoneyText,
            handlingChargeText, resultText, descText;
	private ImageView resultImage;
	// 加载框
	private LoadingDialog loadingDialog;
	// 结果实体
	private ApplyDrawResultEntity applyDrawResult;
	// 提现记录ID
	private String drawRecordId;
	// 请求参数
	private String moduleName = "UserCenter2016";
	private String actionName = "GetDrawRecord";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_recharge_success);
		setTitleText("提现结果");
		setRightText("完成");
		hideBackButton();
		initViews();
		initListeners();
		// The order matters: initViews stores drawRecordId and the view references that loadData
		// and the later callback depend on.
		loadData();
	}

	/**
	 * 显示提现申请结果
	 */
	private void showResult(ApplyDrawResultEntity result) {
		// 接收提现状态值
		String status = getIntent().getStringExtra("applydraw_result");
		// 申请成功
		if (status.equals("success")) {
			// 结果
			resultImage.setBackgroundResource(R.drawable.result_success);
			// Success branch: every money field gets a 元 suffix, for example a fee of 2 shows as
			// "2元".
			resultText.setText("受理成功！");
			accountMoneyText.setText(result.getData().getAmount() + "元");
			tradingHourText.setText(result.getData().getAddTime());
			applyMoneyText.setText(result.getData().getApplyAmount() + "元");
			serialNumberText.setText(result.getData().getOrderId());
			handlingChargeText.setText(result.getData().getFee() + "元");
			accountBalanceText.setText(result.getData().getUserAvailable()+"元");
			descText.setText("预计当天到账，具体时间与银行进度有关！");
			// 申请失败
		} else if (status.equals("fail")) {
			// Failure branch: it shows only the time, the requested amount and the order id, and
			// hides the three money fields that would have no meaning here.
			resultImage.setBackgroundResource(R.drawable.result_fail);
			resultText.setText("受理失败！");
			tradingHourText.setText(result.getData().getAddTime());
            applyMoneyText.setText(result.getData().getApplyAmount()
                    + "元");
			serialNumberText.setText(result.getData().getOrderId());
			descText.setText("请重新提交相关申请！");
			accountMoneyText.setVisibility(View.GONE);
			handlingChargeText.setVisibility(View.GONE);
            accountBalanceText.setVisibility(View.GONE);
		}
	}

	/*
	 * 初始化组件
	 */
	private void initViews() {
		// This may be null when the extra is missing; loadData then leaves the parameter out.
		drawRecordId = getIntent().getStringExtra("drawRecordId");
		resultImage = (ImageView) findViewById(R.id.img_result);
		accountBalanceText = (TextView) findViewById(R.id.txt_accountbalance);
		accountMoneyText = (TextView) findViewById(R.id.txt_accountmoney);
		tradingHourText = (TextView) findViewById(R.id.txt_tradinghour);
		serialNumberText = (TextView) findViewById(R.id.txt_serialnumber);
		applyMoneyText = (TextView) findViewById(R.id.txt_applymoney);
		handlingChargeText = (TextView) findViewById(R.id.txt_handlingcharge);
		resultText = (TextView) findViewById(R.id.txt_result);
		descText = (TextView) findViewById(R.id.txt_desc);
		((RelativeLayout) findViewById(R.id.right_text))
				.setOnClickListener(this);
	}

	/*
	 * 注册监听器
	 */
	private void initListeners() {

	}

	/*
	 * 加载数据
	 */
	private void loadData() {
		showLoading();
		RequestParams params = new RequestParams();
		if (drawRecordId != null) {
			params.put("drawRecordId", drawRecordId);
		}
		// The reply is handled by the SetDataForBack and SetErrorBack overrides in this class.
		getDataFromWeb(params, null, moduleName, actionName, true);

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.right_text:// 完成
			// The apply screen is reached through a static field, so it is checked for null before
			// it is finished.
			if (ApplyDrawActivity.currentActivity != null) {
				ApplyDrawActivity.currentActivity.finish();
			}
			finish();
			break;
		default:
			break;
		}
	}

	/*
	 * 设置请求得到的数据
	 */
	@Override
	public void SetDataForBack(String parentData, String tag) {
		super.SetDataForBack(parentData, tag);
		// 隐藏加载框
		hideLoading();
		// 解析
		applyDrawResult = parseResult(parentData);
		// Gson returns null for null or empty input, so an empty body stops here with the dialog
		// already hidden.
		if (applyDrawResult == null) {
			return;
		}
		// An errorNo of "0" means the request worked. Any other value shows the server message as
		// a toast and leaves the views untouched.
		if (applyDrawResult.getErrorNo().equals("0")) {
			if (applyDrawResult != null) {
				if(applyDrawResult.getData() != null){
					// 显示打款结果
					showResult(applyDrawResult);
				}
			}
		} else {
			// 提示提现结果
			new ExclamationToast(this, Gravity.BOTTOM, false, applyDrawResult.getMessage())
					.showShort();
		}
	}

	/*
	 * 加载数据时出错
	 */
	@Override
	public void SetErrorBack(String error) {
		// The dialog is hidden on failure as well, so it never stays on screen after a network
		// error.
		super.SetErrorBack(error);
		// 隐藏加载框
		hideLoading();
		// 提示网络问题
		new ExclamationToast(this, Gravity.BOTTOM, false, "网络不给力").showShort();
	}

	/**
	 * 解析请求得到的json
	 */
	private ApplyDrawResultEntity parseResult(String json) {
		Gson gson = new Gson();
		return gson.fromJson(json, ApplyDrawResultEntity.class);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// 拦截返回按钮
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// Back closes both screens, then the event is still passed on to super.
			if (ApplyDrawActivity.currentActivity != null) {
				ApplyDrawActivity.currentActivity.finish();
			}
			finish();
		}
		return super.onKeyDown(keyCode, event);
	}

	/*
	 * 显示加载框
	 */
	private void showLoading() {
		// The dialog is created lazily. hideLoading sets the field to null, so each later
		// showLoading builds a new dialog.
		if (loadingDialog == null) {
			loadingDialog = LoadingDialog.create(this);
		}
		loadingDialog.show();
	}

	/*
	 * 隐藏加载框
	 */
	private void hideLoading() {
		if (loadingDialog != null) {
			loadingDialog.dismiss();
			loadingDialog = null;
		}
	}
}
