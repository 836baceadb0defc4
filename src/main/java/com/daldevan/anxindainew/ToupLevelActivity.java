/*
 * Shows the member detail screen: it loads the user's VIP information and lets the user pick a
 * plan, then confirm an upgrade or an application to become a wealth member. Each request goes
 * through the base class's getDataFromWeb behind a loading dialog. Replies come back to
 * SetDataForBack, which dispatches on the action flag to bind the info or show the server's
 * message in a dialog. The isdeposit extra picks the server module (UserCenter for "0",
 * UserCenter2016 otherwise) and whether amounts show in yuan or coins. Static accessors and
 * setters let dialog, radio and callback helper classes read and change this activity's state,
 * such as the chosen month.
 */
package com.daldevan.anxindainew;

import android.os.Bundle;
import android.text.Html;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.daldevan.anxindainew.entity.BaseEntity;
import com.daldevan.anxindainew.entity.UserVipInfoEntity;
import com.daldevan.anxindainew.ui.BaseOnClickFragmentActivity;
import com.loopj.android.http.RequestParams;

import unnamed.CustomAlertDialog;
import unnamed.EmptyLog;
import unnamed.ExclamationToast;
import unnamed.LoadingDialog;
import unnamed.ToupLevelRichesConfirmListener;
import unnamed.ToupLevelUpgradeConfirmListener;
import unnamed.VipInfoCallback;
import unnamed.VipInfoRetryCallback;
import unnamed.VipPlanCheckedListener;

/***
 * 会员详情
 * 
 */
public class ToupLevelActivity extends BaseOnClickFragmentActivity implements
		View.OnClickListener {
	/**
	 * Action flags compared in SetDataForBack to tell which reply arrived.
	 */
	private static final String ACTION_GET_VIP_INFO = "GetUserVipInfo";
	private static final String ACTION_APPLY_RICHES = "ApplyRiches";
	private static final String ACTION_UPGRADE_VIP = "UpgradeVip";

	private TextView levelDesc;
	private TextView levelDesc2;
	private TextView levelDesc3;
	private TextView feeText;
	private Button buyButton;
	private RelativeLayout richButtonLayout;
	private RadioGroup timeRadioGroup;
	private RadioButton accountRadio1;
	private RadioButton accountRadio2;
	private RadioButton accountRadio3;
	private ImageView levelImage;

	private UserVipInfoEntity vipInfo;
	/**
	 * Month count sent with an upgrade request; bindVipInfo resets it to "1", and setMonth lets
	 * other classes change it.
	 */
	private String month;
	private BaseEntity result;
	/**
	 * The isdeposit intent extra read in bindViews: "0" selects UserCenter and yuan amounts, any
	 * other non-empty value UserCenter2016 and coins. Several methods call equals on it directly.
	 */
	private String isDeposit;

	String vipType = ""; // 会员的类型
	private String vipTitle;
	private String vipEndTip;
	private String balanceText = "";
	private String payableText = "";

	/**
	 * Stored only for other classes through the static getters and setters; nothing in this
	 * activity reads them.
	 */
	private String pendingDeposit;
	private String pendingData;

	// 用户中心模块
	private String userCenterModule = "UserCenter2016";

	public static TextView getFeeTextView(ToupLevelActivity instance) {
		return instance.feeText;
	}

	public static RadioButton getAccountRadio1(ToupLevelActivity instance) {
		return instance.accountRadio1;
	}

	public static RadioButton getAccountRadio2(ToupLevelActivity instance) {
		return instance.accountRadio2;
	}

	public static RadioButton getAccountRadio3(ToupLevelActivity instance) {
		return instance.accountRadio3;
	}

	public static LoadingDialog getLoadingDialog(ToupLevelActivity instance) {
		return instance.loadingDialog;
	}

	public static void setMonth(ToupLevelActivity instance, String aValue) {
		instance.month = aValue;
	}

	public static String getIsDeposit(ToupLevelActivity instance) {
		return instance.isDeposit;
	}

	public static String getPayableText(ToupLevelActivity instance) {
		return instance.payableText;
	}

	public static void setPendingDeposit(ToupLevelActivity instance, String aValue) {
		instance.pendingDeposit = aValue;
	}

	public static String getPendingDeposit(ToupLevelActivity instance) {
		return instance.pendingDeposit;
	}

	public static void setPendingData(ToupLevelActivity instance, String aValue) {
		instance.pendingData = aValue;
	}

	public static String getPendingData(ToupLevelActivity instance) {
		return instance.pendingData;
	}

	// 当前选择会员月份数据绑定
	public String monthLabel;
	/**
	 * Together with monthLabel, this is the fee of the selected plan used to build the upgrade
	 * confirmation text; bindVipInfo sets both to the one-month plan.
	 */
	public String monthFee;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_activity_touplevel);

		showBackButton();
		setRightText("财富会员");
		setTitleText("会员详情");
		bindViews();
		// The first load always uses the GetUserVipInfo flag.
		requestVipInfo(ACTION_GET_VIP_INFO);
	}

	// 获取界面木件
	private void bindViews() {
		// Must be read before any request, since updateUserModule and the amount formatting depend
		// on it.
		isDeposit = getIntent().getStringExtra("isdeposit");
		EmptyLog.logMessage("isDeposit-----" + isDeposit);
		levelDesc = (TextView) findViewById(R.id.leveldes);
		levelDesc2 = (TextView) findViewById(R.id.leveldes2);
		levelDesc3 = (TextView) findViewById(R.id.leveldes3);
		feeText = (TextView) findViewById(R.id.txtlevelfee1);
		buyButton = (Button) findViewById(R.id.button_lijigoumai);
		richButtonLayout = (RelativeLayout) findViewById(R.id.right_text);
		levelImage = (ImageView) findViewById(R.id.img_level);
		timeRadioGroup = (RadioGroup) findViewById(R.id.account_radio_time);
		accountRadio1 = (RadioButton) findViewById(R.id.account_radio1);
		// The first plan is checked before data arrives, matching the default that bindVipInfo
		// sets later.
		accountRadio1.setChecked(true);
		accountRadio2 = (RadioButton) findViewById(R.id.account_radio2);
		accountRadio3 = (RadioButton) findViewById(R.id.account_radio3);

		buyButton.setOnClickListener(this);
		richButtonLayout.setOnClickListener(this);
	}

	public static void loadVipInfo(ToupLevelActivity instance, String action) {
		instance.requestVipInfo(action);
	}

	/**
	 * Shows the loading dialog, refreshes the module from isDeposit, then sends. The caller's
	 * action goes as the second argument, and ACTION_GET_VIP_INFO is passed fourth whatever action
	 * is given.
	 */
	private void requestVipInfo(String action) {
		showLoading("请稍等……");
		updateUserModule();
		this.getDataFromWeb(null, action, userCenterModule,
				ACTION_GET_VIP_INFO, true);
	}

	// isdeposit 为 "0" 时使用 UserCenter 模块，否则使用 UserCenter2016
	private void updateUserModule() {
		if (!isDeposit.equals("")) {
			if (isDeposit.equals("0")) {
				userCenterModule = "UserCenter";
			} else {
				userCenterModule = "UserCenter2016";
			}
		} else {
			userCenterModule = "UserCenter2016";
		}
	}

	public static void submitApplyRiches(ToupLevelActivity instance,
			String action) {
		instance.submitApplyRiches(action);
	}

	// 申请财富会员
	private void submitApplyRiches(String action) {
		showLoading("正在提交");
		// Always sent to UserCenter2016, unlike the other two requests, whose module follows
		// isDeposit.
		this.getDataFromWeb(null, action, "UserCenter2016", ACTION_APPLY_RICHES,
				true);
	}

	// 升级会员
	public static void submitUpgradeVip(ToupLevelActivity instance, String action) {
		instance.submitUpgradeVip(action);
	}

	private void submitUpgradeVip(String action) {
		RequestParams params = new RequestParams();
		showLoading("请稍等……");
		// month must be set before this call; its default "1" comes from bindVipInfo.
		params.put("month", month);
		updateUserModule();
		this.getDataFromWeb(params, action, userCenterModule,
				ACTION_UPGRADE_VIP, true);
	}

	private LoadingDialog loadingDialog = null;

	/**
	 * The message is applied only when a new dialog is created. While one already exists, a
	 * different content string is ignored until hideLoading clears it.
	 */
	private void showLoading(String content) {
		if (loadingDialog == null) {
			loadingDialog = LoadingDialog.create(this);
			loadingDialog.setMessage(content);
		}
		loadingDialog.show();
	}

	private void hideLoading() {
		// The field is nulled after dismissing so the next showLoading builds a new dialog with
		// its own message.
		if (loadingDialog != null) {
			loadingDialog.dismiss();
			loadingDialog = null;
		}
	}

	@Override
	public void SetDataForBack(String json, String action_flag) {
		// Every reply, whatever its flag, closes the loading dialog first.
		super.SetDataForBack(json, action_flag);
		hideLoading();
		if (action_flag.equals(ACTION_GET_VIP_INFO)) {
			this.vipInfo = parseVipInfo(json);
			// A null entity or missing data ends here without touching the views, so they keep
			// whatever they showed before.
			if (this.vipInfo == null || this.vipInfo.getData() == null) {
				return;
			}

			bindVipInfo();
		} else if (action_flag.equals(ACTION_APPLY_RICHES)) { // 申请成为会员时 返回的Json
			this.result = parseBaseEntity(json);
			if (result == null) {
				return;
			}

			// 弹出窗口提示申请会员情况
			VipInfoCallback callback = new VipInfoCallback(ToupLevelActivity.this);
			new CustomAlertDialog(ToupLevelActivity.this, "确认",
					result.getMessage(),callback).show();
		} else if(action_flag.equals(ACTION_UPGRADE_VIP)) {
			this.result = parseBaseEntity(json);
			if (result == null) {
				return;
			}

			// 弹出窗口提示升级会员情况
			VipInfoRetryCallback callback = new VipInfoRetryCallback(ToupLevelActivity.this);
			new CustomAlertDialog(ToupLevelActivity.this, "确认",
					result.getMessage(),callback).show();
		}
	}

	@Override
	public void SetErrorBack(String action_flag) {
		super.SetErrorBack(action_flag);
		hideLoading();
		// Any failed request, whatever its flag, hides the loading dialog and shows the same
		// network toast.
		ExclamationToast toast = new ExclamationToast(this,
				Gravity.BOTTOM, true, "网络不给力，请稍后刷新！");
		toast.showShort();
	}

	protected UserVipInfoEntity parseVipInfo(String response) {
		// Gson returns null for a null or empty response, which the callers check, while malformed
		// JSON throws JsonSyntaxException instead.
		Gson gson = new Gson();
		return gson.fromJson(response, UserVipInfoEntity.class);
	}

	protected BaseEntity parseBaseEntity(String response) {
		Gson gson = new Gson();
		return gson.fromJson(response, BaseEntity.class);
	}

	public void bindVipInfo() {
		// Must only run after SetDataForBack has checked that vipInfo and its data are non-null.
		UserVipInfoEntity.Data data = vipInfo.getData();
		vipType = data.getVipType();
		String vipState = data.getVipState().toString();

		// 显示会员的会员状态
		vipTitle = "开通会员：<font color=\"#9A9A9A\">特权会员";

		// 显示会员到期时间
		vipEndTip = "<font color=\"#DA4017\">( 到期时间：" + data.getVipEndTime()
				+ " )</font>";

		// 显示会员账户余额
		if (!isDeposit.equals("")) {
			// With isDeposit "0", the balance goes through formatCurrencyString and the fee is
			// labelled 元; any other non-empty value shows coins. An empty isDeposit leaves
			// balanceText and payableText as they were, which is "" on first binding.
			if (isDeposit.equals("0")) {
				balanceText = "账户余额：<font color=\"#ff0000\">"
						+ formatCurrencyString(data.getAvailable())
						+ "</font>";
				// 显示会员应付金额
				payableText = "应付金额：<font color=\"#ff0000\">" + data.getMonthFee()
						+ "</font> 元";
			} else { // 以金币显示
				String available = data.getAvailable();
				int dot = available.indexOf(".");

				// Coins show only the part before the first '.'. For example, "1234.56" shows
				// 1234. A value without a '.' shows whole.
				balanceText = "账户余额：<font color=\"#ff0000\">"
						+ (dot >= 0 ? available.substring(0, dot) : available) + "</font>金币";
				// 显示会员应付金额
				payableText = "应付金额：<font color=\"#ff0000\">" + data.getMonthFee()
						+ "</font>金币";
			}
		}

		// 当前会员购买 默认选好中第一项（一个月数据绑定）
		month = "1";
		// month "1" and its label are the defaults matching accountRadio1, and the fee for that
		// plan comes from data.getMonthFee().
		monthLabel = "一个月";
		monthFee = data.getMonthFee();
		accountRadio1.setChecked(true);
		// The listener is attached after accountRadio1 is checked, so this default check does not
		// reach the new listener; it is built with this activity and data.
		timeRadioGroup
				.setOnCheckedChangeListener(new VipPlanCheckedListener(this, data));

		// Each of the three known state strings picks its badge, and any other state leaves the
		// image as it was.
		if (vipState.equals("一般用户")) {
			levelImage.setImageResource(R.drawable.account_img_putonghuiyuan);
		} else if (vipState.equals("特权用户")) {
			levelImage.setImageResource(R.drawable.account_img_tequanhuiyuan);
		} else if (vipState.equals("财富会员")) {
			levelImage.setImageResource(R.drawable.account_img_caifuhuiyuan);
		}
		// Html.fromHtml renders the font colour tags built above.
		levelDesc.setText(Html.fromHtml(vipTitle));
		levelDesc2.setText(Html.fromHtml(vipEndTip));
		levelDesc3.setText(Html.fromHtml(balanceText));
		feeText.setText(Html.fromHtml(payableText));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.right_text: // 成为财富会员
			// 弹出窗口提示是否升级会员
			confirmBecomeRich();
			break;

		// 购买会员月份
		case R.id.button_lijigoumai:
			// Children are cast to RadioButton, so the group must hold only radio buttons. The
			// loop stops at the first checked one, and each of the three positions leads to the
			// same confirmUpgrade; with none checked, nothing happens.
			for (int i = 0; i < timeRadioGroup.getChildCount(); i++) {
				RadioButton rb = (RadioButton) timeRadioGroup.getChildAt(i);
				if (rb.isChecked()) {
					if (i == 0) {
						confirmUpgrade();
					} else if (i == 1) {
						confirmUpgrade();
					} else if (i == 2) {
						confirmUpgrade();
					}
					break;
				}
			}

			break;

		default:
			break;
		}
	}

	/**
	 * Asks for confirmation with a cancel/confirm dialog, and what happens on confirm is left to
	 * ToupLevelRichesConfirmListener.
	 */
	private void confirmBecomeRich() {
		ToupLevelRichesConfirmListener listener = new ToupLevelRichesConfirmListener(
				this);
		CustomAlertDialog dialog = new CustomAlertDialog(this, listener, null,
				"取消", "确认", "确认马上成为财富会员?");
		dialog.show();
	}

	private void confirmUpgrade() {
		String msg = null;

		// For example, monthLabel "一个月" and monthFee "30" with isDeposit "0" give
		// "确认升级会员一个月吗？您将花费30元。", while other non-empty values end in 金币 instead.
		if (!isDeposit.equals("")) {
			if (isDeposit.equals("0")) {
				msg = "确认升级会员" + monthLabel + "吗？您将花费" + monthFee + "元。";
			} else {
				msg = "确认升级会员" + monthLabel + "吗？您将花费" + monthFee + "金币";
			}
		}
		ToupLevelUpgradeConfirmListener listener = new ToupLevelUpgradeConfirmListener(
				this);
		CustomAlertDialog dialog = new CustomAlertDialog(this, listener, null,
				"取消", "确认", msg);
		dialog.show();
	}
}
