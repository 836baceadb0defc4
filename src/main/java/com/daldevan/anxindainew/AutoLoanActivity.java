/*
 * Shows the user's auto-bid agreement and lets the switch enable or disable it. Two requests to
 * the "UserCenter2016" module share SetDataForBack and are told apart by tag: detailTag for
 * "GetAutoLoanDetail" and settingTag for "AutoLoanValidSet". Details load in onCreate and again in
 * every onResume, so the screen refreshes after returning from ApplySetAutoLoanActivity. The
 * parsed detailEntity and its errorNo are kept to build the add/modify intent and the toggle
 * request. The started flag carries the switch state between onClick, setAutoLoanValid and the
 * replies.
 */
package com.daldevan.anxindainew;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.daldevan.anxindainew.entity.AutoLoanDetailEntity;
import com.daldevan.anxindainew.entity.BaseEntity;
import com.daldevan.anxindainew.ui.BaseOnClickFragmentActivity;
import com.daldevan.anxindainew.widget.SwitchButton;
import com.loopj.android.http.RequestParams;

import unnamed.EmptyLog;
import unnamed.ExclamationToast;

/** 
* 自动投标
*/
public class AutoLoanActivity extends BaseOnClickFragmentActivity implements OnClickListener{
	
	/**
	 * Both tags are compile-time constants because SetDataForBack uses them as switch case labels.
	 */
	private static final String detailTag = "auto_loan_detail";
	
	private static final String settingTag = "setting_auto_loan";

	private TextView investAmountText; // 每月投资额

	private TextView rateText; // 要求年化收益率

	private TextView loanDateText; // 要求投标期限

	private TextView accountBalanceText; // 账户余额

	private TextView numText; // 自动投标协议编号

	private TextView overtimeText; // 协议失效时间

	private TextView checkText; // 优先债权

	private ImageView noNumImage; // 该图片显示 无协议状态
	private LinearLayout bidLayout; // 显示自动投标协议时布局

	/**
	 * The errorNo of the last detail reply. It decides whether the right-hand button opens the
	 * editor in modify or add mode.
	 */
	private String errorNo;

	private String moduleName = "UserCenter2016";

	private SwitchButton startLoanSwitch; // 启动自动投标开关


	/**
	 * Set from the switch on click, from the server's valid field in showDetail, and from the
	 * result of a setting request.
	 */
	private boolean started = false; // 当前是否为启动状态

	private AutoLoanDetailEntity detailEntity; // 自动投标协议明细
	
	private BaseEntity settingResult; //设置的结果
	
	/**
	 * Assigned in onCreate, so other classes can reach the open auto-bid screen through this
	 * static field.
	 */
	public static Activity currentActivity; // 保持当前activity引用

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_auto_bid);
		currentActivity = this;
		setTitleText("自动投标");
		showBackButton();

		// 请求自动投标明细
		loadDetail();

		// 初始化界面
		initViews();

	}

	/**
	 * 初始化界面
	 */
	private void initViews() {
		investAmountText = (TextView) findViewById(R.id.tv_invest_amount);
		rateText = (TextView) findViewById(R.id.txt_rate); // 要求年化收益率
		loanDateText = (TextView) findViewById(R.id.txt_loan_date); // 要求投标期限
		accountBalanceText = (TextView) findViewById(R.id.txt_account_balance); // 账户余额
		numText = (TextView) findViewById(R.id.txt_num); // 自动投标协议编号
		overtimeText = (TextView) findViewById(R.id.txt_overtime); // 协议失效时间
		checkText = (TextView) findViewById(R.id.txt_check); // 是否为优先债权
		TextView textviewRightText = (TextView) findViewById(R.id.textview_right_text); // 右边的添加文字
		textviewRightText.setOnClickListener(this);
		noNumImage = (ImageView) findViewById(R.id.imageview_nonum); // 无协议页面
		bidLayout = (LinearLayout) findViewById(R.id.rl_bid);

		startLoanSwitch = (SwitchButton) findViewById(R.id.start_loan);
		
		startLoanSwitch.setOnClickListener(this);


	}

	@Override
	public void onClick(View v) {
		switch(v.getId()){
		// Needs a detail reply first. errorNo "0" means an agreement exists, so the editor gets
		// btnState "0" and the agreement id. Any other errorNo sends btnState "1" with no id.
		case R.id.textview_right_text:
			Intent intent = new Intent(AutoLoanActivity.this,
					ApplySetAutoLoanActivity.class);
			if (errorNo.equals("0")) {
				intent.putExtra("btnState", "0");
				intent.putExtra("id", detailEntity.getData().getId());
			} else {
				intent.putExtra("btnState", "1");
			}
			startActivity(intent);
			overridePendingTransition(R.layout.main_in, R.layout.main_out);
			break;
			
		case R.id.start_loan:
			// The switch's checked state after the click becomes the requested state, and the
			// request is sent at once.
			if(startLoanSwitch.isChecked()){
				//设定为启动状态
				started = true;
				setAutoLoanValid();
			}else{
				//设定为禁用状态
				started = false;
				setAutoLoanValid();
			}
			break;
		default :
			break;
		}
	}
	
	/**
	 * @Title: setAutoLoanValid
	 * @return void
	 * @Description: 设置协议启用或禁用状态
	 */
	private void setAutoLoanValid(){
		String enableValue;
		// The server field "s" is "1" to disable and "0" to enable. For example, turning the
		// switch on sends s=0.
		if(started == false){
			//禁用设置为1
			enableValue = "1";
		}else{
			//启用设置为0
			enableValue = "0";
		}
		RequestParams params = new RequestParams();
		// The agreement id comes from the last detail reply, so a toggle needs that reply to
		// contain data.
		params.put("orderId", detailEntity.getData().getId());
		params.put("s", enableValue);
		EmptyLog.logMessage("enable---" + enableValue);
		getDataFromWeb(params, settingTag, moduleName, "AutoLoanValidSet", true);
	}

	/**
	 * @Title: loadDetail
	 * @return void
	 * @Description: 服务端获取自动投标明细
	 */
	private void loadDetail() {
		getDataFromWeb(null, detailTag, moduleName, "GetAutoLoanDetail", true);
	}

	@Override
	public void SetDataForBack(String json, String tag) {
		super.SetDataForBack(json, tag);
		switch (tag) {
		case detailTag:
			detailEntity = parseDetail(json);
			// Kept in a field for onClick, which decides between add and modify mode from it.
			errorNo = detailEntity.getErrorNo();
			EmptyLog.logMessage("error" + errorNo);
			// getData is checked here because a reply with no agreement may carry no data.
			EmptyLog.logMessage("PriorityType:" + (detailEntity.getData() != null ? detailEntity.getData().getPriorityType() : null));
			// 根据返回的数据加载相应的页面
			if (detailEntity.getErrorNo().equals("0")) {
				if (detailEntity != null && detailEntity.getData() != null) {
					// 显示详细投标信息
					showDetail(detailEntity);
				}
			} else {
				// 没有设置自动投标信息，更改明细界面
				setRightText("添加");
				// With no agreement, the detail layout is hidden, the empty image is shown and the
				// right-hand text offers "添加".
				bidLayout.setVisibility(View.GONE);
				noNumImage.setVisibility(View.VISIBLE);
			}
			break;
		case settingTag:
			settingResult = parseSettingResult(json);
			// errorNo "0" sets started to true and any other value sets it to false. The server's
			// message is shown either way.
			if(settingResult!=null){
				if (settingResult.getErrorNo().equals("0")) {
					//自动投标协议启动
					started = true;
					new ExclamationToast(this, Gravity.BOTTOM, false, settingResult.getMessage()).showShort();
				}else{
					//自动投标协议停止
					started = false;
					new ExclamationToast(this, Gravity.BOTTOM, false, settingResult.getMessage()).showShort();
				}
			}
			
			break;
		default:
			break;
		}

	}

	/**
	 * @Title: showDetail
	 * @param detail
	 * @return void
	 * @Description: 显示自动投标对象
	 */
	private void showDetail(AutoLoanDetailEntity detail) {
		setRightText("修改");
		// Swaps the empty-state image for the detail layout and relabels the right-hand text to
		// "修改".
		bidLayout.setVisibility(View.VISIBLE);
		noNumImage.setVisibility(View.GONE);
		AutoLoanDetailEntity.Data data = detail.getData();
		investAmountText.setText(data.getAmount() + "元");
		// Keeps the integer part only, for example "12.50" becomes "12". A string with no "." is
		// used as it is.
		int dotIndex = data.getRates().indexOf(".");
		String rate = dotIndex < 0 ? data.getRates() : data.getRates().substring(0, dotIndex);
		rateText.setText(rate + "%"); // 要求年化收益率
		// The period range is shown as min~max months, for example 3 and 12 give "3~12个月".
		loanDateText.setText(data.getMinPeriod() + "~" + data.getMaxPeriod() + "个月");
		accountBalanceText.setText(data.getZhangHuYuE() + "元"); // 账户余额
		numText.setText(data.getOrderId());
		overtimeText.setText(data.getExpiredTime());
		// 是否优先
		if (data.getPriorityType() == 1) {
			checkText.setText("是");
		} else {
			checkText.setText("否");
		}

		// 根据当前设置状态设置开关
		String valid = data.getValid();
		// valid "0" turns the switch off and "1" turns it on. Any other value keeps the current
		// started flag.
		if (valid.equals("0")) {
			started = false;
		} else if (valid.equals("1")) {
			started = true;
		}
		EmptyLog.logMessage("valid---" + valid);
		EmptyLog.logMessage("isStart---" + started);
		startLoanSwitch.setChecked(started);
	}

	@Override
	public void onResume() {
		super.onResume();
		// On first launch both onCreate and onResume call loadDetail, so two detail requests are
		// sent.
		loadDetail();
	}
	
	public AutoLoanDetailEntity parseDetail(String result){
		Gson gson = new Gson();
		return gson.fromJson(result, AutoLoanDetailEntity.class);
	}
	
	public BaseEntity parseSettingResult(String result){
		Gson gson = new Gson();
		return gson.fromJson(result, BaseEntity.class);
	}
}
