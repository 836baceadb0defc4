/*
 * Runs the detail screen for one loan listing and the whole flow for investing in it. onCreate
 * builds the views, reads the stored credentials and the listing id and rate tiers from the
 * launching Intent, then sends a detail request and a "loanlist" request. Listener objects built
 * with this activity receive the replies and reach back through the static accessors and public
 * parse methods. The invest button checks login, phone, real-name data, bank card and the amount
 * range before confirmInvest opens an InvestDialog, and submitInvest sends the signed order. The
 * listing data, the entered amount and the chosen ticket and coupon ids are shared by these steps,
 * and a Timer drives the end-time countdown.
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
import android.util.Xml;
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

import com.daldevan.anxindainew.domain.InvesdetialData;
import com.daldevan.anxindainew.domain.InvesuserData;
import com.daldevan.anxindainew.entity.InvestAddRateEntity;
import com.daldevan.anxindainew.lianlian.Md5Algorithm;
import com.daldevan.anxindainew.swipeback.SwipeBackLayout;
import com.daldevan.anxindainew.ui.BaseOnClickFragmentActivity;
import com.daldevan.anxindainew.ui.InvestDetailFkcsActivity;
import com.daldevan.anxindainew.ui.InvestDetailXmmsActivity;
import com.daldevan.anxindainew.ui.InvestUserListActivity;
import com.daldevan.anxindainew.widget.ProgressPieView;
import com.loopj.android.http.RequestParams;

import java.io.StringReader;
import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParser;

import unnamed.ApiRequest;
import unnamed.AppPreferences;
import unnamed.CustomAlertDialog;
import unnamed.ExclamationToast;
import unnamed.InvestDialog;
import unnamed.LoadingDialog;
import unnamed.SkinSettings;
import unnamed.InvesDetailLoadCallback;
import unnamed.LoadStartCallback;
import unnamed.PhoneBindNavCallback;
import unnamed.ActivityCancelCallback;
import unnamed.IdCardBindCallback3;
import unnamed.IdCardCancelCallback;
import unnamed.BankBindCallback4;
import unnamed.BankCancelCallback;
import unnamed.LoginRedirectCallback;
import unnamed.DialogDismissListener4;
import unnamed.DismissDialogClickListener;
import unnamed.NetworkErrorCallback5;
import unnamed.InvestAmountWatcher;
import unnamed.ShowKeyboardTask6;
import unnamed.InvestSubmitCallback;
import unnamed.CouponInfoCallback;
import unnamed.EmptyCallback;
import unnamed.RedPacketResultCallback;
import unnamed.InvestorCountCallback;
import unnamed.CountdownHandler4;
import unnamed.Activity2EmptyCallback;
import unnamed.AmountTextWatcher5;
import unnamed.CountdownTimerTask;
import unnamed.ProgressLoadCallback;

/**
 * 投资详情页面
 */

public class InvesDetialNewActivity2 extends BaseOnClickFragmentActivity
		implements SwipeRefreshLayout.OnRefreshListener,View.OnClickListener{
	
	/**
	 * Set only in confirmInvest from the input box; submitInvest, buildSign, fetchInvestMoneyInfo
	 * and onActivityResult all read it, so confirmInvest must run before any of them.
	 */
	Integer investAmount = 0;// 输入框中的投资金额
	/** 投资详情页面-投资 */
	private RelativeLayout userListLayout;

	/** 投资详情页面-项目说明 */
	private RelativeLayout projectDescLayout;

	/** 投资详情页面-风控措施 */
	private RelativeLayout fkcsLayout;

	/** 投资详情页面-数据无法加载 */
	private TextView noDataText;

	/**
	 * The main amount box: initAmountInput seeds it with the unit amount, and the invest click and
	 * confirmInvest parse its text as a whole number after removing commas.
	 */
	private EditText countInput;

	/**
	 * Reset to false on every invest click; listener objects read and write it through isConfirmed
	 * and setConfirmed.
	 */
	private boolean confirmed = false;

	/**
	 * 使用加息券的ID
	 */
	private String ticketId = null;

	/**
	 * Minimum amount per investment, without its 元 suffix; it stays null until initAmountInput
	 * runs, and the invest click parses it with Integer.parseInt, so it must hold digits only.
	 */
	private String unitAmount;

	/**
	 * Filled through setMainTabData and passed as the "mainTabData" extra to the
	 * project-description and risk-control screens; it is null until set.
	 */
	private String mainTabData;

	private ImageView jisuanqi;

	/** 请求数据 */
	private ApiRequest httpRequest;

	/** 接口地址 */
	String apiUrl = "http://www.lending.example/pub/mobiledetails.aspx";

	private LocalBroadcastManager broadcastManager;

	/**
	 * Request code for the ticket chooser; onActivityResult matches it to read the chosen ticket
	 * id and its label.
	 */
	private static final int REQUEST_TICKET_CODE = 2008;

	/** 个人账户信息 **/
	private AppPreferences prefs;

	/**
	 * Null until a listener calls setDetailData; bindDetailViews, initAmountInput and
	 * confirmInvest dereference it without a check, and only the calculator click guards against
	 * null.
	 */
	private InvesdetialData detailData;

	private List<InvesuserData> investUsers;
	
	/**
	 * Credentials from AppPreferences with "" as the default, so an empty string means none is
	 * stored; confirmInvest does nothing while either is empty.
	 */
	private String userId;
	private String userPwd;
	
	/**标id**/
	private String borrowId;
	/**
	 * Fee rate picked by the calculator click from the membership level and read by listeners
	 * through getFeeRate.
	 */
	private double feeRate;
	private TextView borrowKindLabel;
	private TextView rateText;
	private TextView extLvText;
	private TextView periodText;
	private TextView periodUnitText;
	private TextView minAmountText;
	private ImageView fullStampIcon;
	private TextView titleMoneyText;
	private TextView unitText;
	private ProgressPieView progressPie;
	private TextView remainingText;
	/**
	 * Written here only when progress is 100; the countdown updates reach it through
	 * getCountdownText.
	 */
	private TextView countdownText;
	
	private TextView investorCountText;
	/**
	 * Hidden by default and shown only when the Intent carries a non-empty rate-tier JSON; a click
	 * opens the tier dialog.
	 */
	private ImageView helpIcon;
	/**
	 * JSON array of rate tiers from the "interestratesinfo" extra, parsed by parseAddRates in
	 * bindDetailViews.
	 */
	private String interestRatesInfo;
	private List<InvestAddRateEntity> addRates;
	private String detailHtml ;
	
	/**
	 * Tier labels for the help dialog, filled only when at least three tiers were parsed;
	 * otherwise they stay empty and the dialog shows blank values.
	 */
	String rangeOne = "";
	String rangeTwo = "";
	String maxAmountLabel = "";
	String rateOne = "";
	String rateTwo = "";
	String rateThree = "";
	
	/**投资弹框**/
	private InvestDialog investDialog;
	/**
	 * Dialog used for 周转 listings; onActivityResult updates only investDialog, so ticket and
	 * red-packet choices are not reflected in this one.
	 */
	private InvestDialog investDialogZhou;
	
	/**
	 * Success and failure handlers for the detail request made by loadInvestUsers; both are built
	 * with this activity.
	 */
	ApiRequest.SuccessCallback investListListener=new InvesDetailLoadCallback(InvesDetialNewActivity2.this);
	/**
	 * Repayment type chosen by the calculator click: 1 for 一次性还款, 2 for 按月付息, 3 for 按月还款; any
	 * other text keeps the previous value, which starts at 1.
	 */
	private int backType = 1;
	ApiRequest.FailureCallback investListErrorListener=new NetworkErrorCallback5(InvesDetialNewActivity2.this);
	private LinearLayout investLayout;

	private SwipeRefreshLayout refreshLayout;
	/**
	 * Handles the reply to the order sent by submitInvest.
	 */
	ApiRequest.SuccessCallback submitListener=new RedPacketResultCallback(InvesDetialNewActivity2.this);
	/**红包选择的请求码**/
	private static final int REQUEST_REDBAG_CODE = 2009;
	public String pendingText = "";
	/**红包的id**/
	private String redbagCouponIds =null;

	/**计算器的dialog**/
	private AlertDialog calcDialog;
	
	/**
	 * Handles the reply to the "loanlist" request.
	 */
	ApiRequest.SuccessCallback loanListListener=new InvestorCountCallback(InvesDetialNewActivity2.this);

	/** 剩余时间(秒) */
	public int remainSeconds;
	/** 定时器 */
	private Timer countdownTimer;
	private TimerTask countdownTask;
	public Handler handler = new CountdownHandler4(this);
	
	/**
	 * Null whenever no dialog is held; dismissLoading clears it so the next showLoading builds a
	 * new dialog with a new message.
	 */
	private LoadingDialog loadingDialog=null;

	/**
	 * Shared cancel callback for the login prompt and for every InvestDialog built in
	 * confirmInvest.
	 */
	CustomAlertDialog.DismissCallback loginListener=new Activity2EmptyCallback(InvesDetialNewActivity2.this);

	/**
	 * These static accessors give the listeners of this screen its private fields and actions.
	 */
	public static void callBindDetailViews(InvesDetialNewActivity2 a) {
		// Each static helper takes the activity as its first argument and forwards to the private
		// member of the same purpose.
		a.bindDetailViews();
	}

	public static void callDismissLoading(InvesDetialNewActivity2 a) {
		a.dismissLoading();
	}

	public static String callExtractDigits(InvesDetialNewActivity2 a, String amount) {
		return a.extractDigits(amount);
	}

	public static void callInitAmountInput(InvesDetialNewActivity2 a) {
		a.initAmountInput();
	}

	public static void callLoadInvestUsers(InvesDetialNewActivity2 a) {
		a.loadInvestUsers();
	}

	public static void callRefreshData(InvesDetialNewActivity2 a) {
		a.refreshData();
	}

	public static void callShowLoading(InvesDetialNewActivity2 a, String text) {
		a.showLoading(text);
	}

	public static void callSubmitInvest(InvesDetialNewActivity2 a) {
		a.submitInvest();
	}

	public static List<InvestAddRateEntity> getAddRates(InvesDetialNewActivity2 a) {
		return a.addRates;
	}

	public static int getBackType(InvesDetialNewActivity2 a) {
		return a.backType;
	}

	public static LocalBroadcastManager getBroadcastManager(InvesDetialNewActivity2 a) {
		return a.broadcastManager;
	}

	public static AlertDialog getCalcDialog(InvesDetialNewActivity2 a) {
		return a.calcDialog;
	}

	public static TextView getCountdownText(InvesDetialNewActivity2 a) {
		return a.countdownText;
	}

	public static InvesdetialData getDetailData(InvesDetialNewActivity2 a) {
		return a.detailData;
	}

	public static void setDetailData(InvesDetialNewActivity2 a, InvesdetialData data) {
		a.detailData = data;
	}

	public static double getFeeRate(InvesDetialNewActivity2 a) {
		return a.feeRate;
	}

	public static InvestDialog getInvestDialog(InvesDetialNewActivity2 a) {
		return a.investDialog;
	}

	public static TextView getInvestorCountText(InvesDetialNewActivity2 a) {
		return a.investorCountText;
	}

	public static List<InvesuserData> getInvestUsers(InvesDetialNewActivity2 a) {
		return a.investUsers;
	}

	public static void setInvestUsers(InvesDetialNewActivity2 a, List<InvesuserData> users) {
		a.investUsers = users;
	}

	public static LoadingDialog getLoadingDialog(InvesDetialNewActivity2 a) {
		return a.loadingDialog;
	}

	public static TextView getNoDataText(InvesDetialNewActivity2 a) {
		return a.noDataText;
	}

	public static ProgressPieView getProgressPie(InvesDetialNewActivity2 a) {
		return a.progressPie;
	}

	public static String getUserId(InvesDetialNewActivity2 a) {
		return a.userId;
	}

	public static boolean isConfirmed(InvesDetialNewActivity2 a) {
		return a.confirmed;
	}

	public static void setConfirmed(InvesDetialNewActivity2 a, boolean confirmed) {
		a.confirmed = confirmed;
	}

	public static void setMainTabData(InvesDetialNewActivity2 a, String data) {
		a.mainTabData = data;
	}

	/**
	 * Exposes roundToCents, so listeners round money the same way the transfer-discount figures in
	 * confirmInvest are rounded.
	 */
	public static Double roundAmount(InvesDetialNewActivity2 a, Double money) {
		return a.roundToCents(money);
	}

	/**
	 * Instance getters and setters below serve listeners that hold the activity itself;
	 * setDetailData writes the same field as the static setter.
	 */
	public EditText getCountInput() {
		return countInput;
	}

	public InvesdetialData getDetailData() {
		return detailData;
	}

	public void setDetailData(InvesdetialData data) {
		detailData = data;
	}

	public ProgressPieView getProgressPie() {
		return progressPie;
	}

	public SwipeRefreshLayout getRefreshLayout() {
		return refreshLayout;
	}

	public void callLoadLoanList() {
		loadLoanList();
	}

	public void callShowRemainingAmount(String leftCount) {
		showRemainingAmount(leftCount);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		// The steps below follow a fixed order: views must exist before initFromIntent and the
		// requests run, and initFromIntent must fill borrowId and userId before both requests read
		// them.
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_activity_invest_detail_new);
		broadcastManager = LocalBroadcastManager.getInstance(this);
		// Back navigation by swiping from the left edge only, with the tracking edge widened to
		// 200.
		swipeBackLayout = getSwipeBackLayout();
		swipeBackLayout.setEdgeSize(200);
		swipeBackLayout.setEdgeTrackingEnabled(SwipeBackLayout.EDGE_LEFT);
		// The keyboard stays hidden on entry, and the window resizes when it opens so the amount
		// box stays visible.
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN
				| WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
		initViews();
		initFromIntent();
		loadInvestUsers();
		loadLoanList();
		// Runs after initViews because it restyles the three row layouts found there.
		applyBackground();
	}
	
	/**
	 * Skin type 0 gets the light row background; every other value gets the night selector.
	 */
	private void applyBackground(){
		SkinSettings settings =new SkinSettings(this);
		int i = settings.getSkinType();
		if(i==0)
		{
			userListLayout.setBackgroundDrawable(getResources().getDrawable(R.drawable.my_round_item_bg_middle));
			projectDescLayout.setBackgroundDrawable(getResources().getDrawable(R.drawable.my_round_item_bg_middle));
			fkcsLayout.setBackgroundDrawable(getResources().getDrawable(R.drawable.my_round_item_bg_middle));
		}else
		{
			userListLayout.setBackgroundDrawable(getResources().getDrawable(R.drawable.bbs_list_bg_selector_night));
			projectDescLayout.setBackgroundDrawable(getResources().getDrawable(R.drawable.bbs_list_bg_selector_night));
			fkcsLayout.setBackgroundDrawable(getResources().getDrawable(R.drawable.bbs_list_bg_selector_night));
		}
	}
	
	/**
	 * Only finds views and registers this activity as click and refresh listener; no data is shown
	 * until bindDetailViews runs.
	 */
	private void initViews(){
		setTitleText("投资详情");
		showBackButton();
		hideMenu();
		investLayout=(LinearLayout) findViewById(R.id.invest_detail_ll);
		refreshLayout = (SwipeRefreshLayout) findViewById(R.id.id_swipe_invest_detail);
		refreshLayout.setOnRefreshListener(this);
		refreshLayout.setColorSchemeResources(R.color.red_invest_dialog);
				
		userListLayout=(RelativeLayout) findViewById(R.id.tbqk);
		projectDescLayout=(RelativeLayout) findViewById(R.id.xmms);
		fkcsLayout=(RelativeLayout) findViewById(R.id.fkcs);
		userListLayout.setOnClickListener(this);
		projectDescLayout.setOnClickListener(this);
		fkcsLayout.setOnClickListener(this);
		
		jisuanqi = (ImageView) findViewById(R.id.iv_jisuanqi);
		jisuanqi.setOnClickListener(this);
		
		RelativeLayout relative = (RelativeLayout) findViewById(R.id.rela_menu);
		Button investButton = (Button) findViewById(R.id.lijirengou);
		relative.setOnClickListener(this);
		investButton.setOnClickListener(this);
		
		fullStampIcon = (ImageView) findViewById(R.id.yitouman);
		noDataText = (TextView)findViewById(R.id.nodata);
		borrowKindLabel = (TextView) findViewById(R.id.invest_title_shuoming);
		rateText = (TextView) findViewById(R.id.baifenhao);
		extLvText = (TextView) findViewById(R.id.extlv);
		periodText = (TextView) findViewById(R.id.baifenhao2);
		periodUnitText= (TextView) findViewById(R.id.tv_invest_midle_geyue);
		minAmountText = (TextView) findViewById(R.id.baifenhao3);
		titleMoneyText = (TextView) findViewById(R.id.invest_title_money);
		unitText = (TextView) findViewById(R.id.tv_invest_top_wanyuan);
		countdownText = (TextView) findViewById(R.id.baifenhao4);
		remainingText = (TextView) findViewById(R.id.shengyujine);
		progressPie = (ProgressPieView) findViewById(R.id.progressPieView);
		countInput = (EditText) findViewById(R.id.editCount);
		investorCountText = (TextView) findViewById(R.id.tv_ytzrs);
		
		helpIcon = (ImageView) findViewById(R.id.yuqinianhua_help);
		helpIcon.setVisibility(View.GONE); //默认隐藏
		helpIcon.setOnClickListener(this);
	}

	/**
	 * Requires detailData to be set. For example "100元" becomes "100", and "0元" becomes "10".
	 * Every call adds one more AmountTextWatcher5 to the same box.
	 */
	private void initAmountInput(){
		unitAmount = detailData.getUnitamount().replace("元", "");
		unitAmount = unitAmount.equals("0")?"10":unitAmount;
		countInput.setText(unitAmount);
		minAmountText.setText(unitAmount);
		// Puts the cursor after the seeded amount so typing appends to it.
		countInput.setSelection(unitAmount.length());
		countInput.addTextChangedListener(new AmountTextWatcher5(this));
	}
	
	/**
	 * The "loanlist" request passes null as its failure callback, so only success is handled.
	 */
	private void loadLoanList() {
		RequestParams params = new RequestParams();
		params.put("c", "loanlist");
		params.put("id", borrowId);
		httpRequest = new ApiRequest(apiUrl, this, params);
		httpRequest.execute(loanListListener, null);
	}
	
	/**
	 * Turns a JSON array of objects with UserType5, MinAmount and MaxAmount into entities in array
	 * order; "[]" gives an empty list, and any JSON error makes the whole result null, never a
	 * partial list.
	 */
	protected List<InvestAddRateEntity> parseAddRates(String json) {
		List<InvestAddRateEntity> items = null;
		try {
			items = new ArrayList<InvestAddRateEntity>();
			JSONArray array = new JSONArray(json);
			for (int i=0;i<array.length();i++) {
				InvestAddRateEntity item = new InvestAddRateEntity();
				JSONObject object = (JSONObject) array.get(i);
				item.setUserType5(object.getString("UserType5"));
				item.setMinAmount(object.getString("MinAmount"));
				item.setMaxAmount(object.getString("MaxAmount"));
				items.add(item);
			}
		} catch (JSONException e) {
			e.printStackTrace();
			items = null;
		}
		return items;
	}
	
	/** 显示详细信息 */
	private void bindDetailViews() {
		// The base rate comes from the Intent, not from detailData; "12%" shows as "12".
		rateText.setText(getIntent().getStringExtra("invest_content_percent").replace("%", ""));
		if (detailData.getExtLV()!=null && !detailData.getExtLV().equals("")) {
			// A non-empty extra rate is shown with a leading plus sign next to the base rate.
			extLvText.setText("+"+detailData.getExtLV());
			helpIcon.setVisibility(View.GONE);
		}
		// With rate tiers the rate becomes a range whose top adds the last tier's UserType5 to the
		// base as doubles; base "12" with last tier "1.5" shows "12~13.5", and with "1" shows
		// "12~13.0".
		if (interestRatesInfo!=null && !interestRatesInfo.equals("")) {
			helpIcon.setVisibility(View.VISIBLE);
			rateText.setTextSize(25);
			String rateString = getIntent().getStringExtra("invest_content_percent").replace("%", "");
			addRates = parseAddRates(interestRatesInfo);
			if (addRates!=null && addRates.size()!=0) {
				double baseRate = Double.parseDouble(rateString);
				rateText.setText(rateString+"~"+(baseRate+Double.parseDouble(addRates.get(addRates.size()-1).getUserType5())));
				// The help dialog reads the first two tiers and the last one, so at least three
				// are needed; the last tier's MinAmount becomes the open-ended lower bound.
				if (addRates.size()>=3) {
					rangeOne = new StringBuilder().append(addRates.get(0).getMinAmount()).append("~")
							.append(addRates.get(0).getMaxAmount()).toString();
					rangeTwo = new StringBuilder().append(addRates.get(1).getMinAmount()).append("~")
							.append(addRates.get(1).getMaxAmount()).toString();
					maxAmountLabel = addRates.get(addRates.size()-1).getMinAmount();
					rateOne = addRates.get(0).getUserType5();
					rateTwo = addRates.get(1).getUserType5();
					rateThree = addRates.get(addRates.size()-1).getUserType5();
				}
			}
		}
		// Each of these parses server text and throws on a malformed number, except
		// startCountdown, which catches it.
		showInvestorAmount(detailData.getAmount());
		showRemainingAmount(detailData.getLeftcount());
		startCountdown(detailData.getEndtime());
		
		// Splits the period into number and unit: "3个月" gives "3" and "个月", "15天" gives "15" and
		// "天", and "1个月15天" splits on 个月 into "1" and "个月15天". Text with neither unit leaves both
		// views unchanged.
		String periodStr = detailData.getPeriod();
		if(periodStr.contains("个月") && !periodStr.contains("天")) {
			periodText.setText(periodStr.trim().replace("个月", ""));
			periodUnitText.setText("个月");
		}else if(periodStr.contains("天") && !periodStr.contains("个月")) {
			periodText.setText(periodStr.trim().replace("天", ""));
			periodUnitText.setText("天");
		}else if(periodStr.contains("个月") && periodStr.contains("天")) {
			String[] periodStrArray = periodStr.trim().split("个月");
			periodText.setText(periodStrArray[0]);
			periodUnitText.setText("个月"+periodStrArray[1]);
		}
		// "85%" gives 85; an unparsable value keeps 0, so the pie shows 0%.
		int progress = 0;
		try{
			progress = Integer.parseInt(detailData.getJindu().replaceAll("%", ""));
		}catch (NumberFormatException e){
			e.printStackTrace();
		}
		progressPie.setProgress(progress);
		progressPie.setText(progress+"%");
		progressPie.setTextColor(Color.WHITE);
		progressPie.setProgressColor(Color.WHITE);
		progressPie.setStrokeColor(0xfff19aa5);
		// A fully funded listing hides the invest area, shows the full stamp and shows a zero
		// countdown.
		if (progress==100) {
			fullStampIcon.setVisibility(View.VISIBLE);
			investLayout.setVisibility(View.GONE);
		    String countdownHtml = "<font color=\"#EA5358\">" + "0:00:00:00" + "</font>";
			countdownText.setText(Html.fromHtml(countdownHtml));
		}else {
			fullStampIcon.setVisibility(View.GONE);
			investLayout.setVisibility(View.VISIBLE);
		}
		
		//显示借款类型标签
		if(!detailData.getBorrowkind().equals("流转"))
		{
			if(detailData.getBorrowkind().equals("抵押"))
			{
				borrowKindLabel.setText("抵押");
				borrowKindLabel.setTextColor(Color.WHITE);
				borrowKindLabel.setBackgroundDrawable(getResources().getDrawable(R.drawable.my_round_invest_list_di_new));
			}
			if(detailData.getBorrowkind().equals("抵押B"))
			{
				borrowKindLabel.setText("抵押");
				borrowKindLabel.setTextColor(Color.WHITE);
				borrowKindLabel.setBackgroundDrawable(getResources().getDrawable(R.drawable.my_round_invest_list_di_new));
			}
			if(detailData.getBorrowkind().equals("周转"))
			{
				borrowKindLabel.setText("周转");
				borrowKindLabel.setTextColor(Color.WHITE);
				borrowKindLabel.setBackgroundDrawable(getResources().getDrawable(R.drawable.my_round_invest_list_zhou_new));
			}
			if(detailData.getBorrowkind().equals("债权"))
			{
				borrowKindLabel.setText("债权");
				borrowKindLabel.setTextColor(Color.WHITE);
				borrowKindLabel.setBackgroundDrawable(getResources().getDrawable(R.drawable.my_round_invest_list_zhai_new));
			}
		}
	}
	
	/**
	 * Removes 元 and commas, then formats with grouping and no decimals; "12,345.67元" becomes
	 * 12345.67 and shows as "12,346".
	 */
	private void showRemainingAmount(String leftCount) {
		DecimalFormat df = new DecimalFormat();
		double amount = Double.valueOf(leftCount.replaceAll("元", "").replaceAll(",", ""));
		String style = "###,###";
		df.applyPattern(style);
		String remainingHtml = "剩余金额:<font color=\"#ffffff\">"+df.format(amount)+"</font>元";
		remainingText.setText(Html.fromHtml(remainingHtml));
	}
	
	/**
	 * Cancelling the earlier Timer first keeps a refresh from running two countdowns. The task
	 * runs at once and then every 1000 ms on the Timer's own thread. A non-integer endtime leaves
	 * remainSeconds unchanged and the new Timer without a task.
	 */
	private void startCountdown(String endtimeStr) {
		try {
			if (countdownTimer != null) {
				countdownTimer.cancel();
			}
			countdownTimer = new Timer();
			remainSeconds = Integer.parseInt(endtimeStr);
			countdownTask = new CountdownTimerTask(InvesDetialNewActivity2.this);
			countdownTimer.schedule(countdownTask, 0, 1000);
		}catch(NumberFormatException e) {
			e.printStackTrace();
		}
	}
		
	/**
	 * Whole multiples of 10000 show in 万元, others in 元 with grouping: "50,000元" shows "5" 万元,
	 * "12,500元" shows "12,500" 元, and "0元" shows "0" 元 because moneyInt must be at least 1. A
	 * decimal amount makes parseInt throw.
	 */
	private void showInvestorAmount(String amountText) {
	    int money = Integer.parseInt(amountText.replaceAll("元", "").replaceAll(",", ""));
	    int moneyInt = money / 10000;
	    String moneyText = "";
	    if(money%10000==0 && moneyInt>=1) {
	    	moneyText = ""+moneyInt;
	    	unitText.setText("万元");
	    }else {
	    	DecimalFormat df = new DecimalFormat();
			String style = "###,###";
			df.applyPattern(style);
			moneyText = df.format(money)+"";
			unitText.setText("元");
	    }
		titleMoneyText.setText(moneyText);
	}
	
	/** 加载投资用户列表 */
	private void loadInvestUsers() {
		showLoading("请稍后……");
		RequestParams params = new RequestParams();
		params.put("pl", "2");
		params.put("l", "30");
		if (!(userId==null)&&!userId.equals("")) {
			if (!(borrowId==null) && !borrowId.equals("")) {
				params.put("uid", userId);
				params.put("pwd", userPwd);
			}
		}
		params.put("id", borrowId);
		httpRequest = new ApiRequest(apiUrl, this, params,null);
		httpRequest.execute(investListListener, investListErrorListener);
	}

	/**
	 * Same parameters as loadInvestUsers but without the loading dialog, no failure handler, and
	 * ProgressLoadCallback for the reply; onResume and pull-to-refresh use it.
	 */
	private void refreshData(){
		RequestParams params = new RequestParams();
		params.put("pl", "2");
		params.put("l", "30");
		if (!(userId==null)&&!userId.equals("")) {
			if (!(borrowId==null)&&!borrowId.equals("")) {
				params.put("uid", userId);
				params.put("pwd", userPwd);
			}
		}
		params.put("id", borrowId);
		httpRequest = new ApiRequest(apiUrl, this, params);
		ProgressLoadCallback callback=new ProgressLoadCallback(InvesDetialNewActivity2.this);
		httpRequest.execute(callback, null);
	}
	
	/**
	 * The message is set only when a dialog is created, so a later call while one is held reuses
	 * the old text.
	 */
	private void showLoading(String text){
		if(loadingDialog==null){
			loadingDialog=LoadingDialog.create(this);
			loadingDialog.setMessage(text);
		}
		loadingDialog.show();
	}

	private void dismissLoading(){
		if(loadingDialog!=null){
			loadingDialog.dismiss();
			loadingDialog=null;
		}
	}

	/** 提交投标信息 */
	private void submitInvest() {
		RequestParams params = new RequestParams();
		
		String sign = buildSign(userId, userPwd, borrowId, investAmount);
		
		params.put("cmd", "addloan3");
		params.put("uid", userId);
		params.put("pwd", userPwd);
		
		/**项目id**/
		params.put("borrowid", borrowId);
		/**投资金额**/
		params.put("amount", investAmount);
		params.put("pl", "2");
		
		/**票的id**/
		params.put("couponTicketId",ticketId);
		
		params.put("couponIds", redbagCouponIds);
		
		params.put("sign",sign);
		httpRequest = new ApiRequest("http://pub.lending.example/pub/mobileopswithpwd.aspx", this, params);
		// The second callback passed here is LoadStartCallback built with this activity, not a
		// failure handler of the kind the other requests use.
		httpRequest.execute(submitListener, new LoadStartCallback(InvesDetialNewActivity2.this));
	}
	
	/**
	 * Fields are joined in a fixed order with & before the MD5 digest, so the server must build
	 * the same string; for example uid 5, pwd abc, listing 77 and amount 1000 give
	 * "uid=5&pwd=abc&borrowid=77&amount=1000&key=" followed by the key. A null value is joined as
	 * the text "null".
	 */
	private String buildSign(String userId, String userPwd, String investId, Integer investAmount) {
		String signStr = "uid="+userId
						+"&pwd="+userPwd
						+"&borrowid="+investId
						+"&amount="+investAmount
						+"&key=SIGN_KEY_PLACEHOLDER";
		return Md5Algorithm.getInstance().sign(signStr);
	}

	/**
	 * Stores the prefs instance in the field that onClick later uses for the login checks; the
	 * extras may be absent, which leaves borrowId or interestRatesInfo null.
	 */
	private void initFromIntent(){
		prefs = new AppPreferences(this);
		userId = prefs.getString("userid", "");
		userPwd = prefs.getString("userpwd", "");
		borrowId = getIntent().getStringExtra("id");
		interestRatesInfo = getIntent().getStringExtra("interestratesinfo");
	}
	
	/** 处理页面点击 */
	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.yuqinianhua_help:
			
			// The dialog is shown before its window content is replaced, because the window
			// content is only set up once the dialog has been shown.
			final AlertDialog alertDialog = new AlertDialog.Builder(InvesDetialNewActivity2.this).create();
			alertDialog.setCanceledOnTouchOutside(false);
			alertDialog.show();
			final Window alertWindow = alertDialog.getWindow();
			alertWindow.setContentView(R.layout.alert_invest_rate);

			TextView moneyOne = (TextView) alertWindow.findViewById(R.id.money_one);
			TextView moneyTwo = (TextView) alertWindow.findViewById(R.id.money_two);
			TextView moneyThree = (TextView) alertWindow.findViewById(R.id.money_three);

			TextView rate_one = (TextView) alertWindow.findViewById(R.id.rate_one);
			TextView rate_two = (TextView) alertWindow.findViewById(R.id.rate_two);
			TextView rate_three = (TextView) alertWindow.findViewById(R.id.rate_three);

			// Wraps the tier values in orange font tags for Html.fromHtml; amounts get 元 and the
			// last tier 元以上.
			String str_money_one = "<font color=\"#FF7F24\">"+rangeOne+"</font>元";
			String str_money_two ="<font color=\"#FF7F24\">"+ rangeTwo +"</font>元";
			String str_money_three = "<font color=\"#FF7F24\">"+ maxAmountLabel +"</font>元以上";

			String str_rate_one = "+<font color=\"#FF7F24\">"+ rateOne +"</font>%";
			String str_rate_two = "+<font color=\"#FF7F24\">"+ rateTwo +"</font>%";
			String str_rate_three = "+<font color=\"#FF7F24\">"+ rateThree +"</font>%";

			moneyOne.setText(Html.fromHtml(str_money_one));
			moneyTwo.setText(Html.fromHtml(str_money_two));
			moneyThree.setText(Html.fromHtml(str_money_three));

			rate_one.setText(Html.fromHtml(str_rate_one));
			rate_two.setText(Html.fromHtml(str_rate_two));
			rate_three.setText(Html.fromHtml(str_rate_three));

			
			Button ok = (Button) alertWindow.findViewById(R.id.ok);
			ok.setText("确定");
			ok.setOnClickListener(new DialogDismissListener4(InvesDetialNewActivity2.this, alertDialog));
			
			break;
		case R.id.lijirengou:
			
 			// Resets the stored ticket selection value and the red-packet JSON before each new
 			// attempt, so a previous choice is not carried over.
 			prefs.saveInt("hiketick_select_num", 100000);
			
			/**默认的红包表id**/
			prefs.saveString("reb_bag_num_json", "");
			
			InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
			// Hides the keyboard using the token of the focused view.
			imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),InputMethodManager.HIDE_NOT_ALWAYS);
			
			confirmed = false;
 			// The checks run in a fixed order: login, then a bound phone, then real name and ID
 			// card, then a bank account, whose default 未绑定 means none; the first one that fails
 			// opens its prompt and stops the flow.
 			if (prefs.getBoolean("isdenglu", false)) {
				String realname = prefs.getString("realname", "");
				String IDcard = prefs.getString("idcard", "");
				String bankAccount = prefs.getString("bankaccount", "未绑定");
				boolean telphoneBoolean = prefs.getString("telphone", "").equals("");
				if(telphoneBoolean){
					
					PhoneBindNavCallback yesCallback=new PhoneBindNavCallback(InvesDetialNewActivity2.this);
					ActivityCancelCallback cancelListener=new ActivityCancelCallback(InvesDetialNewActivity2.this);
					CustomAlertDialog customAlertDialog = new CustomAlertDialog(InvesDetialNewActivity2.this,yesCallback,cancelListener, "取消", "确定","投资前必须进行手机绑定，是否绑定？");
					customAlertDialog.setCancelable(false);
				}else{
					
					if (realname.equals("") || IDcard.equals("")) {
						
						IdCardBindCallback3 callback=new IdCardBindCallback3(InvesDetialNewActivity2.this);
						IdCardCancelCallback listener=new IdCardCancelCallback(InvesDetialNewActivity2.this);
						CustomAlertDialog idCardDialog = new CustomAlertDialog(InvesDetialNewActivity2.this, callback, listener,"取消","确定","投资前必须进行实名认证，是否认证？");
						idCardDialog.setCancelable(false);
					}else{
						
						if (bankAccount.equals("未绑定")) {

							BankBindCallback4 callback=new BankBindCallback4(InvesDetialNewActivity2.this);
							BankCancelCallback listener=new BankCancelCallback(InvesDetialNewActivity2.this);
							CustomAlertDialog bankDialog = new CustomAlertDialog(InvesDetialNewActivity2.this, callback, listener, "取消", "确定","投资前必须绑定银行卡，是否前去绑定？");
							bankDialog.setCancelable(false);
						}
						else{
							// Credentials are read again here so a login made after onCreate is
							// used by confirmInvest and submitInvest.
							userId = prefs.getString("userid", "");
							userPwd = prefs.getString("userpwd", "");
							
							/**输入的金额**/
							String inputAmount = countInput.getText().toString().replace(",", "");
							
							/**允许的最大投资金额**/
							int invesAmount = 0;
							try
							{
								// Remaining amount of the listing; a parse failure keeps 0, and 0
								// is later treated as no upper limit.
								invesAmount = Integer.parseInt(detailData.getLeftcount().replaceAll(",", "").replaceAll("元", ""));
							}catch (NumberFormatException e)
							{
								e.printStackTrace();
							}
							
							if(!inputAmount.equals(""))
							{
								// With unit 100: input 50 and remaining 1000 shows the minimum
								// toast; input 50 and remaining 80 passes, because a remainder
								// below the unit allows a smaller amount; input 90 and remaining
								// 80 shows the maximum toast.
								if(Integer.parseInt(inputAmount) < Integer.parseInt(unitAmount))
								{
									if(invesAmount > Integer.parseInt(unitAmount))
									{
										new ExclamationToast(this, Gravity.CENTER,true,"投资金额不能小于" + Integer.parseInt(unitAmount)+"元！").showShort();
									}else
									{
										if(Integer.parseInt(inputAmount) > invesAmount)
										{
											new ExclamationToast(this, Gravity.CENTER,true,"投资金额不能大于"+invesAmount+"元！").showShort();
										}else
										{
											confirmInvest();
										}
									}
								}else
								{
									// With unit 100: input 500 and remaining 1000 passes, input
									// 1500 shows the maximum toast, and a remaining of 0 skips the
									// upper check.
									if(invesAmount!=0)
									{
										if(Integer.parseInt(inputAmount) > invesAmount)
										{
											new ExclamationToast(this, Gravity.CENTER,true,"投资金额不能大于"+invesAmount+"元！").showShort();
										}else
										{
											confirmInvest();
										}
									}else
									{
										confirmInvest();
									}
								}
								
							}else
							{
								new ExclamationToast(this, Gravity.CENTER,true,"输入金额不能为空！").showShort();
							}
						}
					}
				}
			}else {
				
				LoginRedirectCallback loginCallback=new LoginRedirectCallback(InvesDetialNewActivity2.this);
				CustomAlertDialog loginDialog = new CustomAlertDialog(InvesDetialNewActivity2.this, loginCallback, loginListener, "取消", "登录", "您还没有登录，请登录后投资");
				loginDialog.show();
			}
			break;
		case R.id.iv_jisuanqi:
			if (detailData != null) {
				
				// Schedules the keyboard 350 ms ahead, so the dialog below has been built when
				// ShowKeyboardTask6 runs.
				showCalculatorDelayed();
				
				calcDialog = new AlertDialog.Builder(this).create();
				calcDialog.setCanceledOnTouchOutside(false);
				EditText edit = new EditText(this);
				// Giving the dialog an EditText through setView lets its window accept the soft
				// keyboard, which the amount field in the replaced content needs.
				calcDialog.setView(edit);
				calcDialog.show();
				Window window = calcDialog.getWindow();
				window.setContentView(R.layout.layout_activity_invest_detail_new_jisuanqi);
				
				LinearLayout zherangjin = (LinearLayout) window.findViewById(R.id.zherangjin);
				LinearLayout dianfulixi = (LinearLayout) window.findViewById(R.id.dianfulixi);
				LinearLayout shoudaolixi = (LinearLayout) window.findViewById(R.id.shoudaolixi);
				
				TextView jisuanqi_tv_shouyi = (TextView) window.findViewById(R.id.jisuanqi_tv_shouyi);
				EditText editCount = (EditText) window.findViewById(R.id.editCount);
				TextView jisuanqi_tv_lixi = (TextView) window.findViewById(R.id.jisuanqi_tv_lixi);
				TextView jisuanqi_tv_shoufei = (TextView) window.findViewById(R.id.jisuanqi_tv_shoufei);
				TextView jisuanqi_tv_zherangjin = (TextView) window.findViewById(R.id.jisuanqi_tv_zherangjin);
				TextView jisuanqi_tv_benxi = (TextView) window.findViewById(R.id.jisuanqi_tv_benxi);
				TextView tv_jisuanqi_benxi = (TextView) window.findViewById(R.id.tv_jisuanqi_benxi);
				TextView dianfu_tv_benxi = (TextView) window.findViewById(R.id.dianfu_tv_benxi);
				
				ImageView jisuanqi_quxiao = (ImageView) window.findViewById(R.id.iv_jisuanqi_quxiao);
				
				jisuanqi_quxiao.setOnClickListener(new DismissDialogClickListener(InvesDetialNewActivity2.this));
				// Sets the result label and backType from the repayment text after trimming; the
				// InvestAmountWatcher reads backType through getBackType.
				if (detailData.getBacktype().trim().equals("一次性还款")) {
					tv_jisuanqi_benxi.setText("应收本息:");
					backType = 1;
				} else if (detailData.getBacktype().trim().equals("按月付息")){
					backType = 2;
					tv_jisuanqi_benxi.setText("每月收到利息:");
				}else if (detailData.getBacktype().trim().equals("按月还款")){
					backType = 3;
					tv_jisuanqi_benxi.setText("每月收到本息：");
				}
				// Only 债权 listings show the transfer-discount and advance-interest rows; other
				// listings show the monthly row unless they repay once with a period counted in
				// days.
				if (!detailData.getBorrowkind().equals("债权")) {
					zherangjin.setVisibility(View.GONE);
					dianfulixi.setVisibility(View.GONE);
					if (backType == 1 && detailData.getPeriod().indexOf("天") != -1) {
						shoudaolixi.setVisibility(View.GONE);
					}else {
						shoudaolixi.setVisibility(View.VISIBLE);
					}
				}else{
					shoudaolixi.setVisibility(View.GONE);
					zherangjin.setVisibility(View.VISIBLE);
					dianfulixi.setVisibility(View.VISIBLE);
				}
				
				// The fee rate is 0.08 when logged out or for any unknown level, 0.06 for 特权会员,
				// 0.05 for 财富会员 and 0.08 for 一般会员.
				if (!prefs.getBoolean("isdenglu", false)) {
					feeRate = 0.08;
				}else {
					String userVip = prefs.getString("Uservip", "");
					if (userVip.equals("特权会员")) {
						feeRate = 0.060;
					}else if(userVip.equals("一般会员")){
						feeRate = 0.080;
					}else if(userVip.equals("财富会员")){
						feeRate = 0.050;
					}else {
						feeRate = 0.080;
					}
				}
				
				// The watcher receives every result view and the monthly row, and recomputes them
				// each time the calculator amount changes.
				editCount.addTextChangedListener(new InvestAmountWatcher(InvesDetialNewActivity2.this, editCount, jisuanqi_tv_lixi, jisuanqi_tv_shoufei, 
						jisuanqi_tv_shouyi, jisuanqi_tv_benxi, jisuanqi_tv_zherangjin, dianfu_tv_benxi, shoudaolixi));
			}
			break;

		case R.id.fkcs:
			Intent intentFkcs = new Intent(InvesDetialNewActivity2.this,InvestDetailFkcsActivity.class);
			// mainTabData is null until a listener sets it, in which case the next screen receives
			// no data.
			intentFkcs.putExtra("mainTabData", mainTabData);
			startActivity(intentFkcs);
			overridePendingTransition(R.layout.main_in, R.layout.main_out);
			break;

		case R.id.xmms:
			Intent intentXmms = new Intent(InvesDetialNewActivity2.this,InvestDetailXmmsActivity.class);
			intentXmms.putExtra("mainTabData", mainTabData);
			startActivity(intentXmms);
			overridePendingTransition(R.layout.main_in, R.layout.main_out);
			break;

		case R.id.tbqk:
			Intent intent = new Intent(InvesDetialNewActivity2.this,
					InvestUserListActivity.class);
			// The investor list screen gets the listing id rather than mainTabData.
			intent.putExtra("id", borrowId);
			startActivity(intent);
			overridePendingTransition(R.layout.main_in, R.layout.main_out);
			break;
		default:
			break;
		}
	}

	/**
	 * Keeps only digits and dots, then trims: "1,000.50元" becomes "1000.50"; several dots are all
	 * kept.
	 */
	private String extractDigits(String inputAmount) {
		return Pattern.compile("[^0-9.]").matcher(inputAmount).replaceAll("").trim();
	}
	
	/**
	 * A new one-shot Timer is made on each call and fires once after 350 ms.
	 */
	private void showCalculatorDelayed()
	{
		Timer keyShowtimer = new Timer();
		TimerTask showTimeTask = new ShowKeyboardTask6(this);
		keyShowtimer.schedule(showTimeTask,350);
	}

	private void confirmInvest()
	{
		// With no stored credentials nothing happens, not even a toast.
		if (!userId.equals("") && !userPwd.equals(""))
		{
			// Ticket and red-packet choices are cleared for each new attempt, so the money query
			// and the order start without them.
			ticketId = null;
			redbagCouponIds = null;
			InvestSubmitCallback yesCallback=new InvestSubmitCallback(InvesDetialNewActivity2.this);
			
			// 份 and commas are removed; the rest must be a whole number for Integer.valueOf.
			String investInput = countInput.getText().toString().replace("份", "").replace(",", "");
			countInput.requestFocus();
			investAmount= Integer.valueOf(investInput)*Integer.valueOf(1);
			// For 债权 listings: interest 300 on a total of 100000 with input 10000 gives advance
			// interest 300*0.1 = 30, discount rate 0.01 gives 100, and the total is 10030. The
			// total adds the unrounded advance interest before rounding. A missing rate or
			// interest returns with no dialog and no money query.
			if(detailData.getBorrowkind().equals("债权")) {
				double zhranglv = 0.00;
				double lixi = 0.00;
				double totalAmount = 0.00;
				if (detailData.getZheranglv()!=null && detailData.getLixi()!=null) {
					zhranglv = Double.parseDouble(detailData.getZheranglv());
					lixi = Double.parseDouble(detailData.getLixi());
					totalAmount = Double.parseDouble(detailData.getAmount().replaceAll(",", "").replaceAll("元", ""));
				}else {
					return;
				}
				double inputMoney = investAmount;
				double dianfu = lixi * (inputMoney/totalAmount);
				double jisuandianfu = roundToCents(dianfu);
				double zherangjin = roundToCents(inputMoney * zhranglv);
				double zonge = roundToCents(dianfu + inputMoney);
				
				detailHtml = "可用投标金额：<font color=\"#ff0000\">"+detailData.getKeyongjine()+"</font>元<br><br>" +
						"投资金额：<font color=\"#ff0000\">"+inputMoney+"</font>元<br><br>" +
						"垫付收益:<font color=\"#ff0000\">"+jisuandianfu+"</font>元<br><br>" +
						"折让金：<font color=\"#ff0000\">"+zherangjin+"</font> 元<br><br>" +
						"共计投资金额：<font color=\"#ff0000\">"+zonge+"</font> 元";
				new InvestDialog(this, yesCallback, loginListener,detailData.getKeyongjine(),""+inputMoney,""+jisuandianfu ,""+zherangjin ,""+zonge).show();
			}else if(detailData.getBorrowkind().equals("周转")) {
				

	 			detailHtml = "可用投标金额：<font color=\"#ff0000\">"+detailData.getKeyongjine()+"</font>元<br><br>" +
						"投资金额：<font color=\"#ff0000\">"+investAmount+"</font>元";
				
				// The money query is sent before the dialog is shown, so its reply may arrive
				// after the dialog is open.
				investDialogZhou = new InvestDialog(this, yesCallback, loginListener,detailData.getKeyongjine(),""+investAmount,"");
				
				/**获取钱的信息**/
				fetchInvestMoneyInfo(borrowId, investAmount, ticketId, redbagCouponIds);
 				
				investDialogZhou.show();
			}else{
				
				detailHtml = "可用投标金额：<font color=\"#ff0000\">"+detailData.getKeyongjine()+"</font>元<br><br>" +
							"投资金额：<font color=\"#ff0000\">"+investAmount+"</font>元";
				investDialog = new InvestDialog(this, yesCallback, loginListener,detailData.getKeyongjine(),""+investAmount,"","未使用");
				
				/**获取钱的信息**/
				fetchInvestMoneyInfo(borrowId, investAmount, ticketId, redbagCouponIds);
				
				// The rate-ticket row is offered only from 10000 up; 9999 hides it.
				if (investAmount >= 10000) {
					investDialog.setJiaxiVisible(true);
				}else {
					investDialog.setJiaxiVisible(false);
				}
				investDialog.show();
			}
		}
	}
	
	/**
	 * 获取钱的信息
	 * @param borrowId
	 * @param investMoney
	 * @param ticketId
	 * @param redbagCouponIds
	 */
	private void fetchInvestMoneyInfo(String borrowId,int investMoney,String ticketId,String redbagCouponIds)
	{
		AppPreferences prefs = new AppPreferences(this);
		RequestParams params = new RequestParams();
		params.put("cmd", "GetInvestMoneyInfo3");
		
		params.put("pl", "2");
		params.put("uid", prefs.getString("userid", ""));
		params.put("pwd", prefs.getString("userpwd", ""));
		params.put("borrowId",borrowId);
		params.put("amount", investMoney);
		params.put("couponTicketId", ticketId);
		params.put("couponIds", redbagCouponIds);
		
		String couponUrl = "http://pub.lending.example/ajax/mobile/InvestApi.ashx";
		ApiRequest request = new ApiRequest(couponUrl,this,params);
		request.execute(new CouponInfoCallback(InvesDetialNewActivity2.this), new EmptyCallback(this));
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		
		// Only RESULT_OK results are handled; a cancelled chooser keeps the earlier choice.
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
			case REQUEST_TICKET_CODE:
				String signSelectTickString = data.getStringExtra("hike_ticke_true");
				// The ticket id is stored even when investDialog is null, but the label and the
				// money query are refreshed only when that dialog exists.
				ticketId = data.getStringExtra("hike_ticke_id");
				if(investDialog!=null)
				{
					investDialog.setJiaxiNum(signSelectTickString);
					// The query sends the current ticket and red-packet ids together, so each
					// change is priced with both choices.
					fetchInvestMoneyInfo(borrowId, investAmount, ticketId, redbagCouponIds);
				}
				break;
			case REQUEST_REDBAG_CODE:
				String fee = data.getStringExtra("redbag_dikou");
				redbagCouponIds = data.getStringExtra("redbag_couponIds");
				
				if(investDialog!=null)
				{
					investDialog.setRedBagNumText(fee);
					fetchInvestMoneyInfo(borrowId, investAmount, ticketId, redbagCouponIds);
				}
				break;
			default:
				break;
			}
		}
	}
	
	/**
	 * Rounds half up for positive values: 12.345 gives 1234.5 + 0.5 = 1235, then 12.35. Negative
	 * values are cut toward zero, so -12.345 gives -12.34, and values above about 21474836
	 * saturate at the int limit.
	 */
	private Double roundToCents(Double money) {
		return ((int)(money * 100+0.5))/100.0;
	}

	/**
	 * Fields are filled only after a borrowinfo start tag; tags before it and unknown tags are
	 * skipped, and a second borrowinfo starts a new object. Parse errors are caught and printed,
	 * so the caller gets the object built so far, or null when no borrowinfo was seen.
	 */
	public InvesdetialData parseDetailXml(String xml) throws Exception {
		// 获取解析器
		XmlPullParser xmlPullParser = Xml.newPullParser();
		InvesdetialData items = null;
		
		try {
			xmlPullParser.setInput(new StringReader(xml));

			// 获取当前默认的事件类型
			int type = xmlPullParser.getEventType();

			// 直到文档解析结束为止，循环取数据
			while (type != XmlPullParser.END_DOCUMENT) { // 事件类型不是文档的结束时循环
				switch (type) {
				case XmlPullParser.START_TAG:
					String tagName = xmlPullParser.getName();
					if ("borrowinfo".equals(tagName)) { // 开始解析节点
						items = new InvesdetialData();
					} else if (items != null) {
						// 解析当前节点的子节点
						if ("title".equals(tagName)) {
							items.setTitle(xmlPullParser.nextText());// 项目名称
						} else if ("description".equals(tagName)) {
							items.setDescription(xmlPullParser.nextText());
						} else if ("antiensure".equals(tagName)) {
							items.setAntiensure(xmlPullParser.nextText());// 担保机构
						} else if ("counterguarantee".equals(tagName)) {
							items.setCounterguarantee(xmlPullParser.nextText());// 反担保说明
						} else if ("unitamount".equals(tagName)) {
							items.setUnitamount(xmlPullParser.nextText());// 单笔投资额度
						} else if ("interestrates".equals(tagName)) {
							items.setInterestrates(xmlPullParser.nextText());// 投资利率
						} else if ("amount".equals(tagName)) {
							items.setAmount(xmlPullParser.nextText());// 借款金额
						} else if ("period".equals(tagName)) {
							items.setPeriod(xmlPullParser.nextText());// 借款期限
						} else if ("alreadysale".equals(tagName)) {
							items.setAlreadysale(xmlPullParser.nextText());// 已投资金额
						} else if ("leftcount".equals(tagName)) {
							items.setLeftcount(xmlPullParser.nextText());// 剩余可投
						} else if ("borrowkind".equals(tagName)) {
							items.setBorrowkind(xmlPullParser.nextText());// 借款类型
						} else if ("backtype".equals(tagName)) {
							items.setBacktype(xmlPullParser.nextText());// 还款方式
						} else if ("userinfo".equals(tagName)) {
							items.setUserinfo(xmlPullParser.nextText());// 借款用户信息
						} else if ("auditinfo".equals(tagName)) {
							items.setAuditinfo(xmlPullParser.nextText());// 借款人资信认证
						} else if ("userphoto".equals(tagName)) {
							items.setUserphoto(xmlPullParser.nextText());
						} else if ("diya".equals(tagName)) {
							items.setDiya(xmlPullParser.nextText());// 担保方式
						} else if ("remainusers".equals(tagName)) {
							items.setRemainusers(xmlPullParser.nextText());// 可投用户
						} else if ("useravailable".equals(tagName)) {
							items.setUseravailable(xmlPullParser.nextText());
						} else if ("jindu".equals(tagName)) {
							items.setJindu(xmlPullParser.nextText());// 投标进度
						} else if ("keyongjine".equals(tagName)) {
							items.setKeyongjine(xmlPullParser.nextText());// 可用余额
						} else if ("verify".equals(tagName)) {
							items.setVerify(xmlPullParser.nextText());
						} else if ("addtime".equals(tagName)) {
							items.setAddtime(xmlPullParser.nextText());
						} else if ("renci".equals(tagName)) {
							items.setRenci(xmlPullParser.nextText());// 人次
						} else if ("yitou".equals(tagName)) {
							items.setYitou(xmlPullParser.nextText());// 已投
						} else if ("zheranglv".equals(tagName)) {
							items.setZheranglv(xmlPullParser.nextText());// 折让率
						} else if ("lixi".equals(tagName)) {
							items.setLixi(xmlPullParser.nextText());// 利息
						} else if ("endtime".equals(tagName)) {
							items.setEndtime(xmlPullParser.nextText());// 结束时间
						}else if ("yuanlixi".equals(tagName)) {
							items.setYuanlixi(xmlPullParser.nextText());// 原利息
						}else if ("extLV".equals(tagName)) {
							items.setExtLV(xmlPullParser.nextText());
						}
					}

					break;

				default:
					break;
				}
				// 切换到下一个节点
				type = xmlPullParser.next();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		return items;
	}
	
	/**
	 * The list is created at the document start and each item is added at its closing tag; item
	 * children other than uname, amount and addtime are skipped. Errors are caught and printed, so
	 * a partial list can be returned.
	 */
	public List<InvesuserData> parseUserXml(String xml) throws Exception {
		// 获取解析器
		XmlPullParser xmlPullParser = Xml.newPullParser();
		List<InvesuserData> items = null;
		InvesuserData data = null;
		
		try {
			xmlPullParser.setInput(new StringReader(xml));

			// 获取当前默认的事件类型
			int type = xmlPullParser.getEventType();

			// 直到文档解析结束为止，循环取数据
			while (type != XmlPullParser.END_DOCUMENT) { // 事件类型不是文档的结束时循环
				switch (type) {
				case XmlPullParser.START_DOCUMENT:
					items = new ArrayList<InvesuserData>();
					break;

				case XmlPullParser.START_TAG:
					String tagName = xmlPullParser.getName();

					if ("item".equals(tagName)) { // 开始解析节点
						data = new InvesuserData();
					} else if (data != null) {
						// 解析当前节点的子节点
						if ("uname".equals(tagName)) {
							data.setUname(xmlPullParser.nextText());
						} else if ("amount".equals(tagName)) {
							data.setAmount(xmlPullParser.nextText());
						} else if ("addtime".equals(tagName)) {
							data.setAddtime(xmlPullParser.nextText());
						}
					}

					break;

				case XmlPullParser.END_TAG:
					if ("item".equals(xmlPullParser.getName())) { // 一条数据解析结束
						items.add(data);
					}
					break;

				default:
					break;
				}
				// 切换到下一个节点
				type = xmlPullParser.next();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		return items;
	}

	/**
	 * Shows the spinner and reloads the detail without the loading dialog.
	 */
	@Override
	public void onRefresh() {
		refreshLayout.setRefreshing(true);
		refreshData();
	}
	
	/**
	 * Also runs right after onCreate, so the first open sends both the loadInvestUsers request and
	 * this one.
	 */
	@Override
	public void onResume()
	{
		super.onResume();
		refreshData();
	}

	@Override
	public void onDestroy() {
		// Stops the countdown Timer so its task does not run after the screen is gone.
		if (countdownTimer != null) {
			countdownTimer.cancel();
		}
		super.onDestroy();
	}
	
	
	/**
	 * 根据计算类型进行计算
	 * @param amount 本金（万元）
	 * @param periods 期数
	 * @param rate 年收益率（%）
	 * @param status 计算类型
	 * @return
	 */
	public static List<Map<String, String>> calcRepaymentPlan(String amount,String periods,String rate,String status)
	{
		List<Map<String, String>> result = new ArrayList<Map<String, String>>();
		/**总收益**/
		BigDecimal totalIncome;
		/**总本金**/
		BigDecimal totalPrincipal = new BigDecimal(amount).multiply(new BigDecimal(10000));
		/**投标收益率**/
		BigDecimal shouyi = new BigDecimal(rate);
		BigDecimal baifenhao = new BigDecimal(100);
		BigDecimal shierge = new BigDecimal(12);
		/**月利率**/
		BigDecimal benxishouyi = (shouyi.divide(baifenhao,6,BigDecimal.ROUND_HALF_UP)).divide(shierge, 9, BigDecimal.ROUND_HALF_UP);
		BigDecimal period = new BigDecimal(periods);
		
		BigDecimal one = new BigDecimal(1);
		BigDecimal rates = one.add(benxishouyi);
		
		// Equal principal: amount "1" over "3" periods gives 3333.333333 principal each month,
		// with interest 100.000000000, then about 66.67, then about 33.33, on the shrinking
		// remainder. Zero periods make divide throw ArithmeticException.
		if("按月等额本金".equals(status))
		{
			/**月还款本金**/
			BigDecimal huanben = totalPrincipal.divide(period,6,BigDecimal.ROUND_HALF_UP);
			for(int i=1;i<=Integer.parseInt(periods);i++)
			{
				/**当前期数**/
				BigDecimal docase = new BigDecimal(i);
				/**月收益**/
				BigDecimal monthInterest=new BigDecimal(0);
				//每月应收收益 = 月利率 × 剩余本金
				if(i == 1)
				{
					monthInterest = totalPrincipal.multiply(benxishouyi);
				}else
				{
					monthInterest = (totalPrincipal.subtract(huanben.multiply(docase.subtract(new BigDecimal(1))))).multiply(benxishouyi);
				}
				
				/**每月还款的总收益**/
				BigDecimal monthIncome = huanben.add(monthInterest);
				
				Map<String, String> oneCase=new HashMap<String, String>();
				oneCase.put("principal", huanben.toString());
				oneCase.put("interest", monthInterest.toString());
				oneCase.put("benxi", monthIncome.toString());
				result.add(oneCase);
			}
		}else if("3".equals(status))
		{
			// Equal instalments: with principal 10000, a monthly rate of 0.01 and 3 periods, the
			// payment is 100*1.030301/0.030301, about 3400.22, and month 1 interest is 100. A zero
			// rate or zero periods make the denominator zero, and divide throws.
			for(int i=1;i<=Integer.parseInt(periods);i++)
			{
				/**月收益**/
				BigDecimal monthInterest = totalPrincipal.multiply(benxishouyi).multiply(rates.pow(Integer.parseInt(periods)).subtract(rates.pow(i-1))).divide(rates.pow(Integer.parseInt(periods)).subtract(one),6,BigDecimal.ROUND_HALF_UP);
				/**月还款（收益+本金）**/
				BigDecimal monthIncome = totalPrincipal.multiply(benxishouyi).multiply(rates.pow(Integer.parseInt(periods))).divide(rates.pow(Integer.parseInt(periods)).subtract(one),6,BigDecimal.ROUND_HALF_UP);
				/**本金**/
				BigDecimal benjinStr = monthIncome.subtract(monthInterest);
				// Interest share of the payment, to 6 places, stored under "monthacive".
				BigDecimal yilv = monthInterest.divide(monthIncome,6,BigDecimal.ROUND_HALF_UP);
				Map<String, String> oneCase = new HashMap<String, String>();
				oneCase.put("benxi", monthIncome.toString());
				oneCase.put("principal", benjinStr.toString());
				oneCase.put("interest", monthInterest.toString());
				oneCase.put("monthacive", yilv.toString());
				result.add(oneCase);
			}
		}else if("1".equals(status))
		{
			// Single repayment: simple interest for all periods, so 10000 at 0.01 for 3 periods
			// gives interest 300 and a total of 10300, as one entry.
			totalIncome = (totalPrincipal.multiply(benxishouyi).multiply(period)).add(totalPrincipal);
			BigDecimal yifuxi = totalPrincipal.multiply(benxishouyi).multiply(period);
			Map<String, String> oneCase=new HashMap<String, String>();
			oneCase.put("benxi", totalIncome.toString());
			oneCase.put("principal", totalPrincipal.toString());
			oneCase.put("interest", yifuxi.toString());
			result.add(oneCase);
		}
		return result;
	}
	
}
