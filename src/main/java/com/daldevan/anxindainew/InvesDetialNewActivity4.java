/*
 * Shows the details of one loan listing whose id comes from the "id" intent extra. It sends
 * requests through getDataFromWeb and receives each response in SetDataForBack or SetErrorBack,
 * which dispatch on a request tag string. The first TYPE_USER_INFO response fills every header
 * field. Swipe refresh, onResume and a finished purchase use TYPE_USER_INFO_REFRESH, which only
 * updates the remaining money and reloads the subscriber list. A Timer runs a CountdownTask every
 * second from remainingSeconds, and the static accessors expose private state to objects built
 * with this activity.
 */
package com.daldevan.anxindainew;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.Html;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.daldevan.anxindainew.swipeback.SwipeBackLayout;
import com.google.gson.Gson;
import com.daldevan.anxindainew.entity.BaseJsonEntity;
import com.daldevan.anxindainew.entity.InvestAddRateEntity;
import com.daldevan.anxindainew.newentity.InvestDetail_Entity;
import com.daldevan.anxindainew.newentity.InvestUsers_Entity;
import com.daldevan.anxindainew.ui.BaseOnClickFragmentActivity;
import com.daldevan.anxindainew.ui.InvestDetailFkcsActivity;
import com.daldevan.anxindainew.ui.InvestDetailXmmsActivity;
import com.daldevan.anxindainew.ui.InvestUserListActivity;
import com.loopj.android.http.RequestParams;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.CountdownHandler;
import unnamed.EmptyCountdownCallback;
import unnamed.CountdownTask;
import unnamed.LoginBroadcastCallbackTwo;
import unnamed.ToggleDetailViewListenerTwo;
import unnamed.ShowKeyboardTaskTwo;
import unnamed.ApiRequest;
import unnamed.StatisticsSender;
import unnamed.SkinSettings;
import unnamed.EmptyLog;
import unnamed.AppPreferences;
import unnamed.LoadingDialog;
import unnamed.CustomAlertDialog;

public class InvesDetialNewActivity4 extends BaseOnClickFragmentActivity
		implements SwipeRefreshLayout.OnRefreshListener, View.OnClickListener {

	/**
	 * Request tags that route responses and errors; they must stay distinct because both callbacks
	 * switch on them.
	 */
	private static final String TYPE_USER_INFO = "type_user_info";
	private static final String TYPE_USER_LIST = "type_user_list";
	private static final String TYPE_USER_INFO_REFRESH = "TYPE_USER_INFO_REFRESH";
	private static final String TYPE_USER_BUY = "type_user_buy";

	/**
	 * Service name sent with every request; the action picks either the subscriber list or the
	 * listing details.
	 */
	private String serviceName = "Invest";
	private String loanListAction = "GetLoanList";
	private String detailsAction = "GetDetails";

	private LinearLayout buyLayout;
	Integer counter = 0;
	String text = "";
	private SwipeRefreshLayout swipeRefresh;
	private AlertDialog dialog;
	private ImageView fullProgressImage;

	private RelativeLayout tbqkLayout, xmmsLayout, fkcsLayout;
	private LocalBroadcastManager broadcastManager;

	/**
	 * Set to true when a TYPE_USER_BUY response arrives, or from outside through setBuyFinished.
	 */
	private boolean buyFinished = false;

	public static void setBuyFinished(
			InvesDetialNewActivity4 investDetial4,
			boolean dd) {
		investDetial4.buyFinished = dd;
	}

	private ImageView menuImage;

	private ImageView helpIcon;

	private String tempValue1 = null;
	private String tempValue2 = null;

	private InvestDetail_Entity.Data detailData;

	/**
	 * Filled only when the rate table has at least three tiers; otherwise they stay empty strings.
	 */
	String rangeFirst = "", rangeSecond = "", lastMinAmount = "", firstRate = "",
			secondRate = "", lastRate = "";

	/**
	 * Raw rate-tier JSON from the "interestratesinfo" extra; a null or empty value means the plain
	 * single rate is shown.
	 */
	private String rateInfoJson;
	private List<InvestAddRateEntity> rateEntities;
	private AppPreferences prefs;
	private String userId;
	private String userPwd;
	private String borrowId;
	private ApiRequest viewHelper;
	/**
	 * Seconds left on the countdown, parsed from the listing's endtime in startCountdown.
	 */
	private int remainingSeconds;
	private List<InvestUsers_Entity.list> investUsers;
	/**
	 * Raw detail response, passed as "mainTabData" to the description and risk-control screens; it
	 * stays null until the first details response.
	 */
	private String detailJson;

	private Timer timer;
	private TimerTask countdownTask;
	private TextView percentText, extLvText, periodText, periodUnitText,
			unitAmountText, moneyText, leftMoneyText, countdownText,
			extraText, unitText;
	private Button extraButton;
	private double extraRate;
	private String extraString;
	private int extraCount = 1;

	/**
	 * Unit amount with "元" removed; a value of "0" is shown as "10".
	 */
	private String unitAmount;

	/**
	 * Null whenever no dialog is showing, because dismissLoading clears it and showLoading then
	 * builds a new one.
	 */
	private LoadingDialog loadingDialog = null;
	private TextView noDataView;


	public Handler handler = new CountdownHandler(this);
	CustomAlertDialog.DismissCallback dialogCallback = new EmptyCountdownCallback(
			this);


	public static TextView getNoDataView(InvesDetialNewActivity4 investDetial4) {
		return investDetial4.noDataView;
	}

	public static LocalBroadcastManager getBroadcastManager(
			InvesDetialNewActivity4 investDetial4) {
		return investDetial4.broadcastManager;
	}

	public static TextView getCountdownText(InvesDetialNewActivity4 investDetial4) {
		return investDetial4.countdownText;
	}
	public static void setRemainingSeconds(InvesDetialNewActivity4 investDetial4,
			int i) {
		investDetial4.remainingSeconds = i;
	}
	public static int getRemainingSeconds(InvesDetialNewActivity4 investDetial4) {
		return investDetial4.remainingSeconds;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_activity_invest_detail_new_ui);
		broadcastManager = LocalBroadcastManager.getInstance(this);
		swipeBackLayout = getSwipeBackLayout();
		swipeBackLayout.setEdgeSize(200);
		// 边缘拖动类型
		swipeBackLayout
				.setEdgeTrackingEnabled(SwipeBackLayout.EDGE_LEFT);
		// Keeps the soft keyboard hidden on entry and resizes the window when it opens.
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE | WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
		// Views must exist and borrowId must be read before the two requests, because the request
		// parameters and the response handlers depend on them.
		initViews();
		initPrefsAndArgs();
		loadDetail();
		loadBorrowUsers();

		applyTheme();

	}

	private void initViews() {
		setTitleText("投资详情");
		showBackButton();
		hideMenu();

		swipeRefresh = (SwipeRefreshLayout) findViewById(R.id.id_swipe_invest_detail);
		swipeRefresh.setOnRefreshListener(this);
		swipeRefresh.setColorSchemeResources(R.color.red_invest_dialog);
		
		tbqkLayout = (RelativeLayout) findViewById(R.id.tbqk);
		xmmsLayout = (RelativeLayout) findViewById(R.id.xmms);
		fkcsLayout = (RelativeLayout) findViewById(R.id.fkcs);
		tbqkLayout.setOnClickListener(this);
		xmmsLayout.setOnClickListener(this);
		fkcsLayout.setOnClickListener(this);
		
		RelativeLayout rl_menu = (RelativeLayout) findViewById(R.id.rela_menu);
		rl_menu.setOnClickListener(this);
		
		fullProgressImage = (ImageView) findViewById(R.id.yitouman);
		buyLayout = (LinearLayout) findViewById(R.id.invest_detail_ll);
		noDataView = (TextView) findViewById(R.id.nodata);

		menuImage = (ImageView) findViewById(R.id.menu);
		menuImage.setVisibility(View.INVISIBLE);

		percentText = (TextView) findViewById(R.id.baifenhao);
		extLvText = (TextView) findViewById(R.id.extlv);
		periodText = (TextView) findViewById(R.id.baifenhao2);
		periodUnitText = (TextView) findViewById(R.id.tv_invest_midle_geyue);
		unitAmountText = (TextView) findViewById(R.id.baifenhao3);
		moneyText = (TextView) findViewById(R.id.invest_title_money);
		unitText = (TextView) findViewById(R.id.tv_invest_top_wanyuan);
		countdownText = (TextView) findViewById(R.id.baifenhao4);
		leftMoneyText = (TextView) findViewById(R.id.shengyujine);
		helpIcon = (ImageView) findViewById(R.id.yuqinianhua_help);
		// Hidden until fillDetail finds a rate table.
		helpIcon.setVisibility(View.GONE);
		helpIcon.setOnClickListener(this);

	}

	/**
	 * 加载标的认购用户
	 */
	private void loadBorrowUsers() {
		// The result is stored in investUsers; SetErrorBack ignores failures of this request.
		RequestParams params = new RequestParams();
		params.put("borrowId", borrowId);
		getDataFromWeb(params, TYPE_USER_LIST, serviceName,
				loanListAction, true);
	}

	/**
	 * Every element must carry UserType5, MinAmount and MaxAmount. A missing key or malformed JSON
	 * makes the method return null instead of a partial list, and callers check for both null and
	 * an empty list.
	 */
	protected List<InvestAddRateEntity> parseRates(String string) {
		try {

			List<InvestAddRateEntity> rates = new ArrayList<InvestAddRateEntity>();
			JSONArray jsonArray = new JSONArray(string);
			for (int i = 0; i < jsonArray.length(); i++) {
				InvestAddRateEntity rate = new InvestAddRateEntity();
				JSONObject object = (JSONObject) jsonArray.get(i);
				rate.setUserType5(object.getString("UserType5"));
				rate.setMinAmount(object.getString("MinAmount"));
				rate.setMaxAmount(object.getString("MaxAmount"));
				rates.add(rate);
			}
			return rates;
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return null;

	}



	/**
	 * Requires detailData to be set and the "invest_content_percent" extra to be present. The base
	 * rate comes from the intent, not from the response.
	 */
	private void fillDetail() {
		percentText.setText(getIntent().getStringExtra(
				"invest_content_percent").replace("%", ""));
		if (detailData.getExtLV() != null && !detailData.getExtLV().equals("")) {
			extLvText.setText("+" + detailData.getExtLV());
			// The help icon is hidden here but shown again below when a rate table exists.
			helpIcon.setVisibility(View.GONE);
		}
		if (rateInfoJson!=null&&!rateInfoJson.equals("")) {
			helpIcon.setVisibility(View.VISIBLE);
			percentText.setTextSize(25);

			String firstRateString = getIntent().getStringExtra(
					"invest_content_percent").replace("%", "");

			rateEntities = parseRates(rateInfoJson);
			if (rateEntities!=null&&rateEntities.size()!=0) {
				double firstRateDouble = Double.parseDouble(firstRateString);
				// The upper bound adds the last tier's bonus to the base rate. For example, a base
				// of "8.5" and a last UserType5 of "2" show "8.5~10.5".
				double lastRateDouble = firstRateDouble
						+ Double.parseDouble(rateEntities.get(
								rateEntities.size() - 1).getUserType5());
				percentText.setText(firstRateString + "~" + lastRateDouble);

				// Fewer than three tiers still shows the rate range but leaves the tier strings
				// empty.
				if (rateEntities.size() >= 3) {
					rangeFirst = rateEntities.get(0).getMinAmount()
							+ "~"
							+ rateEntities.get(0).getMaxAmount();
					rangeSecond = rateEntities.get(1).getMinAmount()
							+ "~"
							+ rateEntities.get(1).getMaxAmount();
					lastMinAmount = rateEntities
							.get(rateEntities.size() - 1).getMinAmount();

					firstRate = rateEntities.get(0).getUserType5();
					secondRate = rateEntities.get(1).getUserType5();
					lastRate = rateEntities.get(rateEntities.size() - 1)
							.getUserType5();
				}
			}


		}

		setAmount(detailData.getAmount());

		// 设置剩余金额
		setLeftMoney(detailData.getLeftcount());

		// 输出倒计时
		startCountdown(detailData.getEndtime());

		// 设置剩余期限【个月或者天】
		String insteredPeriod = detailData.getPeriod();
		// "3个月" shows "3" with unit "个月", and "15天" shows "15" with unit "天". "1个月15天" splits into
		// "1" and "15天", giving unit "个月15天". A period containing neither word leaves both views
		// unchanged.
		if (insteredPeriod.contains("个月")
				&& !insteredPeriod.contains("天")) {
			periodText.setText(insteredPeriod.trim().replace("个月", ""));
			periodUnitText.setText("个月");
		} else if (insteredPeriod.contains("天")
				&& !insteredPeriod.contains("个月")) {
			periodText.setText(insteredPeriod.trim().replace("天", ""));
			periodUnitText.setText("天");
		} else if (insteredPeriod.contains("个月")
				&& insteredPeriod.contains("天")) {
			String[] items = insteredPeriod.trim().split("个月");
			periodText.setText(items[0]);
			periodUnitText.setText("个月" + items[1]);
		}

		// An unparsable progress value stays 0 and is treated as not full.
		int jindu = 0;
		try {
			jindu = Integer.parseInt(detailData.getJindu().replaceAll("%",
					""));
		} catch (NumberFormatException e) {
			e.printStackTrace();
		}
		// At 100% the full badge replaces the buy area and the countdown shows zero in red; the
		// early return skips the block that shows the buy area.
		if (jindu == 100) {
			fullProgressImage.setVisibility(View.VISIBLE);
			buyLayout.setVisibility(View.GONE);
			// 字体红色，倒计时归零
			String days = "0:00:00:" + "00";
			String redString = new StringBuilder().append("<font color=\"")
					.append("#EA5358").append("\">").append(days)
					.append("</font>").toString();
			countdownText.setText(Html.fromHtml(redString));
			return;
		}

		{
			fullProgressImage.setVisibility(View.GONE);
			buyLayout.setVisibility(View.VISIBLE);
		}

	}

	/**
	 * 设置剩余金额
	 */
	private void setLeftMoney(String string) {
		// Strips "元" and commas, then groups thousands with no decimals. For example, "12,345.67元"
		// gives 12345.67, which DecimalFormat's half-even rounding shows as "12,346". Non-numeric
		// text throws, and SetDataForBack's catch blocks absorb it.
		DecimalFormat df = new DecimalFormat();
		String style = "###,###";
		double dd = Double.valueOf(string.replaceAll("元", "")
				.replaceAll(",", ""));
		df.applyPattern(style);
		String redString = new StringBuilder().append("剩余金额: ")
				.append("<font color=\"").append("#ff" + "EA5358")
				.append("\">").append(df.format(dd)).append("</font>")
				.append("元").toString();
		leftMoneyText.setText(Html.fromHtml(redString));
	}

	/**
	 * 开始倒计时
	 */
	private void startCountdown(String endTime) {
		// Cancelling the old timer first keeps repeated detail loads from stacking countdown
		// tasks. The task starts at once and repeats every 1000 ms.
		try {
			if (timer != null) {
				timer.cancel();
			}
			timer = new Timer();
			remainingSeconds = Integer.parseInt(endTime);
			countdownTask = new CountdownTask(
					this);
			timer.schedule(countdownTask, 0, 1000); // 每1000ms走一次
		} catch (NumberFormatException e) {
			e.printStackTrace();
		}
	}


	/**
	 * 设置总额度：整万时以万元为单位，否则以元为单位（带千分位）
	 */
	private void setAmount(String string) {
		// Parsed as an int, so an amount with decimals throws. 50000 shows "5" with "万元"; 12345
		// shows "12,345" with "元". 0 fails the minimum >= 1 check and shows "0" with "元".
		int dd = Integer.parseInt(string.replaceAll("元", "")
				.replaceAll(",", ""));
		int minimum = dd / 10000;
		if (dd % 10000 == 0 && minimum >= 1) {
			moneyText.setText(minimum + "");
			unitText.setText("万元");
		} else {
			DecimalFormat df = new DecimalFormat();
			String style = "###,###";
			df.applyPattern(style);
			moneyText.setText(df.format(dd) + "");
			unitText.setText("元");
		}
	}



	/**
	 * Static entry point that lets objects holding this activity re-run the full detail load.
	 */
	public static void reloadDetail(
			InvesDetialNewActivity4 investDetial4) {
		investDetial4.loadDetail();
	}

	/**
	 * 加载标的详情信息
	 */
	private void loadDetail() {
		// The dialog is closed by either the TYPE_USER_INFO response or its error.
		showLoading("请稍后……");
		RequestParams params = new RequestParams();
		params.put("borrowId", borrowId);
		getDataFromWeb(params, TYPE_USER_INFO, serviceName,
				detailsAction, true);


	}

	/**
	 * No loading dialog here, and the separate tag means the response updates only the remaining
	 * money, not the whole header.
	 */
	private void refreshDetail() {
		RequestParams params = new RequestParams();
		params.put("borrowId", borrowId);
		getDataFromWeb(params, TYPE_USER_INFO_REFRESH, serviceName,
				detailsAction, true);
	}

	@Override
	public void SetDataForBack(String response, String method) {
		super.SetDataForBack(response, method);

		switch (method) {
			case TYPE_USER_INFO:
				 
				try {
					// Dismissed before parsing so the dialog closes even if parsing fails.
					dismissLoading();
					detailJson = response;
					Gson gson=new Gson();
					InvestDetail_Entity entity=gson.fromJson(response,InvestDetail_Entity.class);
					 
					if (entity!=null&&entity.getData()!=null) {
						detailData=entity.getData();
						unitAmount = detailData.getUnitamount().replace("元", "");
						unitAmount = unitAmount.equals("0") ? "10"
								: unitAmount;
						unitAmountText.setText(unitAmount);
					}
					// Runs even when the entity has no data. If detailData is still null,
					// fillDetail throws and the catch below absorbs it.
					fillDetail();
				} catch (Exception e) {
					e.printStackTrace();
				}

				break;
			case TYPE_USER_LIST:
				 
				try {
					  Gson gson=new Gson();
					  
					  InvestUsers_Entity entity=gson.fromJson(response,InvestUsers_Entity.class);
					  
					  // Only errorNo 0 is accepted. A null data or list returns early and keeps
					  // the previous investUsers.
					  if (entity!=null&&entity.getErrorNo()==0) {
						  
						 if ( entity.getData()==null) {
							return;
						}
						  if ( entity.getData().getList()==null) {
							  return;
						}
						 
						investUsers=entity.getData().getList();
					}
				} catch (Exception e) {
				e.printStackTrace();
				}

				break;
			case TYPE_USER_BUY:
                dismissLoading();
                try {
                    Gson gson=new Gson();
                    BaseJsonEntity entity = gson.fromJson(response, BaseJsonEntity.class);
                    // The server message is shown whether or not the purchase succeeded, and the
                    // details are refreshed either way.
                    buyFinished = true;
                    CustomAlertDialog.ConfirmCallback dismissCallback = new LoginBroadcastCallbackTwo(this);
                    CustomAlertDialog dialog = new CustomAlertDialog(InvesDetialNewActivity4.this, "确定", entity.getMessage(), dismissCallback);
                    dialog.show();
                    refreshDetail();

				if (entity.getErrorNo() == 0) {
					// Every digit anywhere in the raw response text is joined in order, then
					// multiplied by 100. A value beyond int range throws and leaves amount_int at
					// 0.
					String regEx = "[^0-9]";
					// 去掉所有非数字字符
					Pattern p = Pattern.compile(regEx);
					Matcher m = p.matcher(response);
					String amount_string = m.replaceAll("").trim();
					int amount_int = 0;
					try {
						// 以分为单位
						amount_int = Integer.parseInt(amount_string) * 100;
					} catch (Exception e) {
						e.printStackTrace();
					}

					EmptyLog.logMessage("amount_int_string==" + amount_int);

					// Builds the tracking URL for "invest.aspx", adds the amount as a query
					// parameter and sends it with the current userId.
					StatisticsSender sender = new StatisticsSender(
							this);
					String url = sender
							.buildTrackUrl("invest.aspx");

					// 统计投资金额
					url += "?amount=" + amount_int;
					sender.sendStatisticsWithUid(url, userId);
				}
			} catch (Exception e) {
			}
			break;
			case TYPE_USER_INFO_REFRESH:
				try {
					// 每次刷新详情信息的时候，都需要重新加载标的认购用户
					loadBorrowUsers();
					// Stops the swipe spinner before parsing so it stops even if parsing fails.
					swipeRefresh.setRefreshing(false);

					Gson gson=new Gson();
					InvestDetail_Entity entity=gson.fromJson(response,InvestDetail_Entity.class);
					// A response without data keeps the previous detailData.
					if (entity!=null&&entity.getData()!=null) {
						detailData=entity.getData();
					}
					if (detailData != null) {
						// 进度不是整数时抛出异常，不更新剩余金额
						Integer.valueOf(detailData.getJindu()
								.replaceAll("%", ""));
						setLeftMoney(detailData.getLeftcount());
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				break;
		}
	}

	@Override
	public void SetErrorBack(String method) {
		super.SetErrorBack(method);
		switch (method) {
			case TYPE_USER_INFO:
				dismissLoading();
				noDataView.setVisibility(View.VISIBLE);
				noDataView.setText("网络不给力，请点击刷新");
				noDataView.setOnClickListener(new ToggleDetailViewListenerTwo(this));
				break;
			case TYPE_USER_LIST:
				break;
			case TYPE_USER_BUY:
				dismissLoading();
				break;
		}
	}

	/**
	 * The message is applied only when a new dialog is created; a dialog that is already showing
	 * keeps its text.
	 */
	private void showLoading(String loadingMessage) {
		if (loadingDialog == null) {
			loadingDialog = LoadingDialog.create(this);
			loadingDialog.setMessage(loadingMessage);
		}
		loadingDialog.show();
	}

	/**
	 * Static wrapper so objects holding this activity can close its loading dialog.
	 */
	public static void dismissLoadingFor(InvesDetialNewActivity4 investDetial4) {
		investDetial4.dismissLoading();
	}

	private void dismissLoading() {
		if (loadingDialog != null) {
			loadingDialog.dismiss();
			loadingDialog = null;
		}
	}

	/**
	 * Credentials come from the "userid" and "userpwd" preferences, both defaulting to empty
	 * strings.
	 */
	private void initPrefsAndArgs() {
		prefs = new AppPreferences(this);
		userId = prefs.getString("userid", "");
		userPwd = prefs.getString("userpwd", "");
		borrowId = getIntent().getStringExtra("id");
		rateInfoJson = getIntent().getStringExtra("interestratesinfo");
	}


	@Override
	public void onClick(View v) {
		Intent intent ;
		switch (v.getId()) {
		case R.id.tbqk:
			intent = new Intent(this,InvestUserListActivity.class);
			intent.putExtra("id", borrowId);
			startActivity(intent);
			overridePendingTransition(R.layout.main_in,
					R.layout.main_out);
			break;
		case R.id.xmms:
			intent = new Intent(
					InvesDetialNewActivity4.this,
					InvestDetailXmmsActivity.class);
			intent.putExtra("mainTabData",
					detailJson);
			startActivity(intent);
			overridePendingTransition(
					R.layout.main_in,
					R.layout.main_out);
			break;
		case R.id.fkcs:
			intent = new Intent(
					InvesDetialNewActivity4.this,
					InvestDetailFkcsActivity.class);
			intent.putExtra("mainTabData",
					detailJson);
			startActivity(intent);
			overridePendingTransition(
					R.layout.main_in,
					R.layout.main_out);
			break;


			default:
				break;
		}

	}

	/**
	 * Each call creates a new Timer that runs a ShowKeyboardTaskTwo once after 350 ms.
	 */
	private void scheduleRetry() {
		Timer timer = new Timer();
		timer.schedule(new ShowKeyboardTaskTwo(this), 350);
	}

	@Override
	public void onRefresh() {
		// Shows the spinner itself because refreshDetail does not; the TYPE_USER_INFO_REFRESH
		// response hides it.
		swipeRefresh.setRefreshing(true);
		refreshDetail();
	}


	@Override
	public void onResume() {
		super.onResume();
		// Also runs on the first resume, so a new screen sends both the full load from onCreate
		// and this refresh.
		refreshDetail();
	}

	@Override
	protected void onDestroy() {
		// Cancels the countdown timer so its task stops running once the activity is destroyed.
		if (timer != null) {
			timer.cancel();
		}
		super.onDestroy();
	}

	/**
	 * 日夜模式切换
	 */
	private void applyTheme() {
		// Skin type 0 uses the day backgrounds for the three rows; any other value uses the night
		// selector.
		if (new SkinSettings(this)
				.getSkinType() == 0) {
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
}
