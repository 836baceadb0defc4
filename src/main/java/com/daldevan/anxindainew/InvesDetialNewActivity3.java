/*
 * Shows one loan listing's details and lets a logged-in user choose an amount and submit an
 * investment. onCreate wires the views, reads the saved login and the listing id, then requests
 * the detail and the investor list. Every response returns through SetDataForBack, keyed by a tag,
 * which fills the shared fields (detail, investUsers) and the views. The buy button checks login,
 * phone, identity and bank binding and validates the amount. calculateInvest then opens a
 * confirmation dialog whose figures come from a money-info request, re-requested after a coupon or
 * red bag is chosen in onActivityResult. A Timer drives the end countdown, and static accessors
 * expose private state to helper listener, task and callback classes.
 */
package com.daldevan.anxindainew;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.Html;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.daldevan.anxindainew.swipeback.SwipeBackLayout;
import com.google.gson.Gson;
import com.daldevan.anxindainew.entity.BaseJsonEntity;
import com.daldevan.anxindainew.entity.GetInvestMoneyInfoEntity;
import com.daldevan.anxindainew.entity.InvestAddRateEntity;
import com.daldevan.anxindainew.lianlian.Md5Algorithm;
import com.daldevan.anxindainew.newentity.InvestDetail_Entity;
import com.daldevan.anxindainew.newentity.InvestUsers_Entity;
import com.daldevan.anxindainew.ui.BaseOnClickFragmentActivity;
import com.daldevan.anxindainew.ui.InvestDetailFkcsActivity;
import com.daldevan.anxindainew.ui.InvestDetailXmmsActivity;
import com.daldevan.anxindainew.ui.InvestUserListActivity;
import com.daldevan.anxindainew.widget.ProgressPieView;
import com.loopj.android.http.RequestParams;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.InvestLoginRedirectCallback;
import unnamed.DialogDismissListener;
import unnamed.ShowKeyboardTask;
import unnamed.SubmitInvestCallback;
import unnamed.EmptyInvestCallback;
import unnamed.AmountIncreaseListener;
import unnamed.AmountDecreaseListener;
import unnamed.AmountTextWatcher;
import unnamed.InvestCountdownTask;
import unnamed.LoginBroadcastCallback;
import unnamed.ToggleDetailViewListener;
import unnamed.PhoneBindRedirectCallback;
import unnamed.ApiRequest;
import unnamed.StatisticsSender;
import unnamed.SkinSettings;
import unnamed.EmptyLog;
import unnamed.AppPreferences;
import unnamed.LoadingDialog;
import unnamed.CustomAlertDialog;
import unnamed.InvestDialog;
import unnamed.ExclamationToast;
import unnamed.CountdownHandler5;
import unnamed.Activity3EmptyCallback;
import unnamed.Activity3IdCardBindCallback;
import unnamed.Activity3CancelCallback;
import unnamed.Activity3BankBindCallback;
import unnamed.Activity3ConfirmCallback;

//标的详情
public class InvesDetialNewActivity3 extends BaseOnClickFragmentActivity
		implements SwipeRefreshLayout.OnRefreshListener, View.OnClickListener {

	/**
	 * Service and action names passed to getDataFromWeb; the same service carries the list,
	 * submit, detail and money-info calls.
	 */
	private String serviceName = "Invest";
	private String loanListAction = "GetLoanList";
	private String addLoanAction = "AddLoan";
	private String detailsAction = "GetDetails";
	private String moneyInfoAction = "GetInvestMoneyInfo";

	/**
	 * Raw detail JSON, kept so the risk-control and project-description screens receive the
	 * unparsed payload as "mainTabData".
	 */
	private String detailJson;

	/**
	 * These tags go with each request and come back to SetDataForBack and SetErrorBack, which
	 * switch on them to route the response.
	 */
	private static final String TAG_USER_INFO = "type_user_info";
	private static final String TAG_USER_LIST = "type_user_list";
	private static final String TAG_USER_INFO_REFRESH = "TYPE_USER_INFO_REFRESH";
	private static final String TAG_USER_BUY = "type_user_buy";
	private static final String TAG_USER_MONEYINFO = "TYPE_USER_MONEYINFO";

	private SwipeRefreshLayout mSwipeLayout;
	private InvestDetail_Entity.Data detail;
	private TextView noDataText, minAmountText, moneyText,
			remainText, unitText, rateText, periodText, borrowKindText;
	private TextView countdownText, joinedCountText, extLvText,
			periodUnitText;
	private ImageView investedBadge, plusButton, minusButton, helpIcon;
	private EditText amountEdit;
	private ProgressPieView progressPie;
	private String borrowId;
	private String unitAmount;
	private LinearLayout investLayout;
	/**
	 * Only initialised here; the shown code never reads it.
	 */
	private int quantity = 1;
	public String remark ="";
	/** 获取保存的用户数据 */
	private String userId;
	private String userPwd;
	/**
	 * Obtained once in onCreate and exposed through getBroadcastManager for helper classes.
	 */
	private LocalBroadcastManager mLocalBroadcastManager;
	private ApiRequest baseTaskHolder;
	private Timer timer;
	/**
	 * Seconds left until the listing ends, seeded by startCountdown and read and written by
	 * helpers through the oddly named getAmount and setAmount accessors.
	 */
	private int countdownSeconds;
	private TimerTask task;
	/** 投资金额 */
	Integer amount = 0;
	private List<InvestUsers_Entity.list> investUsers;
	private RelativeLayout tbqkLayout, xmmsLayout, fkcsLayout;

	private List<InvestAddRateEntity> rateList;
	private LoadingDialog loadingDialog = null;

	/**
	 * Tier texts for the tiered-rate help dialog; they are filled only when the rate list has at
	 * least three tiers, otherwise they stay empty.
	 */
	String rangeFirst = "";
	String rangeSecond = "";
	String lastMinAmount = "";
	String firstRate = "";
	String secondRate = "";
	String lastRate = "";
	private double reserv;

	/**
	 * Handler bound to this activity; its behaviour lives in CountdownHandler5.
	 */
	public Handler handler = new CountdownHandler5(this);

	private AlertDialog dialog;
	private InvestDialog mInvestDialog;

	/**
	 * Cleared in calculateInvest, set from the red-bag screen's result, and sent with both the
	 * money-info and submit requests.
	 */
	private String couponIds = null;// 红包id
	/** 请求码-加息卷 */
	private static final int REQUEST_COUPON_TICKET = 2008;
	/** 请求码-红包 */
	private static final int REQUEST_REDBAG = 2009;
	private AppPreferences prefs;
	private InvestDialog mInvestRedbagDialog;
	private String couponTicketId = null;// 加息券id
	/**
	 * Reset to false when the buy button is pressed and set to true once a submit response
	 * arrives; helpers read and write it through isBuyPending and setBuyPending.
	 */
	private boolean buyPending = false;

	/**
	 * Raw tiered-rate JSON taken from the launching intent; a null or empty value means the
	 * listing has no tiers.
	 */
	private String interestratesinfo;// 利率列表

	/**
	 * Passed as the dismiss or cancel callback of the login prompt and the confirmation dialogs.
	 */
	CustomAlertDialog.DismissCallback dialogListener = new EmptyInvestCallback(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_activity_invest_detail_new);
		// The order below matters: views must exist before any response writes to them, and
		// loadPrefs must run before loadDetail and loadUserList because it sets borrowId from the
		// intent.
		mLocalBroadcastManager = LocalBroadcastManager.getInstance(this);
		swipeBackLayout = getSwipeBackLayout();
		swipeBackLayout.setEdgeSize(200);
		swipeBackLayout.setEdgeTrackingEnabled(SwipeBackLayout.EDGE_LEFT);
		// Resize for the keyboard so the amount field stays visible, and keep the keyboard hidden
		// on entry.
		getWindow()
				.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
						| WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
		initViews();
		loadPrefs();
		loadDetail();
		loadUserList();
		applyThemeBackground();
	}

	private void initViews() {
		setTitleText("投资详情");
		showBackButton();
		hideMenu();
		investLayout = (LinearLayout) findViewById(R.id.invest_detail_ll);
		mSwipeLayout = (SwipeRefreshLayout) findViewById(R.id.id_swipe_invest_detail);
		mSwipeLayout.setOnRefreshListener(this);
		mSwipeLayout.setColorSchemeResources(R.color.red_invest_dialog);
		tbqkLayout = (RelativeLayout) findViewById(R.id.tbqk);
		xmmsLayout = (RelativeLayout) findViewById(R.id.xmms);
		fkcsLayout = (RelativeLayout) findViewById(R.id.fkcs);
		tbqkLayout.setOnClickListener(this);
		xmmsLayout.setOnClickListener(this);
		fkcsLayout.setOnClickListener(this);

		RelativeLayout rela_menu = (RelativeLayout) findViewById(R.id.rela_menu);
		Button bt_rg = (Button) findViewById(R.id.lijirengou);
		rela_menu.setOnClickListener(this);
		bt_rg.setOnClickListener(this);
		// 设置视图
		plusButton = (ImageView) findViewById(R.id.invest_jia);
		minusButton = (ImageView) findViewById(R.id.invest_jian);
		investedBadge = (ImageView) findViewById(R.id.yitouman);
		noDataText = (TextView) findViewById(R.id.nodata);
		borrowKindText = (TextView) findViewById(R.id.invest_title_shuoming);
		rateText = (TextView) findViewById(R.id.baifenhao);
		extLvText = (TextView) findViewById(R.id.extlv);
		periodText = (TextView) findViewById(R.id.baifenhao2);
		periodUnitText = (TextView) findViewById(R.id.tv_invest_midle_geyue);
		minAmountText = (TextView) findViewById(R.id.baifenhao3);
		moneyText = (TextView) findViewById(R.id.invest_title_money);
		unitText = (TextView) findViewById(R.id.tv_invest_top_wanyuan);
		countdownText = (TextView) findViewById(R.id.baifenhao4);
		remainText = (TextView) findViewById(R.id.shengyujine);
		progressPie = (ProgressPieView) findViewById(R.id.progressPieView);
		amountEdit = (EditText) findViewById(R.id.editCount);
		joinedCountText = (TextView) findViewById(R.id.tv_ytzrs);
		helpIcon = (ImageView) findViewById(R.id.yuqinianhua_help);

		helpIcon.setVisibility(View.GONE);
		helpIcon.setOnClickListener(this);

		// The plus and minus listeners reach amountEdit and unitAmount through the static
		// accessors at the bottom of the class.
		plusButton.setOnClickListener(new AmountIncreaseListener(this));

		minusButton.setOnClickListener(new AmountDecreaseListener(this));

	}

	private void setupAmountInput() {
		// Called only after a detail has been parsed. The "元" suffix is stripped, and a unit of
		// "0" becomes "10", so the minimum shown and prefilled is never zero.
		unitAmount = detail.getUnitamount().replace("元", "");
		unitAmount = unitAmount.equals("0") ? "10" : unitAmount;
		amountEdit.setText(unitAmount);
		minAmountText.setText(unitAmount);
		amountEdit.setSelection(unitAmount.length());
		// A new watcher is attached each time a detail response arrives.
		amountEdit.addTextChangedListener(new AmountTextWatcher(this));
	}

	/**
	 * 取投标用户列表
	 */
	private void loadUserList() {
		RequestParams params = new RequestParams();
		params.put("borrowId", borrowId);
		getDataFromWeb(params, TAG_USER_LIST, serviceName, loanListAction, true);
	}

	// 解析分段利率列表，解析失败返回 null
	protected List<InvestAddRateEntity> parseRateList(String json) {
		// Any JSON error discards the whole list and returns null, even if some entries were
		// already parsed; an empty array yields an empty list. Callers check for both.
		List<InvestAddRateEntity> list = null;
		try {
			list = new ArrayList<>();
			JSONArray jsonArray = new JSONArray(json);
			for (int i = 0; i < jsonArray.length(); i++) {
				InvestAddRateEntity data = new InvestAddRateEntity();

				JSONObject jsonobj = (JSONObject) jsonArray.get(i);
				data.setUserType5(jsonobj.getString("UserType5"));
				data.setMinAmount(jsonobj.getString("MinAmount"));
				data.setMaxAmount(jsonobj.getString("MaxAmount"));
				list.add(data);

			}
		} catch (JSONException e) {
			e.printStackTrace();
			list = null;
		}
		return list;

	}

	// 使用标的信息填充界面
	private void renderDetail() {
		// The base rate comes from the launching intent, not from the detail response; a missing
		// extra would throw here, and SetDataForBack's catch would swallow it.
		rateText.setText(getIntent().getStringExtra("invest_content_percent")
				.replace("%", ""));// 设置利率
		if (detail.getExtLV() != null && !detail.getExtLV().equals("")) {
			extLvText.setText("+" + detail.getExtLV());
			helpIcon.setVisibility(View.GONE);
		}
		// 有没有分段利率
		if (interestratesinfo != null && !interestratesinfo.equals("")) {
			helpIcon.setVisibility(View.VISIBLE);
			rateText.setTextSize(25);
			String content_rate = getIntent().getStringExtra(
					"invest_content_percent");
			content_rate = content_rate.replace("%", "");
			rateList = parseRateList(interestratesinfo);
			if (rateList != null && rateList.size() != 0) {
				double doubleNum1 = Double.parseDouble(content_rate);
				double doubleNum2 = Double.parseDouble(rateList.get(
						rateList.size() - 1).getUserType5());
				String totalRate = doubleNum1 + doubleNum2 + "";
				rateText.setText(content_rate + "~" + totalRate);
				if (rateList.size() >= 3) {
					rangeFirst = rateList.get(0).getMinAmount() + "~"
							+ rateList.get(0).getMaxAmount();
					rangeSecond = rateList.get(1).getMinAmount() + "~"
							+ rateList.get(1).getMaxAmount();
					lastMinAmount = rateList.get(rateList.size() - 1)
							.getMinAmount();
					firstRate = rateList.get(0).getUserType5();
					secondRate = rateList.get(1).getUserType5();
					lastRate = rateList.get(rateList.size() - 1).getUserType5();
				}
			}
		}

		// renderTotal, renderRemaining and startCountdown parse server strings without guarding; a
		// bad value throws out of renderDetail into the caller's catch and skips the rest of the
		// rendering.
		renderTotal(detail.getAmount());// 设置总投资
		renderRemaining(detail.getLeftcount());// 设置剩余金额
		startCountdown(detail.getEndtime()); // 更新倒计时信息
		String Include_Perid = detail.getPeriod();
		// Splits the period into number and unit: "3个月" gives "3" and "个月", "15天" gives "15" and
		// "天", and "1个月10天" splits on "个月" into "1" and "个月10天". A period with neither marker
		// leaves both views unchanged.
		if (Include_Perid.contains("个月") && !Include_Perid.contains("天")) {
			periodText.setText(Include_Perid.trim().replace("个月", ""));
			periodUnitText.setText("个月");
		} else if (Include_Perid.contains("天") && !Include_Perid.contains("个月")) {
			periodText.setText(Include_Perid.trim().replace("天", ""));
			periodUnitText.setText("天");
		} else if (Include_Perid.contains("个月") && Include_Perid.contains("天")) {
			String[] strings = Include_Perid.trim().split("个月");
			periodText.setText(strings[0]);
			periodUnitText.setText("个月" + strings[1]);
		}

		// Progress is the percentage string without "%"; an unparsable value falls back to 0.
		int jindu = 0;
		try {
			jindu = Integer.parseInt(detail.getJindu().replaceAll("%", ""));
		} catch (NumberFormatException e1) {
			e1.printStackTrace();
		}
		progressPie.setProgress(jindu);
		progressPie.setText(jindu + "%");
		progressPie.setTextColor(Color.WHITE);
		progressPie.setProgressColor(Color.WHITE);
		progressPie.setStrokeColor(-943451);

		// A fully subscribed listing hides the purchase area, shows the badge, and pins the
		// countdown at zero.
		if (jindu == 100) {
			investedBadge.setVisibility(View.VISIBLE);
			investLayout.setVisibility(View.GONE);
			String error_code = "<font color=\"#EA5358\">" + "0:00:00:00"
					+ "</font>";
			countdownText.setText(Html.fromHtml(error_code));
		} else {
			investedBadge.setVisibility(View.GONE);
			investLayout.setVisibility(View.VISIBLE);
		}

		// "抵押" and "抵押B" share one label and background. "流转" and any other kind leave the label
		// as laid out.
		if (!(detail.getBorrowkind().equals("流转"))) {
			if (detail.getBorrowkind().equals("抵押")) {
				borrowKindText.setText("抵押");
				borrowKindText.setTextColor(Color.WHITE);
				borrowKindText.setBackgroundDrawable(getResources().getDrawable(
						R.drawable.my_round_invest_list_di_new));
			}

			if (detail.getBorrowkind().equals("抵押B")) {
				borrowKindText.setText("抵押");
				borrowKindText.setTextColor(Color.WHITE);
				borrowKindText.setBackgroundDrawable(getResources().getDrawable(
						R.drawable.my_round_invest_list_di_new));
			}
			if (detail.getBorrowkind().equals("周转")) {
				borrowKindText.setText("周转");
				borrowKindText.setTextColor(Color.WHITE);
				borrowKindText.setBackgroundDrawable(getResources().getDrawable(
						R.drawable.my_round_invest_list_zhou_new));
			}

			if (detail.getBorrowkind().equals("债权")) {
				borrowKindText.setText("债权");
				borrowKindText.setTextColor(Color.WHITE);
				borrowKindText.setBackgroundDrawable(getResources().getDrawable(
						R.drawable.my_round_invest_list_zhai_new));
			}

		}

	}

	private void renderRemaining(String leftcount) {

		// Strips "元" and thousands separators, then reformats without decimals, e.g. "3,500.00元"
		// becomes "3,500".
		DecimalFormat myformat = new DecimalFormat();
		double mLeftCount = Double.valueOf(leftcount.replaceAll("元", "")
				.replaceAll(",", ""));
		myformat.applyPattern("###,###");

		String after = "剩余金额: <font color=\"#ffffff\">"
				+ myformat.format(mLeftCount) + "</font>元";
		remainText.setText(Html.fromHtml(after));
	}

	// 更新倒计时信息
	private void startCountdown(String remainingSeconds) {
		try {
			// Cancelling the old timer first keeps a single countdown running across reloads. If
			// the value is not numeric, the new timer gets no task and countdownSeconds keeps its
			// previous value.
			if (timer != null) {
				timer.cancel();
			}
			timer = new Timer();
			countdownSeconds = Integer.parseInt(remainingSeconds);
			task = new InvestCountdownTask(this);
			// Starts at once and ticks every second; each tick runs InvestCountdownTask on the
			// timer thread.
			timer.schedule(task, 0, 1000);
		} catch (NumberFormatException e) {

			e.printStackTrace();
		}
	}

	// 更新总投资
	private void renderTotal(String total) {

		// A whole multiple of ten thousand is shown in units of 万元, e.g. "50,000元" shows "5".
		// Otherwise the full grouped figure is shown in 元, e.g. "12,500" with 元. A non-integer
		// string throws NumberFormatException here.
		int mTotal = Integer
				.parseInt(total.replaceAll("元", "").replaceAll(",", ""));
		int mmTotal = mTotal / 10000;

		String amountInt;
		if (mTotal % 10000 == 0 && mmTotal >= 1) {
			amountInt = mmTotal + "";
			unitText.setText("万元");
		} else {
			DecimalFormat myformat = new DecimalFormat();
			myformat.applyPattern("###,###");

			String amount = myformat.format(mTotal);
			amountInt = amount + "";
			unitText.setText("元");
		}

		moneyText.setText(amountInt);

	}

	// 从网络加载标的信息
	private void loadDetail() {
		// Only the initial load shows the loading dialog; refreshDetail runs silently and relies
		// on the swipe spinner instead.
		showLoading("请稍后……");
		RequestParams params = new RequestParams();
		params.put("borrowId", borrowId);
		getDataFromWeb(params, TAG_USER_INFO, serviceName, detailsAction, true);
	}

	/**
	 * Used on resume, on swipe and after a purchase. On the first start it runs alongside
	 * loadDetail, so two detail responses arrive.
	 */
	private void refreshDetail() {
		RequestParams params = new RequestParams();
		params.put("borrowId", borrowId);
		getDataFromWeb(params, TAG_USER_INFO_REFRESH, serviceName,
				detailsAction, true);
	}

	@Override
	public void SetDataForBack(String checkdata, String tag) {
		// Every branch catches its own exceptions, so a malformed response leaves the previous
		// state and views in place.
		super.SetDataForBack(checkdata, tag);

		switch (tag) {
		case TAG_USER_INFO:
			try {
				dismissLoading();
				InvestDetail_Entity entity;
				detailJson = checkdata;
				entity = new Gson().fromJson(checkdata,
						InvestDetail_Entity.class);
				// If parsing yields no data, the previous detail is kept. renderDetail still runs
				// and will throw into the catch when no detail exists.
				if (entity != null && entity.getData() != null) {
					detail = entity.getData();
				}
				renderDetail();
				if (detail != null) {
					setupAmountInput();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;
		case TAG_USER_LIST:

			try {
				InvestUsers_Entity entity2;

				entity2 = new Gson().fromJson(checkdata,
						InvestUsers_Entity.class);
				if (entity2 != null && entity2.getErrorNo() == 0
						&& entity2.getData() != null
						&& entity2.getData().getList() != null) {
					 investUsers = entity2.getData().getList();
				}

			} catch (Exception e) {
				e.printStackTrace();
			}
			break;

		case TAG_USER_MONEYINFO:

			try {
				GetInvestMoneyInfoEntity entity;
				entity = new Gson().fromJson(checkdata,
						GetInvestMoneyInfoEntity.class);
				String jiaxinum;

				String hongbaonum;

				// Coupon rows show the available count only while nothing is selected ("未使用");
				// once a choice is made they show a change prompt instead.
				if (mInvestDialog != null) {
					if (mInvestDialog.getJiaxiNum().equals("未使用")) {
						jiaxinum = "可用<font color=\"#E94653\">"
								+ entity.getData().getInterestCouponCount()
								+ "</font> 个";
					} else {
						jiaxinum = "更换加息券";
					}
					if (mInvestDialog.getRedBagNum().equals("未使用")) {
						hongbaonum = "可用<font color=\"#E94653\">"
								+ entity.getData().getCouponCount()
								+ "</font> 个";
					} else {
						hongbaonum = "重新选择";
					}
					mInvestDialog.setAvailable(entity.getData()
							.getUserAvailable() + "");
					// Amount due is the real payment plus the real coupon amount, and the profit
					// shown is the sum of the base, bonus and rate-coupon profits.
					mInvestDialog.setRepay(entity.getData().getRealPayAmount()
							+ entity.getData().getRealCouponAmount() + "");
					double totalRevenue = entity.getData().getProfit()
							+ entity.getData().getJiaxiProfit()
							+ entity.getData().getJiaxiquanProfit();
					mInvestDialog.setProfit(totalRevenue + "");
					String strShowReward = "(" + "加息券:" + "<font color=\"#848484\">"
							+ formatCurrency(entity.getData()
									.getJiaxiquanProfit())
							+ "</font> "
							+ "，"
							+ "投资奖励:"
							+ "<font color=\"#E94653\">"
							+ formatCurrency(entity.getData().getJiaxiProfit())
							+ "</font>" + ")";
					mInvestDialog.setReward(strShowReward);
					mInvestDialog.setJiaxiType(jiaxinum);
					mInvestDialog.setRedBagType(hongbaonum);
					mInvestDialog.setRedBagNum(entity.getData()
							.getCouponCount());
					mInvestDialog.setHikeTicketNum(entity.getData()
							.getInterestCouponCount());
				}
				// The turnover-type dialog only receives the base profit, rounded to two decimals
				// by double_two.
				if (mInvestRedbagDialog != null) {
					mInvestRedbagDialog.setProfit(double_two(entity.getData()
							.getProfit()) + "");
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;
		case TAG_USER_BUY:// 确认投标

			dismissLoading();
			BaseJsonEntity msg = null;

			try {
				msg = new Gson().fromJson(checkdata, BaseJsonEntity.class);

				// Marked before the result dialog is shown, so the LoginBroadcastCallback and
				// other helpers can tell a submit has completed.
				buyPending = true;
				LoginBroadcastCallback loginBroadcastCallback = new LoginBroadcastCallback(
						this);
				new CustomAlertDialog(this, "确定", msg.getMessage(),
						loginBroadcastCallback).showDialog();

				// Reloads progress and remaining amount whatever the server message says.
				refreshDetail();
				
				// 上报投资统计
				if(msg.getErrorNo() == 0){
					String amount_int_string = Pattern.compile("[^0-9]")
							.matcher(checkdata).replaceAll("").trim();
					int amount_int = 0;
					try {
						 amount_int = Integer.parseInt(amount_int_string) * 100;
					} catch (Exception e) {
						e.printStackTrace();
					}
					EmptyLog.logMessage("amount_int_string=="+amount_int);
					StatisticsSender statisticsSender = new StatisticsSender(this);
					
					statisticsSender.sendStatisticsWithUid(statisticsSender.buildTrackUrl("invest.aspx") + "?amount=" + amount_int, userId);
				}
				
				
			} catch (Exception e) {

			}

			break;
		case TAG_USER_INFO_REFRESH:// 刷新数据
			try {
				loadUserList();
				// The spinner is stopped and the investor list reloaded before parsing, so a bad
				// refresh response still ends the refresh.
				mSwipeLayout.setRefreshing(false);
				InvestDetail_Entity entity;

				entity = new Gson().fromJson(checkdata,
						InvestDetail_Entity.class);
				if (entity != null && entity.getData() != null) {
					detail = entity.getData();
				}

				// A refresh updates only the progress pie and the remaining amount, not the rest
				// of the page.
				if (detail != null) {
					int jindu = Integer.valueOf((detail.getJindu()
							.replaceAll("%", "")));
					progressPie.setProgress(jindu);
					progressPie.setText(jindu + "%");
					renderRemaining(detail.getLeftcount());// 设置剩余金额
				}

			} catch (Exception e) {
				e.printStackTrace();
			}
			break;
		default:
			break;
		}
	}

	// 网络请求错误回调函数
	@Override
	public void SetErrorBack(String errormsg) {
		super.SetErrorBack(errormsg);

		// The value received is the tag of the failed request. Only a failed initial detail load
		// offers a tap-to-retry message.
		switch (errormsg) {
		case TAG_USER_INFO:
			noDataText.setVisibility(View.VISIBLE);
			noDataText.setText("网络不给力，请点击刷新");
			noDataText.setOnClickListener(new ToggleDetailViewListener(this));
			break;
		case TAG_USER_LIST:

			break;
		case TAG_USER_BUY:
			dismissLoading();
			break;
		default:
			break;
		}

	}

	private void showLoading(String msg) {
		// The dialog is built once per show cycle, so the message applies only when it is created.
		// dismissLoading clears the field so the next call builds a new one with its own text.
		if (loadingDialog == null) {
			loadingDialog = LoadingDialog.createDialog(this);
			loadingDialog.setLoadingText(msg);
		}
		loadingDialog.show();
	}

	private void dismissLoading() {
		if (loadingDialog != null) {
			loadingDialog.dismiss();
			loadingDialog = null;
		}
	}

	// 提交投标
	private void buildAndSubmit() {

		RequestParams params = new RequestParams();
		// The signature covers user, password, listing and amount but not the coupon ids, which
		// are sent alongside it.
		String sign = signRequest(userId, userPwd, borrowId, amount);
		params.put("borrowId", borrowId);
		params.put("amount", amount);
		params.put("couponTicketId", couponTicketId);
		params.put("couponIds", couponIds);
		params.put("sign", sign);
		getDataFromWeb(params, TAG_USER_BUY, serviceName, addLoanAction, true);

	}

	// 签名
	private String signRequest(String userId, String usePwd, String borrowId,
			Integer amount) {
		// Fields are joined in this fixed order and signed as one string with Md5Algorithm; the
		// server side must build the same string for the signature to match.
		String queryString = "uid=" + userId + "&pwd=" + usePwd + "&borrowid="
				+ borrowId + "&amount=" + amount + "&key=YOUR_SIGN_KEY";
		return Md5Algorithm.getInstance().sign(queryString);
	}

	// 取登录信息
	private void loadPrefs() {
		prefs = new AppPreferences(this);
		// Empty defaults make calculateInvest return silently when no credentials are stored.
		userId = prefs.getString("userid", "");
		userPwd = prefs.getString("userpwd", "");
		borrowId = getIntent().getStringExtra("id");
		interestratesinfo = getIntent().getStringExtra("interestratesinfo");
	}

	/** 确认投资窗口显示的内容 */
	private String popupMessage;

	@Override
	public void onClick(View v) {

		switch (v.getId()) {
		case R.id.lijirengou:
			// Both stored coupon selections are reset at the start of every purchase attempt.
			prefs.saveInt("hiketick_select_num", 100000);
			prefs.saveString("reb_bag_num_json", "");

			InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
			// getCurrentFocus can be null when no view has focus, in which case this call throws.
			imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
					InputMethodManager.HIDE_NOT_ALWAYS);

			buyPending = false;

			if (prefs.getBoolean("isdenglu", false)) {
				String realname = prefs.getString("realname", "");
				String idcard = prefs.getString("idcard", "");
				String bankstate = prefs.getString("bankaccount", "未绑定");
				String telphone = prefs.getString("telphone", "");

				// The checks run in order (phone, then real-name identity, then bank card), and
				// each stops at the first missing step with a non-cancelable dialog.
				if (telphone.equals("")) {
					// 去绑定手机
					PhoneBindRedirectCallback investBindPhone = new PhoneBindRedirectCallback(
							this);
					Activity3EmptyCallback investCancelListener = new Activity3EmptyCallback(
							this);
					CustomAlertDialog investBindPhoneDialog = new CustomAlertDialog(
							this, investBindPhone, investCancelListener, "取消",
							"确定", "投资前必须进行手机绑定，是否绑定？");
					investBindPhoneDialog.showCancelable(false);
					break;
				}
				if (realname.equals("") || idcard.equals("")) {
					// 去认证
					Activity3IdCardBindCallback investIDCARD = new Activity3IdCardBindCallback(
							this);
					Activity3CancelCallback investCancelListener = new Activity3CancelCallback(
							this);
					CustomAlertDialog investRealMame = new CustomAlertDialog(
							this, investIDCARD, investCancelListener, "取消",
							"确定", "投资前必须进行实名认证，是否认证？");
					investRealMame.showCancelable(false);
					break;
				}
				if (bankstate.equals("未绑定")) {
					// 去绑定银行卡
					Activity3BankBindCallback investBindBackCardCallback = new Activity3BankBindCallback(
							this);
					Activity3ConfirmCallback investCancelListener = new Activity3ConfirmCallback(
							this);
					CustomAlertDialog investBindBackCardDialog = new CustomAlertDialog(
							this, investBindBackCardCallback,
							investCancelListener, "取消", "确定",
							"投资前必须绑定银行卡，是否前去绑定？");
					investBindBackCardDialog.showCancelable(false);
					break;
				}

				// Credentials are re-read because they may have changed after the login screen was
				// visited.
				userId = prefs.getString("userid", "");
				userPwd = prefs.getString("userpwd", "");


				String temString = amountEdit.getText().toString().replace(",",
						"");

				// A remaining amount that cannot be parsed counts as 0, which turns off the upper
				// limit in the at-or-above-minimum branch.
				int leftMoney = 0;
				try {
					leftMoney = Integer.parseInt(detail.getLeftcount()
							.replaceAll(",", "").replaceAll("元", ""));

				} catch (NumberFormatException e) {
					e.printStackTrace();
				}

				if (temString.equals("")) {
					ExclamationToast toast = new ExclamationToast(this,
							Gravity.CENTER, true, "输入金额不能为空！");
					toast.showShort();
				} else {
					// Below the minimum unit, the amount is accepted only when the remainder is no
					// more than one unit and the amount does not exceed it, e.g. unit 100,
					// remaining 50, entered 50 proceeds. At or above the unit, it only has to be
					// within the remaining amount.
					if (Integer.parseInt(temString) < Integer
							.parseInt(unitAmount)) {
						if (leftMoney > Integer.parseInt(unitAmount)) {
							ExclamationToast toast = new ExclamationToast(this,
									Gravity.CENTER, true, "投资金额不能小于"
											+ Integer.parseInt(unitAmount)
											+ "元！");
							toast.showShort();
						} else if (Integer.parseInt(temString) > leftMoney) {
							ExclamationToast toast = new ExclamationToast(this,
									Gravity.CENTER, true, "投资金额不能大于"
											+ leftMoney + "元！");
							toast.showShort();
						} else {
							calculateInvest();
						}

					} else {
						if (leftMoney != 0
								&& Integer.parseInt(temString) > leftMoney) {
							ExclamationToast toast = new ExclamationToast(this,
									Gravity.CENTER, true, "投资金额不能大于"
											+ leftMoney + "元！");
							toast.showShort();
						} else {
							calculateInvest();
						}

					}

				}

				// 登陆投资
			} else {
				InvestLoginRedirectCallback investLoginCallback = new InvestLoginRedirectCallback(
						this);
				CustomAlertDialog investLoginDialog = new CustomAlertDialog(
						this, investLoginCallback, dialogListener, "取消", "登录",
						"您还没有登录，请登录后投资");
				investLoginDialog.showDialog();

			}
			break;

		case R.id.fkcs:
			Intent intent_fkcs = new Intent(InvesDetialNewActivity3.this,
					InvestDetailFkcsActivity.class);
			// Both detail screens receive the raw JSON, which is null until the first detail
			// response arrives.
			intent_fkcs.putExtra("mainTabData", detailJson);

			startActivity(intent_fkcs);
			overridePendingTransition(R.layout.main_in, R.layout.main_out);
			break;
		case R.id.xmms:
			Intent intent_xmms = new Intent(InvesDetialNewActivity3.this,
					InvestDetailXmmsActivity.class);
			intent_xmms.putExtra("mainTabData", detailJson);
			startActivity(intent_xmms);
			overridePendingTransition(R.layout.main_in, R.layout.main_out);
			break;

		case R.id.tbqk:
			Intent intent_tbqk = new Intent(InvesDetialNewActivity3.this,
					InvestUserListActivity.class);
			intent_tbqk.putExtra("id", borrowId);
			startActivity(intent_tbqk);
			overridePendingTransition(R.layout.main_in, R.layout.main_out);
			break;
		case R.id.yuqinianhua_help:

			final AlertDialog dialog = new AlertDialog.Builder(
					InvesDetialNewActivity3.this).create();
			// The dialog must be shown before setContentView on its window, otherwise the custom
			// layout is not attached.
			dialog.setCanceledOnTouchOutside(false);// 点击空白不会消失
			dialog.show();
			Window window = dialog.getWindow();
			window.setContentView(R.layout.alert_invest_rate);
			// 分段利率说明
			TextView money_one = (TextView) window
					.findViewById(R.id.money_one);
			TextView money_two = (TextView) window
					.findViewById(R.id.money_two);
			TextView money_three = (TextView) window
					.findViewById(R.id.money_three);
			TextView rate_one = (TextView) window.findViewById(R.id.rate_one);
			TextView rate_two = (TextView) window.findViewById(R.id.rate_two);
			TextView rate_three = (TextView) window
					.findViewById(R.id.rate_three);
			// These rows show the first two tiers as ranges and the last as "and above"; when
			// fewer than three tiers exist they show only the static text.
			String compare_three = "<font color=\"#FF7F24\">"
					+ rangeFirst
					+ "</font>元";

			String compare_four = "<font color=\"#FF7F24\">"
					+ rangeSecond
					+ "</font>元";

			String compare_five = "<font color=\"#FF7F24\">"
					+ lastMinAmount
					+ "</font>元以上";

			String compare_six = "+<font color=\"#FF7F24\">"
					+ firstRate
					+ "</font>%";

			String compare_seven = "+<font color=\"#FF7F24\">"
					+ secondRate
					+ "</font>%";

			String compare_eigth = "+<font color=\"#FF7F24\">"
					+ lastRate
					+ "</font>%";

			money_one.setText(Html.fromHtml(compare_three));
			money_two.setText(Html.fromHtml(compare_four));
			money_three.setText(Html.fromHtml(compare_five));
			rate_one.setText(Html.fromHtml(compare_six));
			rate_two.setText(Html.fromHtml(compare_seven));
			rate_three.setText(Html.fromHtml(compare_eigth));

			Button btn_quit = (Button) window.findViewById(R.id.ok);
			btn_quit.setText("确定");
			btn_quit.setOnClickListener(new DialogDismissListener(this,
					dialog));
			break;

		default:
			break;
		}
	}

	private String regIntegerString(String text) {
		String regEx = "[^0-9]";
		Pattern p = Pattern.compile(regEx);
		Matcher m = p.matcher(text);
		return m.replaceAll("").trim();
	}

	@Override
	public void onResume() {
		super.onResume();
		// Runs on every return to the screen, including after the login, binding or coupon
		// screens, so progress and the remaining amount stay current.
		refreshDetail();
	}

	@Override
	public void onDestroy() {
		// Stops the countdown timer thread so it does not keep ticking against a destroyed
		// activity.
		if (timer != null) {
			timer.cancel();
		}
		super.onDestroy();
	}

	/**
	 * These static accessors let helper classes that hold the activity reach its private fields
	 * and methods.
	 */
	public static LocalBroadcastManager getBroadcastManager(
			InvesDetialNewActivity3 parent) {
		return parent.mLocalBroadcastManager;
	}

	public static ImageView getPlusButton(InvesDetialNewActivity3 parent) {
		return parent.plusButton;
	}

	public static ImageView getMinusButton(InvesDetialNewActivity3 parent) {
		return parent.minusButton;
	}

	public static EditText getAmountEdit(InvesDetialNewActivity3 parent) {
		return parent.amountEdit;
	}

	public static String getUnitAmount(InvesDetialNewActivity3 parent) {
		return parent.unitAmount;
	}

	// 计算投资金额并弹出确认投资窗口
	private void calculateInvest() {

		// Without stored credentials nothing happens and no message is shown.
		if (userId.equals("") || userPwd.equals("")) {
			return;
		} else {
			// A new confirmation always starts with no coupon or red bag chosen.
			couponTicketId = null;
			couponIds = null;
			SubmitInvestCallback submitInvestCallback = new SubmitInvestCallback(
					this);
			String temString = amountEdit.getText().toString().replace("份", "")
					.replace(",", "");
			amountEdit.requestFocus();
			// A non-numeric entry throws NumberFormatException here.
			amount = Integer.valueOf(temString) * Integer.valueOf(1);
			// Debt-transfer listings work out the figures locally. The advance interest is the
			// listing interest scaled by this amount's share of the total, and the discount is the
			// rate times the amount. For example, interest 600, total 100000, amount 10000 and
			// rate 0.01 give 60, 100 and 10060. No money-info request is made for them.
			if (detail.getBorrowkind().equals("债权")) {
				// If the discount rate or the interest is missing, no dialog opens at all.
				if (detail.getZheranglv() != null && detail.getLixi() != null) {

					double douDikouLi = Double.parseDouble(detail
							.getZheranglv());
					double lixi = Double.parseDouble(detail.getLixi());
					double amout = Double.parseDouble(detail.getAmount()
							.replaceAll(",", "").replaceAll("元", ""));
					double au = amount;
					double another_intrest = lixi * (au / amout);
					double advanceInterest = double_two(another_intrest);
					double discount = double_two(douDikouLi * au);
					double douShowRevenue = double_two(another_intrest + au);

					popupMessage = "可用投标金额：" + "<font color=\"#ff0000\">"
							+ detail.getKeyongjine() + "</font>" + "元"
							+ "<br><br>投资金额：" + "<font color=\"#ff0000\">"
							+ au + "</font>" + "元" + "<br><br>垫付利息:"
							+ "<font color=\"#ff0000\">" + advanceInterest
							+ "</font>" + "元" + "<br><br>折让金：" + "<font "
							+ "color=\"#ff0000\">" + discount
							+ "</font> 元" + "<br><br>共计投资金额："
							+ "<font color=\"#ff0000\">"
							+ douShowRevenue + "</font> 元";

					new InvestDialog(this, submitInvestCallback,
							dialogListener, detail.getKeyongjine(), au + "",
							advanceInterest + "", discount + "", douShowRevenue + "").show();
				}
			} else if (detail.getBorrowkind().equals("周转")) {
				popupMessage = "可用投标金额：" + "<font color=\"#ff0000\">"
						+ detail.getKeyongjine() + "</font>" + "元"
						+ "<br><br>投资金额：" + "<font color=\"#ff0000\">"
						+ amount + "</font>" + "元";
				// Turnover listings keep their dialog in mInvestRedbagDialog, so the money-info
				// response only updates its profit.
				mInvestRedbagDialog = new InvestDialog(this,
						submitInvestCallback, dialogListener,
						detail.getKeyongjine(), amount + "", "");
				loadMoneyInfo(borrowId, amount
						, couponTicketId,  couponIds);
				mInvestRedbagDialog.show();
				
			} else {
				popupMessage = "可用投标金额：" + "<font color=\"#ff0000\">"
						+ detail.getKeyongjine() + "</font>" + "元"
						+ "<br><br>投资金额：" + "<font color=\"#ff0000\">"
						+ amount + "</font>" + "元";

				mInvestDialog = new InvestDialog(this, submitInvestCallback,
						dialogListener, detail.getKeyongjine(), amount + "",
						"", "未使用");
				loadMoneyInfo(borrowId, amount, couponTicketId, couponIds);
				// The rate-coupon row is offered only for amounts of at least 10000.
				if (amount >= 10000) {
					mInvestDialog.setJiaxiVisible(true);
				} else {
					mInvestDialog.setJiaxiVisible(false);
				}

				mInvestDialog.show();

			}
		}

	}

	// 请求确认投标后变化的数据
	private void loadMoneyInfo(String borrowId, int amount, String couponTicketId,String couponIds) {
		// The response updates whichever confirmation dialog is held, and null coupon ids mean
		// none is selected.
		RequestParams params = new RequestParams();
		params.put("borrowId", borrowId);
		params.put("amount", amount );
		params.put("couponTicketId", couponTicketId );
		params.put("couponIds", couponIds);
		getDataFromWeb(params, TAG_USER_MONEYINFO, serviceName, moneyInfoAction,
				true);
	}



	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// Cancelled selections change nothing. A selection only reloads the figures while the
		// standard confirmation dialog exists, and the other selection is kept when sending.
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
			case REQUEST_COUPON_TICKET:// 加息券返回
				String jiaxiquanNum = data.getStringExtra("hike_ticke_true");
				couponTicketId = data.getStringExtra("hike_ticke_id");
				if (mInvestDialog != null) {
					mInvestDialog.setJiaxiNum(jiaxiquanNum);
					loadMoneyInfo(borrowId, amount
							, couponTicketId,couponIds);

				}
				break;
			case REQUEST_REDBAG:// 红包返回
				String hongbaoNum = data.getStringExtra("redbag_dikou");
				couponIds = data.getStringExtra("redbag_couponIds");
				if (mInvestDialog != null) {
					mInvestDialog.setRedBagNumText(hongbaoNum);

					loadMoneyInfo(borrowId, amount
							, couponTicketId,couponIds);
				}
				break;
			default:
				break;
			}

		}

	}

	// 四舍五入保留两位小数
	private Double double_two(Double number) {
		// Rounds half up to two decimals by truncation after adding 0.5, e.g. 2.346 becomes 235.1,
		// then 235, then 2.35.
		return ((int) (number * 100 + 0.5)) / 100.0;
	}

	@Override
	public void onRefresh() {
		mSwipeLayout.setRefreshing(true);
		refreshDetail();

	}

	/**
	 * Builds a repayment schedule as string maps. The principal is given in units of ten thousand,
	 * and the annual percentage rate becomes a monthly rate (rate/100 to 6 places, then /12 to 9
	 * places; "12" gives 0.01). Any other method string returns an empty list.
	 */
	public static List<Map<String, String>> paymethod(String benjinReceive, String restPeriods,
			String lilv, String repayMethod) {
		List<Map<String, String>> resList = new ArrayList<Map<String, String>>();
		BigDecimal benjinReceiveFloat = new BigDecimal(benjinReceive);
		BigDecimal benjinNew = benjinReceiveFloat.multiply(new BigDecimal("10000"));

		BigDecimal lilvFloat = new BigDecimal(lilv);
		BigDecimal lilvMonthNew = lilvFloat.divide(new BigDecimal("100"), 6,
				BigDecimal.ROUND_HALF_UP).divide(
				new BigDecimal("12"), 9, BigDecimal.ROUND_HALF_UP);

		BigDecimal monthNum = new BigDecimal(restPeriods);
		BigDecimal one = new BigDecimal("1");
		BigDecimal M = one.add(lilvMonthNew);



		if ("按月等额本金".equals(repayMethod)) {
			// Equal principal: each period repays P/n and pays interest on what is still owed. For
			// example, P=10000, n=2 and r=0.01 give 5000+100, then 5000+50. A period count of 0
			// throws ArithmeticException.
			BigDecimal monthBenjinPay = benjinNew.divide(monthNum,6,BigDecimal.ROUND_HALF_UP);
			BigDecimal a4 = new BigDecimal("0");
			for (int i=1;i<=Integer.parseInt(restPeriods);i++) {
				BigDecimal b3 = new BigDecimal(i);
				BigDecimal b4 = new BigDecimal("0");
				if (i == 1) {
					b4 = benjinNew.multiply(lilvMonthNew);
				}else {
					a4 = benjinNew.subtract(monthBenjinPay.multiply(b3.subtract(new BigDecimal("1"))));
					b4 = a4.multiply(lilvMonthNew);
				}
				BigDecimal b6 = monthBenjinPay.add(b4);
				Map<String, String> map = new HashMap();
				map.put("principal", monthBenjinPay.toString());
				map.put("interest", b4.toString());
				map.put("benxi", b6.toString());
				resList.add(map);
			}
		}
		else if ("3".equals(repayMethod)) {
			// Equal installments: the payment is P·r·Mⁿ/(Mⁿ−1), and period i's interest is
			// P·r·(Mⁿ−M^(i−1))/(Mⁿ−1). For P=10000, n=2 and r=0.01 the payment is 5075.124378,
			// with interest 100 and then 50.248756; "monthacive" is the interest share of the
			// payment.
			for (int i=1;i<=Integer.parseInt(restPeriods);i++) {
				BigDecimal a1 = benjinNew.multiply(lilvMonthNew);
				BigDecimal a4 =M.pow(Integer.parseInt(restPeriods));
				//本期利息
				BigDecimal b4 =  a1.multiply(a4.subtract(M.pow(i-1))).divide(a4.subtract(one),6, BigDecimal.ROUND_HALF_UP);
				//本期本息
				BigDecimal b1 = benjinNew.multiply(lilvMonthNew).multiply(a4).divide(a4.subtract(one), 6, BigDecimal.ROUND_HALF_UP);
				//本期本金
				BigDecimal a2 = b1.subtract(b4);
				BigDecimal c1 = b4.divide(b1,6,BigDecimal.ROUND_HALF_UP);
				Map<String, String> map = new HashMap();
				map.put("benxi", b1.toString());
				map.put("principal", a2.toString());
				map.put("interest", b4.toString());
				map.put("monthacive", c1.toString());
				resList.add(map);
			}
		}else if ("1".equals(repayMethod)) {
			// Lump sum: one row with simple interest P·r·n and the whole principal, paid at the
			// end.
			BigDecimal lastPay = benjinNew.multiply(lilvMonthNew).multiply(monthNum).add(benjinNew);
			BigDecimal lastX = benjinNew.multiply(lilvMonthNew).multiply(monthNum);

			Map<String, String> map = new HashMap();
			map.put("benxi", lastPay.toString());
			map.put("principal", benjinNew.toString());
			map.put("interest", lastX.toString());
			resList.add(map);
		}
		return resList;
	}


	// 设置皮肤更换
	private void applyThemeBackground() {
		SkinSettings mSkinSettings = new SkinSettings(this);
		// Skin type 0 uses the day backgrounds, and any other value uses the night selectors.
		if (mSkinSettings.getSkinType() == 0) {// 改变背景颜色
			tbqkLayout.setBackgroundDrawable(getResources().getDrawable(
					R.drawable.my_round_item_bg_middle));
			xmmsLayout.setBackgroundDrawable(getResources().getDrawable(
					R.drawable.my_round_item_bg_middle));
			fkcsLayout.setBackgroundDrawable(getResources().getDrawable(
					R.drawable.my_round_item_bg_middle));
		} else {
			tbqkLayout.setBackgroundDrawable(getResources().getDrawable(
					R.drawable.bbs_list_bg_selector_night));
			xmmsLayout.setBackgroundDrawable(getResources().getDrawable(
					R.drawable.bbs_list_bg_selector_night));
			fkcsLayout.setBackgroundDrawable(getResources().getDrawable(
					R.drawable.bbs_list_bg_selector_night));
		}
	}

	public static TextView getNoDataText(InvesDetialNewActivity3 parent) {

		return parent.noDataText;
	}

	public static InvestDetail_Entity.Data getDetail(
			InvesDetialNewActivity3 parent) {

		return parent.detail;
	}

	public static void reloadDetail(InvesDetialNewActivity3 parent) {
		parent.loadDetail();
	}

	public static void setBuyPending(InvesDetialNewActivity3 parent,
			boolean flag) {
		parent.buyPending = flag;
	}

	public static boolean isBuyPending(InvesDetialNewActivity3 parent) {
		return parent.buyPending;
	}

	public static void showLoadingMessage(InvesDetialNewActivity3 parent,
			String msg) {
		parent.showLoading(msg);
	}

	public static void dismissLoadingOf(InvesDetialNewActivity3 parent) {
		parent.dismissLoading();
	}

	public static LoadingDialog getLoadingDialog(InvesDetialNewActivity3 parent) {
		return parent.loadingDialog;
	}

	public static TextView getCountdownText(InvesDetialNewActivity3 parent) {

		return parent.countdownText;
	}

	/**
	 * Despite the name, this sets the countdown seconds, not the investment amount; getAmount
	 * below reads the same field.
	 */
	public static void setAmount(InvesDetialNewActivity3 parent, int mount) {
		parent.countdownSeconds = mount;
	}

	public static int getAmount(InvesDetialNewActivity3 parent) {

		return parent.countdownSeconds;
	}

	/**
	 * Entry point for the confirmation callback; it signs and sends the purchase using the current
	 * amount and coupon ids.
	 */
	public static void submitInvest(InvesDetialNewActivity3 parent) {
		parent.buildAndSubmit();

	}


	private void delayShowKeyboard() {
		Timer imtimer = new Timer();
		imtimer.schedule(new ShowKeyboardTask(this), 350);
	}

}
