/*
 * Shows the detail page of one borrowing project and its coupon options. onCreate reads the
 * project id and flags from the launching Intent, sends the detail and investor-list requests
 * through getDataFromWeb, and SetDataForBack routes each response by its TYPE_ tag to fill
 * progress, amounts, period and a countdown ticking every second. Pull-to-refresh and every
 * onResume send the detail request again under a separate tag, which updates only progress and
 * remaining amount and re-requests the investor list. Coupon pickers return through
 * onActivityResult, which triggers a money-info request that refreshes the balance, profit and
 * coupon labels. The invest button checks login and then opens one of three invest pages, chosen
 * by invest_kchoose and the borrow kind.
 */
package com.daldevan.anxindainew;

import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.view.animation.AccelerateInterpolator;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.daldevan.anxindainew.swipeback.SwipeBackLayout;
import com.google.gson.Gson;
import com.daldevan.anxindainew.entity.GetInvestMoneyInfoEntity;
import com.daldevan.anxindainew.entity.InvestAddRateEntity;
import com.daldevan.anxindainew.newentity.InvestDetail_Entity;
import com.daldevan.anxindainew.newentity.InvestUsers_Entity;
import com.daldevan.anxindainew.ui.BaseOnClickFragmentActivity;
import com.daldevan.anxindainew.ui.InvestDetailFkcsActivity;
import com.daldevan.anxindainew.ui.InvestDetailXmmsActivity;
import com.daldevan.anxindainew.ui.InvestUserListActivity;
import com.daldevan.anxindainew.widget.MyProgressBar;
import com.loopj.android.http.RequestParams;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.CountdownHandlerFive;
import unnamed.CountdownAnimatorListener;
import unnamed.EmptyAnimationCallback;
import unnamed.ViewOffsetLayoutListener;
import unnamed.CountdownTask2;
import unnamed.HideViewClickListener;
import unnamed.PopupDismissListener;
import unnamed.CouponTipClickListener;
import unnamed.DelayedUpdateRunnable;
import unnamed.TranslateAlphaAnimatorListener;
import unnamed.LoginChecker;
import unnamed.SkinSettings;
import unnamed.EmptyLog;
import unnamed.AppPreferences;
import unnamed.LoadingDialog;
import unnamed.CustomAlertDialog;
import unnamed.EventTracker;

/**
 * 新投标（优惠券版）
 *
 */
@SuppressLint("NewApi")
public class InvesDetialNewActivity5 extends BaseOnClickFragmentActivity implements SwipeRefreshLayout.OnRefreshListener,
        View.OnClickListener {

    private SwipeRefreshLayout refreshLayout;// 下拉刷新
    private TextView financingAmountView,// 融资金额
            remainingTimeView,// 剩余时间
            extLvView, unitAmountView, periodView, backTypeView;
    private Button investButton;// 立即投资
    private ImageView rulesImage, yitoumanImage, menuImage;// 已投满界面
    private RelativeLayout userListLayout, projectLayout, riskLayout, bottomLayout, tbqks1Layout;// 投资记录
    private View linesView;
    private TextView remainingAmountView; // 剩余可投金额
    /**
     * Two-decimal grouped form of the last remaining amount, written by setRemainingAmount each
     * time a detail response arrives.
     */
    private String remainingAmountText;
    /**
     * Pixel positions for the moving tip view; the public static accessors below let code outside
     * this class read and set them before animateMoveView runs.
     */
    private int animStartPosition = 0, animEndPosition = 0;
    private TextView noDataView;// 对应的当前ID不存在
    private LinearLayout timeLayout;// 添加新的ui
    private Context context;

    /**
     * prefs
     */
    private AppPreferences prefs;

    /**
     * loading
     */
    private LoadingDialog loadingDialog = null;

    /**
     * 数据
     */
    private String borrowId, userId, userPwd, unitAmount;

    /**
     * 可使用红包券
     */
    private String couponIds = null;
    /**
     * 可使用加息券
     */
    private String couponTicketId = null;

    /**
     * 借款人信息
     */
    private String detailJson;
    /**
     * Parsed detail from the latest GetDetails response; stays null until one parses, and
     * openInvestPage returns early while it is null.
     */
    private InvestDetail_Entity.Data detailData;
    /**
     * 投资人名单
     */
    private List<InvestUsers_Entity.list> userList;
    /**
     * 进度条
     */
    private MyProgressBar progressBar;
    /**
     * investKChoose comes from the invest_kchoose extra (default 0): 2 hides the risk section and,
     * like borrow kind 14, routes to the revolving-loan page, while 1 routes to the debt page;
     * countdownSeconds is seeded from the detail endtime.
     */
    private int investKChoose, countdownSeconds;// 进行判断
    private String periodName;
    /**
     * 倒计时
     */
    private Timer countdownTimer;
    /**
     * Replaced on every startCountdown call, and the previous timer is cancelled first, so at most
     * one schedule started here keeps running.
     */
    private TimerTask countdownTask;

    /**
     * 加息利率 相应的加息利率显示的内容
     */
    private List<InvestAddRateEntity> rateList;
    /**
     * Tier texts for the rate-rule popup, left as empty strings unless bindDetail parsed at least
     * three rate tiers.
     */
    String emptyText = "";
    String rangeOneText = "";
    String rangeTwoText = "";
    String minTopAmount = "";
    String rateOne = "";
    String rateTwo = "";
    String rateThree = "";

    /*
     * 动画
     */
    private TextView moveView;
    /**
     * Value of the is_show_tisi extra; only "14" keeps the moving tip view and its delayed update
     * in onResume.
     */
    private String showTipFlag;// 是否显示移动的view

    /**
     * 投资监听
     */
    private final static String TYPE_USER_BUY = "type_user_buy";// 用户投资
    /**
     * Each TYPE_ tag is passed to getDataFromWeb and comes back in SetDataForBack or SetErrorBack,
     * where it selects the branch that handles that response.
     */
    private final static String TYPE_USER_LIST = "type_user_list";// 用户列表
    private final static String TYPE_USER_INFO = "type_user_info";// 借款人数据
    /**
     * Uses the same detail API as TYPE_USER_INFO, but its handler updates only progress and
     * remaining amount and does not rebind the whole page.
     */
    private final static String TYPE_USER_INFO_REFRESH = "TYPE_USER_INFO_REFRESH";// 借款人数据更新
    /*
     * coupon
     */
    // 红包，加息, 返回码
    private static final int REQUEST_RED_BAG = 2009;
    /**
     * Request codes matched in onActivityResult for the interest-coupon and cash-coupon pickers.
     */
    private static final int REQUEST_HIKE_TICKET = 2008;
    // 新增view
    private TextView profitView;
    private TextView balanceView;
    private TextView availableView;
    private TextView lockedView;
    private TextView realPayView;
    private TextView interestHtmlView; // 加息劵Html
    private TextView rewardHtmlView; // 返现券
    // extra profit calculated from coupon
    private TextView extraProfitView;
    private RelativeLayout couponLayout;
    private TextView couponTipView;
    private TextView interestCouponView;// 加息券
    private TextView redBagView;// 返现券
    /**
     * Tag for the money-info request sent after a coupon is picked; its handler recomputes balance
     * and profit labels.
     */
    private static final String TYPE_USER_MONEY_INFO = "TYPE_USER_MONEYINFO";

    // 接口名
    private String loanListApi = "GetLoanList";
    /**
     * API names passed to getDataFromWeb together with the "Invest2016" group name.
     */
    private String detailApi = "GetDetails";
    private String moneyInfoApi = "GetInvestMoneyInfo";

    // 判断当前界面是否有数据
    private boolean hasLoaded = false;

    // 投资金额
    Integer investAmount = 0;

    /**
     * 弹窗关闭回调
     */
    CustomAlertDialog.DismissCallback dismissCallback = new EmptyAnimationCallback(
            this);
    /**
     * 新的动画ui
     */
    private RelativeLayout tipLayout;
    /**
     * Sum of base profit, rate-hike profit and coupon profit from the last money-info response.
     */
    private double totalProfit;
    public int defaultPage = 1;
    public int animState = 1;

    /**
     * Built with this activity, so code outside the class can reach the UI through it.
     */
    public Handler handler = new CountdownHandlerFive(this);

    /**
     * These public static accessors give code outside the class, which receives the activity
     * instance, read and write access to private views, counters and animation positions, and a
     * way to call private methods.
     */
    public static TextView getNoDataView(InvesDetialNewActivity5 activity) {
        return activity.noDataView;
    }

    public static TextView getRemainingTimeView(InvesDetialNewActivity5 activity) {
        return activity.remainingTimeView;
    }

    public static void setCountdownSeconds(InvesDetialNewActivity5 activity, int seconds) {
        activity.countdownSeconds = seconds;
    }

    public static int getCountdownSeconds(InvesDetialNewActivity5 activity) {
        return activity.countdownSeconds;
    }

    public static TextView getMoveView(InvesDetialNewActivity5 activity) {
        return activity.moveView;
    }

    public static void setAnimStartPosition(InvesDetialNewActivity5 activity, int position) {
        activity.animStartPosition = position;
    }

    public static int getAnimStartPosition(InvesDetialNewActivity5 activity) {
        return activity.animStartPosition;
    }

    public static void setAnimEndPosition(InvesDetialNewActivity5 activity, int position) {
        activity.animEndPosition = position;
    }

    public static int getAnimEndPosition(InvesDetialNewActivity5 activity) {
        return activity.animEndPosition;
    }

    public static void requestDetail(InvesDetialNewActivity5 activity) {
        activity.requestDetail();
    }

    public static void dismissLoading(InvesDetialNewActivity5 activity) {
        activity.dismissLoading();
    }

    public static void animateMoveView(InvesDetialNewActivity5 activity, int startPosition, int endPosition) {
        activity.animateMoveView(startPosition, endPosition);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initViews, because every findViewById below resolves
        // against it.
        setContentView(R.layout.layout_activity_invest_detail_new_ui);

        context = this;
        // 侧滑返回
        swipeBackLayout = getSwipeBackLayout();
        // A left-edge swipe within 200 px of the edge starts the swipe-back gesture.
        swipeBackLayout.setEdgeSize(200);
        swipeBackLayout.setEdgeTrackingEnabled(SwipeBackLayout.EDGE_LEFT);
        // Keeps the soft keyboard hidden on entry, and lets the window resize when the keyboard
        // does open.
        getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN
                        | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        showTipFlag = getIntent().getStringExtra("is_show_tisi");

        // Order matters: initViews must run first because readIntentExtras toggles riskLayout, and
        // readIntentExtras must run before the requests because they send borrowId.
        initViews();
        readIntentExtras();

        requestDetail();
        requestUserList();

        // Runs after initViews, because the themed backgrounds are applied to the layouts it
        // looked up.
        applyThemeBackground();
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    private void initViews() {
        setTitleText("投资详情");
        showBackButton();
        hideMenu();

        refreshLayout = (SwipeRefreshLayout) findViewById(R.id.id_swipe_invest_detail);
        refreshLayout.setOnRefreshListener(this);
        // Registers this activity as the refresh listener, so a pull calls onRefresh, which sends
        // the detail request again.
        refreshLayout.setColorSchemeResources(R.color.red_invest_dialog);

        userListLayout = (RelativeLayout) findViewById(R.id.tbqk);
        projectLayout = (RelativeLayout) findViewById(R.id.xmms);
        riskLayout = (RelativeLayout) findViewById(R.id.fkcs);
        tbqks1Layout = (RelativeLayout) findViewById(R.id.tbqks1);
        timeLayout = (LinearLayout) findViewById(R.id.time_t);

        userListLayout.setOnClickListener(this);
        projectLayout.setOnClickListener(this);
        riskLayout.setOnClickListener(this);
        RelativeLayout menuLayout = (RelativeLayout) findViewById(R.id.rela_menu);
        menuLayout.setOnClickListener(this);

        yitoumanImage = (ImageView) findViewById(R.id.yitouman);

        noDataView = (TextView) findViewById(R.id.nodata);
        menuImage = (ImageView) findViewById(R.id.menu);
        menuImage.setVisibility(View.INVISIBLE);

        financingAmountView = (TextView) findViewById(R.id.baifenhao3);
        remainingTimeView = (TextView) findViewById(R.id.baifenhao4);

        remainingAmountView = (TextView) findViewById(R.id.shengyujine);// 剩余资金
        progressBar = (MyProgressBar) findViewById(R.id.my_progressbar);
        // Progress is handled as a percentage from 0 to 100, matching the integer parsed from the
        // detail response.
        progressBar.setMax(100);
        Drawable mDrawableIndicator = getResources().getDrawable(
                R.drawable.progress_indicator);
        // The indicator bounds are 5 px wider than the drawable's own width, and its height is
        // unchanged.
        mDrawableIndicator.setBounds(// 根据宽高设置符合自己需求的图片
                new Rect(0, 0,
                        mDrawableIndicator.getIntrinsicWidth() + 5,
                        mDrawableIndicator.getIntrinsicHeight()));
        progressBar.setDrawableIndicator(mDrawableIndicator);
        progressBar.setVisibility(View.VISIBLE);

        linesView = findViewById(R.id.lines);
        bottomLayout = (RelativeLayout) findViewById(R.id.rl);

        investButton = (Button) findViewById(R.id.btn_lijichongzhi);
        investButton.setOnClickListener(this);
        extLvView = (TextView) findViewById(R.id.tv_extlv);
        rulesImage = (ImageView) findViewById(R.id.iv_rules);
        unitAmountView = (TextView) findViewById(R.id.tv_unitamount);
        periodView = (TextView) findViewById(R.id.tv_period);
        backTypeView = (TextView) findViewById(R.id.tv_backtype);
        rulesImage.setOnClickListener(this);
        /*
         * 动画
         */
        // init move view(包含+移动+提醒)
        moveView = (TextView) findViewById(R.id.tv_moveView);

        // 标记为14时显示移动提示，否则隐藏
        if ("14".equals(showTipFlag)) {
            // The offset listener waits for layout, because view positions are not known until the
            // first layout pass.
            ViewTreeObserver vto2 = moveView.getViewTreeObserver();
            vto2.addOnGlobalLayoutListener(new ViewOffsetLayoutListener(this));
        } else {
            moveView.setVisibility(View.GONE);
        }
    }

    /**
     * ** 请求投资记录列表 *
     */
    private void requestUserList() {
        RequestParams params = new RequestParams();
        // borrowId comes from the "id" extra; if the extra is missing, the request is sent with a
        // null id.
        params.put("borrowId", borrowId);
        getDataFromWeb(params, TYPE_USER_LIST, "Invest2016", loanListApi,
                true);
    }

    /**
     * 解析加息区间
     */
    protected List<InvestAddRateEntity> parseRateList(String rate) {

        // Any JSON error returns null rather than a partial list, and an empty JSON array returns
        // an empty list.
        List<InvestAddRateEntity> list = null;
        try {
            list = new ArrayList<InvestAddRateEntity>();
            JSONArray jsonArray = new JSONArray(rate);
            for (int i = 0; i < jsonArray.length(); i++) {
                InvestAddRateEntity entity = new InvestAddRateEntity();
                // Each array element must be a JSON object with string-readable UserType5,
                // MinAmount and MaxAmount keys; a missing key throws JSONException, which discards
                // the whole list.
                JSONObject object = (JSONObject) jsonArray.get(i);
                entity.setUserType5(object.getString("UserType5"));
                entity.setMinAmount(object.getString("MinAmount"));
                entity.setMaxAmount(object.getString("MaxAmount"));
                list.add(entity);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            list = null;
        }
        return list;
    }

    /**
     * 首次加载
     */
    private void bindDetail(InvestDetail_Entity.Data detailData) {
        // Fills the static parts of the page from a freshly loaded detail; progress and remaining
        // amount are also updated later by the refresh path.
        int borrowType = detailData.getBorrowKindId();
        String addRate = detailData.getInterestratesinfo();// 加息标示
        // 标的加息显示
        extLvView.setText(getIntent().getStringExtra("invest_content_percent")
                .replace("%", ""));
        if (detailData.getExtLV() != null && !detailData.getExtLV().equals("")) {
            rulesImage.setVisibility(View.GONE);
        }
        // The rules icon is hidden when extLV is non-empty, but a non-empty rate string shows it
        // again, because this check runs second.
        if (addRate != null && !addRate.equals("")) {
            rulesImage.setVisibility(View.VISIBLE);
            getIntent().getStringExtra("invest_content_percent").replace("%", "");
            // 标的加息解析
            rateList = parseRateList(addRate);
            EmptyLog.logMessage("list2---" + (rateList == null ? 0 : rateList.size()));
            if (rateList != null) {
                // Fewer than three tiers leave the popup texts empty. With three or more tiers,
                // tier one is entry 0, tier two is entry 1, and the top tier is the last entry, so
                // with four entries, entry 2 is never shown.
                if (rateList.size() == 0 || rateList.size() < 3) {
                } else {
                    rangeOneText = rateList.get(0).getMinAmount() + "~" + rateList.get(0).getMaxAmount();
                    rangeTwoText = rateList.get(1).getMinAmount() + "~" + rateList.get(1).getMaxAmount();
                    minTopAmount = rateList.get(rateList.size() - 1).getMinAmount();
                    rateOne = rateList.get(0).getUserType5();
                    rateTwo = rateList.get(1).getUserType5();
                    rateThree = rateList.get(rateList.size() - 1).getUserType5();
                }
            }
        }
        setFinancingAmount(detailData.getAmount());
        setRemainingAmount(detailData.getLeftcount());
        startCountdown(detailData.getEndtime());
        String period = detailData.getPeriod();
        // Normalises the period text: "3个月" shows as "3个月", "15天" shows as "15天", and "1个月10天"
        // splits on 个月 into "1" and "10天", then rejoins as "1个月10天". A period with neither unit
        // leaves the view unchanged.
        if (period.contains("个月") && !period.contains("天")) {
            periodView.setText(period.trim().replace("个月", "") + "个月");
        } else if (period.contains("天") && !period.contains("个月")) {
            periodView.setText(period.trim().replace("天", "") + "天");
        } else if (period.contains("个月") && period.contains("天")) {
            String[] strArr = period.trim().split("个月");
            periodView.setText(strArr[0] + "个月" + strArr[1]);

        }
        backTypeView.setText(detailData.getBacktype());
        int value;
        // "85%" parses to 85; a value that is not an integer after the percent sign is removed
        // falls back to 0 instead of failing the bind.
        try {
            value = Integer.parseInt(detailData.getJindu().replaceAll("%", ""));
        } catch (NumberFormatException e1) {
            e1.printStackTrace();
            value = 0;
        }
        progressBar.setProgress(value);

        // At 100% the invest button, divider and bottom bar are hidden, and the remaining time is
        // forced to zero.
        if (value == 100) {
            investButton.setVisibility(View.GONE);
            linesView.setVisibility(View.GONE);
            bottomLayout.setVisibility(View.GONE);
            yitoumanImage.setVisibility(View.GONE);
            String time = "<font color=\"#ffEA5358\">" + "0:00:00:00"
                    + "</font>";
            remainingTimeView.setText("剩余时间:" + Html.fromHtml(time));
        } else {
            yitoumanImage.setVisibility(View.GONE);
        }
    }

    private void setRemainingAmount(String amount) {
        // 格式化金额
        DecimalFormat format = new DecimalFormat();
        // Strips 元 and grouping commas before parsing, so "12,345.6元" becomes 12345.6 and then
        // "12,345.60".
        double d = Double.valueOf(amount.replaceAll("元", "").replaceAll(",", ""));
        format.applyPattern("###,##0.00");// 保留两位小数
        remainingAmountText = format.format(d);
        String current = "剩余金额: " + remainingAmountText + "元";
        SpannableString text = new SpannableString(current);
        ForegroundColorSpan fontColor = new ForegroundColorSpan(
                Color.parseColor("#ffEA5358"));
        // The span starts at index 5, after the four-character label and its colon, and ends
        // before the trailing 元, so only the number and its leading space turn red.
        text.setSpan(fontColor, 5, current.length() - 1,
                Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        // The int cast truncates, so any amount below 1, such as 0.5, shows the fixed "0.0" text
        // instead of the formatted value.
        if ((int) d > 0) {
            remainingAmountView.setText(text);
        } else {
            remainingAmountView.setText(Html
                    .fromHtml("剩余金额: <font color=\"#ffEA5358\">" + "0.0"
                            + "</font>元"));
        }

    }

    /**
     * 剩余时间
     */
    private void startCountdown(String seconds) {
        try {
            // Cancelling the old timer first stops repeated detail loads from stacking tickers
            // that would each count the same value.
            if (countdownTimer != null) {
                countdownTimer.cancel();
            }
            countdownTimer = new Timer();
            // The new Timer is created before parsing, so a non-integer endtime leaves a timer
            // with no task scheduled.
            countdownSeconds = Integer.parseInt(seconds);
            countdownTask = new CountdownTask2(this);
            // The first tick runs immediately, then one tick every 1000 ms, on the Timer's
            // background thread.
            countdownTimer.schedule(countdownTask, 0, 1000);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
    }

    /**
     * 融资金额
     */
    private void setFinancingAmount(String amount) {
        // Shows whole 万 units when the amount divides evenly: "1,000,000元" gives 1000000, then 100
        // and "100万元". "15,500元" has a remainder, so it shows "15,500元", and "5000" gives a
        // quotient of 0, so it shows "5,000元". Fractional text fails Integer.parseInt.
        int am = Integer.parseInt(amount.replaceAll("元", "").replaceAll(",", ""));
        int yi = am / (10000);
        String amountString;
        String danWei;
        if (am % (10000) == 0 && yi >= 1) {
            amountString = yi + "";
            danWei = "万元";
        } else {
            DecimalFormat format = new DecimalFormat();
            format.applyPattern("###,###");
            amountString = format.format(am) + "";
            danWei = "元";
        }
        financingAmountView.setText("融资金额" + amountString + danWei);
    }

    /**
     * ** 获取标的详细内容 *
     */
    private void requestDetail() {
        // The dialog opened here is closed at the top of SetDataForBack or SetErrorBack, whichever
        // response arrives first.
        showLoading("请稍后……");
        RequestParams params = new RequestParams();
        params.put("borrowId", borrowId);
        getDataFromWeb(params, TYPE_USER_INFO, "Invest2016", detailApi,
                true);
        EmptyLog.logMessage("投资详情接口：" + params);
    }

    /**
     * 借款人数据刷新重载
     */
    private void refreshDetail() {
        // Sends no loading dialog; the pull-to-refresh spinner shows progress instead and is
        // stopped in both the success and the error handler.
        RequestParams params = new RequestParams();
        params.put("borrowId", borrowId);
        getDataFromWeb(params, TYPE_USER_INFO_REFRESH, "Invest2016",
                detailApi, true);
    }

    /**
     * ** 获取用户可用资金 *
     */
    private void requestInvestMoneyInfo(String borrowId, int amount,
                                        String couponTicketId, String couponIds) {
        RequestParams params = new RequestParams();
        params.put("borrowId", borrowId);
        // couponTicketId and couponIds stay null until a picker returns, so the first request
        // after one picker still carries the other as null.
        params.put("amount", amount);
        params.put("couponTicketId", couponTicketId);
        params.put("couponIds", couponIds);
        getDataFromWeb(params, TYPE_USER_MONEY_INFO, "Invest2016",
                moneyInfoApi, true);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A cancelled picker (any result other than RESULT_OK) leaves the coupon selection and
        // labels untouched.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_HIKE_TICKET:
                    String interestCouponText = data
                            .getStringExtra("hike_ticke_true");
                    couponTicketId = data.getStringExtra("hike_ticke_id");
                    // The label is set before the request, because the money-info handler compares
                    // this label with 未使用 to choose its coupon text.
                    setInterestCouponText(interestCouponText);
                    requestInvestMoneyInfo(borrowId, investAmount, couponTicketId,
                            couponIds);
                    break;

                case REQUEST_RED_BAG:
                    String redBagText = data.getStringExtra("redbag_dikou");
                    couponIds = data.getStringExtra("redbag_couponIds");
                    setRedBagText(redBagText);
                    requestInvestMoneyInfo(borrowId, investAmount, couponTicketId,
                            couponIds);
                    break;

                default:
                    break;
            }
        }
    }

    @Override
    public void SetDataForBack(String JsonString, String InvestorType) {
        // Closes the loading dialog before dispatching; it does so for every tag, including
        // responses that never opened it.
        dismissLoading();
        super.SetDataForBack(JsonString, InvestorType);
        switch (InvestorType) {
            case TYPE_USER_INFO:// 借款人数据返回
                try {
                    dismissLoading();
                    detailJson = JsonString;
                    InvestDetail_Entity entity = new Gson().fromJson(JsonString,
                            InvestDetail_Entity.class);
                    if (entity != null) {
                        if (entity.getData() != null) {
                            detailData = entity.getData();
                            // Removes 元 and falls back to a 10 yuan minimum when the server sends
                            // 0, so "100元" shows "100元起投" and "0元" shows "10元起投".
                            unitAmount = detailData.getUnitamount().replace("元", "");// 获取单位金额
                            unitAmount = (unitAmount.equals("0")) ? "10" : unitAmount;
                            unitAmountView.setText(unitAmount + "元起投");
                        }
                    }
                    // Runs even when the entity or its data is null. detailData then keeps any
                    // earlier value, or the bind throws and the catch below swallows it.
                    bindDetail(detailData);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;

            case TYPE_USER_LIST:// ********投资人名单返回********
                try {
                    InvestUsers_Entity entity = new Gson().fromJson(JsonString,
                            InvestUsers_Entity.class);
                    if (entity != null) {
                        // The investor list is kept only when errorNo is 0 and both data and list
                        // are present; otherwise the previous list stays.
                        if (entity.getErrorNo() == 0) {
                            if (entity.getData() != null) {
                                if (entity.getData().getList() != null) {
                                    userList = entity.getData().getList();
                                }
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                break;
            case TYPE_USER_INFO_REFRESH:
                try {
                    // Each refresh also re-requests the investor list, so a pull refreshes both
                    // sections.
                    requestUserList();
                    refreshLayout.setRefreshing(false);
                    InvestDetail_Entity entity = new Gson().fromJson(JsonString,
                            InvestDetail_Entity.class);
                    if (entity != null) {
                        if (entity.getData() != null) {
                            detailData = entity.getData();
                        }
                    }
                    if (detailData != null) {
                        // Uses Integer.valueOf without a fallback, so a malformed percentage skips
                        // the remaining-amount update through the catch below.
                        int jindu = Integer.valueOf(detailData.getJindu()
                                .replaceAll("%", ""));
                        progressBar.setProgress(jindu);
                        setRemainingAmount(detailData.getLeftcount());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;

            case TYPE_USER_MONEY_INFO:// 可用金额返回
                try {
                    GetInvestMoneyInfoEntity entity = new Gson().fromJson(
                            JsonString, GetInvestMoneyInfoEntity.class);
                    if (entity != null) {
                        String interestCouponString = "";
                        String rewardCouponString = "";
                        // While a coupon is unused, the label shows the available count in red
                        // HTML; once one is chosen, it offers to change the choice instead. The
                        // split "<font c" + "olor" literals concatenate to an ordinary font tag.
                        if (getInterestCouponText().equals("未使用")) {
                            interestCouponString = "可用" + "<font c"
                                    + "olor=\"" + "#E94653\">"
                                    + entity.getData().getInterestCouponCount()
                                    + "</font> " + "个";
                        } else {
                            interestCouponString = "更换加息券";
                        }
                        if (getRedBagText().equals("未使用")) {
                            rewardCouponString = "可用" + "<font c"
                                    + "olor=\"" + "#E94653\">"
                                    + entity.getData().getCouponCount()
                                    + "</font> " + "个";
                        } else {
                            rewardCouponString = "重新选择";
                        }

                        setProfitAmount(entity.getData().getUserAvailable()
                                + "");
                        // The balance shown is the real pay amount plus the real coupon amount.
                        setBalanceAmount((entity.getData().getRealPayAmount()
                                + entity.getData().getRealCouponAmount())
                                + "");
                        // The total profit adds base, rate-hike and coupon profit, and is written
                        // to the available view first.
                        totalProfit = entity.getData().getProfit()
                                + entity.getData().getJiaxiProfit()
                                + entity.getData().getJiaxiquanProfit();
                        setAvailableAmount(totalProfit + "");

                        // (加息券:<font color="#848484">0.111</font>，投资奖励:<font
                        // color="#E94653">0.111</font>)
                        setExtraProfitHtml("(加息券:<font color=\"#848484\">"
                                + formatCurrency(entity.getData()
                                .getJiaxiquanProfit())
                                + "</font> ，投资奖励:<font color=\"#E94653\">"
                                + formatCurrency(entity.getData()
                                .getJiaxiProfit()) + "</font>)");

                        setInterestHtml(interestCouponString);
                        setRewardHtml(rewardCouponString);
                    }

                    // Runs after the block above, so the available view ends up showing only the
                    // base profit rounded to cents, replacing the total.
                    if (entity != null) {
                        setAvailableAmount(roundToCents(entity.getData()
                                .getProfit()) + "");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;

            default:
                break;
        }

    }

    /**
     * 四舍五入到分。
     */
    private Double roundToCents(Double value) {
        // Adds half a cent and truncates, so 12.345 becomes 1234.5 + 0.5 = 1235, then 12.35; since
        // the int cast truncates toward zero, -1.234 becomes -1.22.
        return (int) (value * 100 + 0.5) / 100.0;
    }

    @Override
    public void SetErrorBack(String InvestorType) {
        dismissLoading();
        super.SetErrorBack(InvestorType);
        switch (InvestorType) {
            case TYPE_USER_BUY:// 出错
                dismissLoading();
                break;

            case TYPE_USER_INFO:// 借款人数据请求失败
                noDataView.setVisibility(View.VISIBLE);
                // A failed first load turns the empty-state view into a retry prompt; its click
                // listener receives this activity.
                noDataView.setText("网络不给力，请点击刷新");
                noDataView.setOnClickListener(new HideViewClickListener(this));
                break;
            case TYPE_USER_LIST:
                break;
            case TYPE_USER_INFO_REFRESH:
                // Only the spinner is stopped on refresh failure, so the previously shown data
                // remains.
                refreshLayout.setRefreshing(false);
                break;
            default:
                break;
        }

    }

    private void showLoading(String text) {
        // The loading text is applied only when the dialog is created, so a later call with
        // different text while it exists keeps the old text.
        if (loadingDialog == null) {
            loadingDialog = LoadingDialog.createDialog(this);
            loadingDialog.setLoadingText(text);
        }
        loadingDialog.show();
    }

    private void dismissLoading() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            // Nulling the reference makes the next showLoading build a fresh dialog, and extra
            // dismiss calls do nothing.
            loadingDialog = null;
        }
    }

    /*
     * 读取用户信息与页面参数
     */
    private void readIntentExtras() {
        prefs = new AppPreferences(this);
        // Credentials are read here, and again in openInvestPage; an empty string means not logged
        // in.
        userId = prefs.getString("userid", "");
        userPwd = prefs.getString("userpwd", "");

        borrowId = getIntent().getStringExtra("id");
        periodName = getIntent().getStringExtra("periodName");
        investKChoose = getIntent().getIntExtra("invest_kchoose", 0);
        if (investKChoose == 2) {
            riskLayout.setVisibility(View.GONE);// 影藏风控
        } else {
            riskLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View view) {
        Intent intent = null;
        switch (view.getId()) {
            case R.id.xmms:// 项目描述
                intent = new Intent(this, InvestDetailXmmsActivity.class);
                // Project and risk pages need the raw detail JSON; before the first detail
                // response, taps on them do nothing.
                if (detailJson == null || detailJson.equals("")) {
                    return;
                }
                intent.putExtra("mainTabData", detailJson);
                startActivity(intent);
                overridePendingTransition(R.layout.main_in, R.layout.main_out);
                EventTracker.onEvent(context, "project_description");
                break;

            case R.id.fkcs:// 风控措施
                intent = new Intent(this, InvestDetailFkcsActivity.class);
                if (detailJson == null || detailJson.equals("")) {
                    return;
                }
                intent.putExtra("mainTabData", detailJson);
                startActivity(intent);
                overridePendingTransition(R.layout.main_in, R.layout.main_out);
                EventTracker.onEvent(context, "risk_management");
                break;

            case R.id.tbqk:// 投标情况
                intent = new Intent(this, InvestUserListActivity.class);
                intent.putExtra("id", borrowId);
                startActivity(intent);
                overridePendingTransition(R.layout.main_in, R.layout.main_out);
                EventTracker.onEvent(context, "invest_record");
                break;


            case R.id.iv_rules:// 查看规则
                showRateDialog();
                EventTracker.onEvent(context, "investment_rewards");

                break;

            case R.id.btn_lijichongzhi:// 立即投资
                //判断登录
                if (new LoginChecker().checkLogin(this, "0")) {
                    openInvestPage();
                    EventTracker.onEvent(context, "go_invest_button");
                }

                break;

        }
    }

    /**
     * 规则
     */
    private void showRateDialog() {
        PopupWindow mPopWindow = new PopupWindow(this);
        // The popup fills the screen below the top bar, with a translucent dark background, and
        // takes focus so it receives input.
        mPopWindow.setWidth(LayoutParams.MATCH_PARENT);
        mPopWindow.setHeight(LayoutParams.MATCH_PARENT);
        View popupView = LayoutInflater.from(this).inflate(
                R.layout.alert_invest_rate, null);

        mPopWindow.setContentView(popupView);
        mPopWindow
                .setBackgroundDrawable(new ColorDrawable(0x550E0E0E));
        mPopWindow.setOutsideTouchable(false);
        mPopWindow.setFocusable(true);
        mPopWindow.showAsDropDown(findViewById(R.id.appTop));

        LinearLayout linearLayout = (LinearLayout) popupView
                .findViewById(R.id.ll_content);
        TextView view1 = (TextView) popupView.findViewById(R.id.money_one);
        TextView view2 = (TextView) popupView.findViewById(R.id.money_two);
        TextView view3 = (TextView) popupView.findViewById(R.id.money_three);
        TextView view4 = (TextView) popupView.findViewById(R.id.rate_one);
        TextView view5 = (TextView) popupView.findViewById(R.id.rate_two);
        TextView view6 = (TextView) popupView.findViewById(R.id.rate_three);
        // Each tier value is wrapped in an orange font tag; with fewer than three parsed tiers,
        // the texts are empty and only the units and signs show.
        String moneyOneHtml = "<font color=\"#FF7F24\">" + rangeOneText
                + "</font>元";
        String moneyTwoHtml = "<font color=\"#FF7F24\">" + rangeTwoText
                + "</font>元";
        String moneyThreeHtml = "<font color=\"#FF7F24\">" + minTopAmount
                + "</font>元以上";
        String rateOneHtml = "+<font color=\"#FF7F24\">" + rateOne + "</font>%";
        String rateTwoHtml = "+<font color=\"#FF7F24\">" + rateTwo + "</font>%";
        String rateThreeHtml = "+<font color=\"#FF7F24\">" + rateThree + "</font>%";

        view1.setText(Html.fromHtml(moneyOneHtml));
        view2.setText(Html.fromHtml(moneyTwoHtml));
        view3.setText(Html.fromHtml(moneyThreeHtml));
        view4.setText(Html.fromHtml(rateOneHtml));
        view5.setText(Html.fromHtml(rateTwoHtml));
        view6.setText(Html.fromHtml(rateThreeHtml));

        // The content area's click listener is handed this popup window.
        linearLayout.setOnClickListener(new PopupDismissListener(this,
                mPopWindow));

    }


    /**
     * 开启投资页面
     */
    private void openInvestPage() {
        // Credentials are read again so that a login completed after onCreate is seen; if either
        // is empty, nothing happens.
        userId = prefs.getString("userid", "");
        userPwd = prefs.getString("userpwd", "");
        if (!userId.equals("") && !userPwd.equals("")) {
            if (detailData == null) {
                return;
            }
            // Branch order decides routing: investKChoose 1 goes to the debt page even when the
            // borrow kind is 14. Kind 14 or investKChoose 2 goes to the revolving-loan page, and
            // anything else goes to the mortgage page.
            if (investKChoose == 1) {// 投资标的为债权
                // The debt and mortgage pages are skipped silently when Zheranglv or Lixi is
                // missing; the revolving-loan branch has no such check.
                if (detailData.getZheranglv() == null
                        || detailData.getLixi() == null) {
                    return;
                }
                Intent intent = new Intent(this,
                        InvesDetialZhaiQuanActivity.class);
                intent.putExtra("KeToujine", detailData.getKeyongjine());
                intent.putExtra("Unitamount", detailData.getUnitamount());
                intent.putExtra("Zheranglv", detailData.getZheranglv());
                intent.putExtra("Shenyujine", detailData.getLeftcount());
                intent.putExtra("Lixi", detailData.getLixi());
                intent.putExtra("Amount", detailData.getAmount());
                intent.putExtra("Id", borrowId);

                startActivity(intent);
                overridePendingTransition(R.layout.main_in, R.layout.main_out);
            } else if (investKChoose == 2
                    || (detailData.getBorrowKindId() == 14)) {// 投资标的为周转贷
                Intent intent = new Intent(this,
                        InvesDetialZhouZhuanDaiActivity.class);
                intent.putExtra("Id", borrowId);
                intent.putExtra("KeToujine", detailData.getKeyongjine());
                intent.putExtra("Shenyujine", detailData.getLeftcount());
                intent.putExtra("Unitamount", detailData.getUnitamount());
                // Only the revolving-loan page receives the chosen interest coupon id.
                intent.putExtra("couponTicketId", couponTicketId);
                intent.putExtra("Amount", detailData.getAmount());
                startActivity(intent);
                overridePendingTransition(R.layout.main_in, R.layout.main_out);

            } else {// 默认投资标的为抵押贷
                if (detailData.getZheranglv() == null
                        || detailData.getLixi() == null) {
                    return;
                }

                Intent intent = new Intent(this,
                        InvesDetialDiYaDaiActivity1.class);
                intent.putExtra("KeToujine", detailData.getKeyongjine());
                intent.putExtra("Shenyujine", detailData.getLeftcount());
                intent.putExtra("Unitamount", detailData.getUnitamount());
                intent.putExtra("Amount", detailData.getAmount());
                intent.putExtra("Id", borrowId);
                startActivity(intent);
                overridePendingTransition(R.layout.main_in, R.layout.main_out);
            }
        }
    }

    public void setSummary(String availableAmount, String lockedAmount,
                           String realPayAmount, String profitAmount, String intesetHtml) {
        setAvailableAmount(availableAmount);
        setRealPayAmount(realPayAmount);
        setLockedAmount(lockedAmount);
        setProfitAmount(profitAmount);
        setInterestHtml(intesetHtml);
    }

    public void setProfitAmount(String s) {
        profitView.setText(formatCurrencyString(s));
    }

    public void setLockedAmount(String s) {
        lockedView.setText(s);
    }

    public void setRealPayAmount(String s) {
        realPayView.setText(formatCurrencyString(s));
    }

    public void setAvailableAmount(String s) {
        availableView.setText(formatCurrencyString(s));
    }

    public void setBalanceAmount(String s) {
        balanceView.setText(formatCurrencyString(s));
    }

    public void setExtraProfitHtml(String s) {
        extraProfitView.setText(Html.fromHtml(s));
    }

    /**
     * With false, the layout also gets a click listener bound to this activity, and the tip text
     * turns grey.
     */
    public void setCouponLayoutVisible(boolean b) {
        if (b) {
            couponLayout.setVisibility(View.VISIBLE);
        } else {
            couponLayout.setVisibility(View.VISIBLE);
            couponLayout
                    .setOnClickListener(new CouponTipClickListener(this));
            couponTipView.setTextColor(getResources().getColor(
                    R.color.text_hui));
        }
    }

    /**
     * ********加息卷********
     */
    public void setInterestCouponText(String s) {
        interestCouponView.setText(s);
        interestCouponView.setTextColor(getResources().getColor(
                R.color.red_invest_dialog));
    }

    /**
     * ********返现劵********
     */
    public void setRedBagText(String s) {
        redBagView.setText(s);
        redBagView.setTextColor(getResources().getColor(
                R.color.red_invest_dialog));
    }

    public void setInterestHtml(String s) {
        interestHtmlView.setText(Html.fromHtml(s));
    }

    public void setRewardHtml(String s) {
        rewardHtmlView.setText(Html.fromHtml(s));
    }

    /**
     * Returns the label text shown by the interest-coupon view; the money-info handler compares it
     * with 未使用.
     */
    public String getInterestCouponText() {
        return interestCouponView.getText().toString();
    }

    public String getRedBagText() {
        return redBagView.getText().toString();
    }

    @Override
    public String formatCurrency(Double d) {
        String money = "";
        // A null returns an empty string; otherwise the exact BigDecimal of the double is
        // formatted with Locale.CHINA currency grouping, two decimals and the currency symbol.
        if (d != null) {
            BigDecimal b = new BigDecimal(d);
            money = NumberFormat.getCurrencyInstance(Locale.CHINA).format(b);
        }
        return money;
    }

    @Override
    public void onRefresh() {
        // Sets the spinner explicitly, then sends the refresh-tagged request, whose handlers clear
        // the spinner.
        refreshLayout.setRefreshing(true);
        refreshDetail();
    }

    @Override
    public void onResume() {
        super.onResume();

        // The tip view update is posted 300 ms later, giving layout time to settle before it runs.
        if ("14".equals(showTipFlag)) {
            moveView.postDelayed(new DelayedUpdateRunnable(this), 300);
        }

        // Runs on every resume, including the first one after onCreate, so opening the page sends
        // the detail request under both tags.
        refreshDetail();
    }

    @Override
    public void onDestroy() {
        // Cancelling the timer on destroy stops the countdown task.
        if (countdownTimer != null) {
            countdownTimer.cancel();
        }
        super.onDestroy();
    }

    /**
     * 还款计划：repaymentType 为“按月等额本金”、"3"（等额本息）或 "1"（一次性还本付息）
     */
    public static List<Map<String, String>> buildRepaymentSchedule(
            String amount2, String month2, String rate2, String repaymentType) {

        // Returns a list with one map per installment; a repayment type that matches none of the
        // three checked here yields an empty list.
        List<Map<String, String>> list = new ArrayList<Map<String, String>>();
        BigDecimal amount = new BigDecimal(amount2);
        // The amount is given in units of 10,000, and the rate as an annual percent, turned into a
        // monthly fraction (6 decimals, then 9). For example, "1" and "12" give a principal of
        // 10000 and a monthly rate of 0.01.
        amount = amount.multiply(new BigDecimal(10000));
        BigDecimal rate = new BigDecimal(rate2);
        rate = rate.divide(new BigDecimal(100), 6, BigDecimal.ROUND_HALF_UP);
        rate = rate.divide(new BigDecimal(12), 9, BigDecimal.ROUND_HALF_UP);
        BigDecimal month = new BigDecimal(month2);
        BigDecimal one = new BigDecimal(1);
        BigDecimal yueli = one.add(rate);
        if ("按月等额本金".equals(repaymentType)) {
            // Equal principal per month: with 10000 over 3 months, each month repays 3333.333333.
            // A month count of 0 makes this division throw ArithmeticException.
            BigDecimal ben = amount.divide(month, 6, BigDecimal.ROUND_HALF_UP);
            for (int n = 1; n <= Integer.parseInt(month2); n++) {
                BigDecimal month1 = new BigDecimal(n);
                BigDecimal lixi = new BigDecimal(0);
                if (n == 1) {
                    lixi = amount.multiply(rate);
                } else {
                    // Interest is charged on the principal still outstanding before month n, so at
                    // 0.01 monthly rate, month 2 charges (10000 - 3333.333333) × 0.01 ≈ 66.67.
                    lixi = amount.subtract(ben.multiply(month1
                            .subtract(new BigDecimal(1))));
                    lixi = lixi.multiply(rate);

                }
                BigDecimal repayNum = ben.add(lixi);
                Map<String, String> map = new HashMap<String, String>();
                map.put("principal", ben.toString());// 本金
                map.put("interest", lixi.toString());// 利息
                map.put("benxi", repayNum.toString());// 本息
                list.add(map);
            }
            return list;
        }
        if ("3".equals(repaymentType)) {
            // Equal installments: payment = A·r·(1+r)^N / ((1+r)^N - 1). With 10000, 0.01 and 3
            // months, this is about 3400.22. Month 1 interest is 100, so its principal is about
            // 3300.22.
            for (int n = 1; n <= Integer.parseInt(month2); n++) {
                // 每期利息
                BigDecimal interest = amount.multiply(rate).multiply(
                        yueli.pow(Integer.parseInt(month2))
                                .subtract(yueli.pow(n - 1)))
                        .divide(yueli.pow(Integer.parseInt(month2)).subtract(one),
                                6, BigDecimal.ROUND_HALF_UP);
                // 每期本息
                BigDecimal benxihe = amount.multiply(rate).multiply(
                        yueli.pow(Integer.parseInt(month2)))
                        .divide(yueli.pow(Integer.parseInt(month2)).subtract(one),
                                6, BigDecimal.ROUND_HALF_UP);
                BigDecimal principal = benxihe.subtract(interest);
                // 每期利息/每期本息
                BigDecimal monthacive = interest.divide(benxihe, 6,
                        BigDecimal.ROUND_HALF_UP);
                Map<String, String> map = new HashMap<String, String>();
                map.put("benxi", benxihe.toString());// 本息
                map.put("principal", principal.toString());// 本金
                map.put("interest", interest.toString());// 利息
                map.put("monthacive", monthacive.toString());
                list.add(map);
            }
        } else if ("1".equals(repaymentType)) {
            // Bullet repayment: a single entry with simple interest for the whole term. 10000 at
            // 0.01 for 3 months gives interest 300 and a total of 10300.
            BigDecimal benXiNum = amount.multiply(rate).multiply(month)
                    .add(amount);
            // 利息
            BigDecimal lixi_lastmonth = amount.multiply(rate).multiply(month);
            Map<String, String> map = new HashMap<String, String>();
            map.put("benxi", benXiNum.toString());// 本息
            map.put("principal", amount.toString());// 本金
            map.put("interest", lixi_lastmonth.toString());// 利息
            list.add(map);
        }
        return list;
    }

    /*
     * 换肤
     */
    private void applyThemeBackground() {
        int skinType = new SkinSettings(this).getSkinType();
        // Skin 0 uses the rounded item background; any other skin uses the night selector, and
        // only that branch restyles the time layout.
        if (skinType == 0) {
            userListLayout.setBackgroundDrawable(getResources().getDrawable(
                    R.drawable.my_round_item_bg_middle));
            projectLayout.setBackgroundDrawable(getResources().getDrawable(
                    R.drawable.my_round_item_bg_middle));
            riskLayout.setBackgroundDrawable(getResources().getDrawable(
                    R.drawable.my_round_item_bg_middle));
            tbqks1Layout.setBackgroundDrawable(getResources().getDrawable(
                    R.drawable.my_round_item_bg_middle));
        } else {
            userListLayout.setBackgroundDrawable(getResources().getDrawable(
                    R.drawable.bbs_list_bg_selector_night));
            projectLayout.setBackgroundDrawable(getResources().getDrawable(
                    R.drawable.bbs_list_bg_selector_night));
            riskLayout.setBackgroundDrawable(getResources().getDrawable(
                    R.drawable.bbs_list_bg_selector_night));
            tbqks1Layout.setBackgroundDrawable(getResources().getDrawable(
                    R.drawable.bbs_list_bg_selector_night));
            timeLayout.setBackgroundDrawable(getResources().getDrawable(
                    R.drawable.bbs_list_bg_selector_night));
        }
    }

    /**
     * 动画
     */
    private void animateMoveView(int startPosition, int endPosition) {
        EmptyLog.logMessage("AnimstartPosition:" + animStartPosition + " and end:"
                + endPosition);
        // Animates a float from the start to the end position over 1000 ms; the update listener
        // receives both positions, and the end listener receives this activity.
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(startPosition,
                endPosition);
        valueAnimator.setTarget(moveView);
        valueAnimator.setDuration(1000).start();
        valueAnimator.setInterpolator(new AccelerateInterpolator());
        valueAnimator
                .addUpdateListener(new TranslateAlphaAnimatorListener(this,
                        startPosition, endPosition));
        valueAnimator.addListener(new CountdownAnimatorListener(this));
    }

}
