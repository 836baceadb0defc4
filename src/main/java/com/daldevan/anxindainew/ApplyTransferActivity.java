/*
 * Lets the user pick what share of a loan's remaining principal to put up for transfer, in steps
 * of 10%, and submits the transfer request after a confirmation dialog. onCreate reads the intent
 * extras, computes the transfer amount and asks the server what the user would receive. Each plus
 * or minus click recomputes the amount and asks again. Both requests go through getDataFromWeb and
 * come back to SetDataForBack, which tells them apart by tag. The fields percent, transferAmount
 * and discountRate feed both requests.
 */
package com.daldevan.anxindainew;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.google.gson.Gson;
import com.daldevan.anxindainew.entity.BaseJsonEntity;
import com.daldevan.anxindainew.entity.TransferMoneyEntity;
import com.daldevan.anxindainew.widget.ProgressSeekBar;
import com.loopj.android.http.RequestParams;

import unnamed.CustomAlertDialog;
import unnamed.DateUtils;
import unnamed.EventTracker;
import unnamed.ExclamationToast;
import unnamed.EmptyLog;
import unnamed.TransferCancelNoop;
import unnamed.TransferCloseNoop;
import unnamed.TransferFinishCallback;
import unnamed.TransferProgressHandler;
import unnamed.TransferProgressSeekBarListener;
import unnamed.TransferSubmitCallback;

/**
 * 申请转让页面
 */
@SuppressLint("HandlerLeak")
public class ApplyTransferActivity extends BaseUnScrollActivity implements
		View.OnClickListener {
	/**
	 * Tag for the receive-money request; SetDataForBack treats every response whose tag is not
	 * this one as the result of the transfer submission.
	 */
	private static String receiveMoneyTag = "ReceiveMoeny";
	private static String applyTransferTag = "ApplyTransfer";
	private RelativeLayout discountRateLayout;
	private ImageView minusImage, addImage;
	private Button applyButton;
	private TextView moneyText, toAccountText, feesText, limitTimeText,
			percentText;
	private ProgressSeekBar seekBar;
	private int progressValue;
	/**
	 * Share of the principal to transfer, in percent; the plus and minus buttons move it in steps
	 * of 10, between 10 and 100.
	 */
	private int percent = 100;
	private String loanIdText, principalText;
	private String oldLoanFlag;
	private double principalValue;// 可转让本金（元）
	/**
	 * Whole yuan, because calculateAmounts truncates; for example 70% of 1234.5 is 864.15 and is
	 * stored as 864.
	 */
	private int transferAmount;// 转让总额（元）
	/**
	 * 当前可接收 折价率
	 */
	public double discountRate = 0.5;
	private Context context;
	/**
	 * Filled only from the receive-money response and shown by updateResultTexts; until that
	 * response arrives it keeps its default.
	 */
	private double money;//收款金额
	private String fee;//手续费
	Handler handler = new TransferProgressHandler(this);
	private SeekBar.OnSeekBarChangeListener seekBarListener = new TransferProgressSeekBarListener(
			this);

	/**
	 * Static accessors that let code outside this class read the private seek bar and read or
	 * write the progress value.
	 */
	public static ProgressSeekBar getSeekBar(ApplyTransferActivity activity) {
		return activity.seekBar;
	}

	public static void setProgressValue(ApplyTransferActivity activity, int value) {
		activity.progressValue = value;
	}

	public static int getProgressValue(ApplyTransferActivity activity) {
		return activity.progressValue;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_activity_applytransfer);
		// Kept as the context for the EventTracker calls in onClick.
		context=this;
		setTitleText("申请转让");
		hideMenu();
		showBackButton();
		initViews();
		// Must run after initViews, because it parses principalText, which initViews reads from
		// the intent; fetchReceiveMoney then sends the amount just computed.
		calculateAmounts();
		fetchReceiveMoney();
	}

	/**
	 * 初始化控件
	 */
	private void initViews() {
		principalText = getIntent().getStringExtra("principal");// 借款可转让剩余本金
		loanIdText = getIntent().getStringExtra("loanId");
		oldLoanFlag = getIntent().getStringExtra("isOldLoan");// 是否为老版本债权，1表示不显示折价率
		discountRateLayout = (RelativeLayout) findViewById(R.id.rl_discountrate);
		percentText = (TextView) findViewById(R.id.txt_transferPercent);
		moneyText = (TextView) findViewById(R.id.txt_money);
		toAccountText = (TextView) findViewById(R.id.txt_toaccount);
		feesText = (TextView) findViewById(R.id.txt_fees);
		limitTimeText = (TextView) findViewById(R.id.txt_limittime);
		applyButton = (Button) findViewById(R.id.btn_applytransfer);
		addImage = (ImageView) findViewById(R.id.img_add);
		minusImage = (ImageView) findViewById(R.id.img_minus);
		seekBar = (ProgressSeekBar) findViewById(R.id.seekBar);
		seekBar.setTextColor(Color.WHITE);
		seekBar.setTextSize(28);
		seekBar.setTextPadding(10, 0, 0, 0);
		seekBar.setTextOffset(0, 1);
		seekBar.setTextMargin(0, 0);
		applyButton.setOnClickListener(this);
		addImage.setOnClickListener(this);
		minusImage.setOnClickListener(this);
		seekBar.setOnSeekBarChangeListener(seekBarListener);
		// When the flag is missing or empty, the discount-rate layout keeps its visibility from
		// the layout file and discountRate stays 0.5.
		if (!TextUtils.isEmpty(oldLoanFlag)) {
			if (oldLoanFlag.equals("1")) {
				discountRate = 0;// 转让折价率设定为0
				discountRateLayout.setVisibility(View.GONE);
			} else {
				discountRateLayout.setVisibility(View.VISIBLE);
			}
		}
	}

	private void updateTexts(){
		// The deadline shown is the current time plus 5 days, formatted by DateUtils.
		String limitTime=DateUtils.addDaysFormatted(DateUtils.now(), 5);
		moneyText.setText("可转让金额："+principalText+" 元");
		limitTimeText.setText(limitTime);
		percentText.setText(percent+"%");
		updateResultTexts();
	}
	
	//更新结果文字
	private void updateResultTexts(){
		toAccountText.setText(money+" 元");
		feesText.setText(fee+" 元");
	}
	
	/**
	 * Static entry point so that code outside this class can trigger a recalculation of the
	 * private amounts.
	 */
	public static void recalculate(ApplyTransferActivity target){
		target.calculateAmounts();
	}

	/**
	 * 计算转让价格及相关费用
	 */
	private void calculateAmounts(){
		// Requires the "principal" extra to hold a decimal number; the value is parsed again on
		// every recalculation.
		principalValue = Double.parseDouble(principalText);
		transferAmount = (int) (percent * 0.01 * principalValue);
		updateButtonImages();
		updateTexts();
	}
	
	/**
	 * 更新加减控制按钮
	 */
	private void updateButtonImages(){
		// Only the icons change here; onClick applies its own range checks whatever icon is shown.
		// With a principal of 100 yuan or less, both icons are grey; otherwise minus is grey at
		// 10% or below and add is grey at 100%.
		if (principalValue > 100) {
			// 本金超过100元时按比例设置加减图标
			if (percent > 10 && percent < 100) {
				minusImage.setImageResource(R.drawable.img_red_minus);
				addImage.setImageResource(R.drawable.img_red_add);
			} else if (percent <= 10) {
				minusImage.setImageResource(R.drawable.img_grey_minus);
				addImage.setImageResource(R.drawable.img_red_add);
			} else {
				minusImage.setImageResource(R.drawable.img_red_minus);
				addImage.setImageResource(R.drawable.img_grey_add);
			}
		} else {
			// 本金不超过100元时加减按钮置灰
			minusImage.setImageResource(R.drawable.img_grey_minus);
			addImage.setImageResource(R.drawable.img_grey_add);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.img_minus:// 减号控制
			// Steps down first, then undoes the step when the remaining transfer would fall below
			// 100 yuan; for example a principal of 800 at 20% becomes 10%, gives 80, and is reset
			// to 20%.
			if (percent > 10 && percent <= 100) {// 范围已11~100%
				percent -= 10;
				double minusPrincipal = percent * principalValue * 0.01;
				if (minusPrincipal < 100) {
					percent += 10;
				} else {
					calculateAmounts();
					fetchReceiveMoney();
				}
			}
			EventTracker.onEvent(context, "accountApplyTransferSubBtn");
			break;
		case R.id.img_add:// 加号控制
			// Adding has no minimum-amount check; it stops at 100%.
			if (percent >= 10 && percent < 100) {
				percent += 10;// 范围 10-100
				EmptyLog.logMessage("transferPercent--" + percent);
				calculateAmounts();
				fetchReceiveMoney();
			}
			EventTracker.onEvent(context, "accountApplyTransferAddBtn");
			break;
		case R.id.btn_applytransfer:
			// The dialog shows the truncated whole-yuan transferAmount, the same value that
			// submitTransfer sends.
			String msg = "您确认要转让<font color=\"#EF6D22\">" + transferAmount
					+ "元</font>的债权吗？";
			TransferSubmitCallback submitCallback=new TransferSubmitCallback(this);
			TransferCancelNoop cancelCallback=new TransferCancelNoop(this);
			new CustomAlertDialog(ApplyTransferActivity.this, submitCallback, cancelCallback, "取消", "确定", Html
					.fromHtml(msg));
			EventTracker.onEvent(context, "accountApplyTransferBtn");
			break;
		default:
			break;
		}
	}
	
	/**
	 * Static wrappers that let code outside this class start the private receive-money and submit
	 * requests.
	 */
	public static void refetchReceiveMoney(ApplyTransferActivity target){
		target.fetchReceiveMoney();
	}

	/**
	 * 收款金额请求
	 */
	private void fetchReceiveMoney() {
		RequestParams requestParams = new RequestParams();
		requestParams.put("loanId", loanIdText);
		// Sends the truncated integer transferAmount, not principalValue.
		requestParams.put("principal", transferAmount);
		requestParams.put("discountRate", discountRate);
		getDataFromWeb(requestParams, receiveMoneyTag, "UserCenter2016",
				"TransferCanReceiveMoeny", true);
	}
	
	public static void resubmitTransfer(ApplyTransferActivity target){
		target.submitTransfer();
	}

	/**
	 * 申请转让
	 */
	private void submitTransfer() {
		RequestParams requestParams = new RequestParams();
		requestParams.put("loanId", loanIdText);
		requestParams.put("principal", transferAmount);
		requestParams.put("discountRate", discountRate);
		getDataFromWeb(requestParams, applyTransferTag, "UserCenter",
				"ApplyTransfer", true);
	}

	@Override
	public void SetDataForBack(String response, String tag) {
		super.SetDataForBack(response, tag);
		Gson gson = new Gson();
		if (tag.equals(receiveMoneyTag)) {// 来款情况请求回调
			TransferMoneyEntity entity = gson.fromJson(response,
					TransferMoneyEntity.class);
			// When parsing gives no entity or no data, the previous money and fee stay on screen.
			if (entity != null && entity.getData() != null) {
				money = entity.getData().getMoney();
				fee = entity.getData().getFee();
				updateResultTexts();
			}
		} else {// 申请转让提交回调
			BaseJsonEntity entity = new Gson().fromJson(response,
					BaseJsonEntity.class);
			if (entity != null) {
				// An error number of 0 shows the server message with the finish callback; any
				// other number shows it with the close callback.
				if (entity.getErrorNo() == 0) {
					TransferFinishCallback finishCallback=new TransferFinishCallback(this);
					new CustomAlertDialog(this,"确定",entity.getMessage(),finishCallback);
				} else {
					TransferCloseNoop closeCallback=new TransferCloseNoop(this);
					new CustomAlertDialog(this,"确定",entity.getMessage(),closeCallback);
				}
			}
		}
	}

	@Override
	public void SetErrorBack(String tag) {
		super.SetErrorBack(tag);
		// Only a failed submission shows a toast; a failed receive-money request gets only the
		// base class handling.
		if(tag.equals(applyTransferTag)){
			new ExclamationToast(this,Gravity.BOTTOM,false,"网络不给力").showShort();
		}
	}

}
