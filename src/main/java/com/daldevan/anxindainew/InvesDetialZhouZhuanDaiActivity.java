/*
 * Drives the investment screen for one loan. It reads the loan id, available balance, remaining
 * amount and minimum unit from the launching intent, then asks the server for the user's custody
 * status. When that status reply arrives, the screen validates the amount field, seeds it with the
 * minimum unit, starts watching it and requests the expected profit. Tapping confirm passes the
 * user through phone, custody and balance checks into checkInvestLimit and dispatchInvest, which
 * either posts a signed invest request or opens the deposit page. Every server reply comes back
 * through SetDataForBack, keyed by a type string, and static accessors let the separate listener
 * classes reach private state.
 */
package com.daldevan.anxindainew;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v4.content.LocalBroadcastManager;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.daldevan.anxindainew.entity.BaseJsonEntity;
import com.daldevan.anxindainew.entity.DepositEntity;
import com.daldevan.anxindainew.entity.GetInvestMoneyInfoEntity;
import com.daldevan.anxindainew.lianlian.Md5Algorithm;
import com.daldevan.anxindainew.ui.BaseOnClickFragmentActivity;
import com.loopj.android.http.RequestParams;

import java.text.DecimalFormat;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import unnamed.ZhouZhuanDaiEmptyCallback;
import unnamed.ZhouZhuanDaiIdleCallback;
import unnamed.ZhouZhuanDaiRealNameCallback;
import unnamed.ZhouZhuanDaiCancelCallback;
import unnamed.ZhouZhuanDaiTopUpCallback;
import unnamed.ZhouZhuanDaiSkipCallback;
import unnamed.ZhouZhuanDaiAddClickListener;
import unnamed.ZhouZhuanDaiSubClickListener;
import unnamed.ZhouZhuanDaiAmountWatcher;
import unnamed.DetailCountdownTimer;
import unnamed.DetailExitListener;
import unnamed.DetailPhoneBindListener;
import unnamed.DetailCancelListener;
import unnamed.DetailRechargeListener;
import unnamed.StatisticsSender;
import unnamed.EmptyLog;
import unnamed.CustomAlertDialog;
import unnamed.ExclamationToast;
import unnamed.LoadingDialog;
import unnamed.AppPreferences;
import unnamed.EventTracker;
import unnamed.DepositGuard;

public class InvesDetialZhouZhuanDaiActivity extends BaseOnClickFragmentActivity {
    private TextView surplusText;
    private TextView availableText;
    private TextView repayAmountText;
    private TextView tipText;
    private Button okButton;
    private EditText amountEdit;
    private ImageView addButton;
    private ImageView minusButton;
    private CountDownTimer countDownTimer;

    /**
     * Action names passed as the last argument of getDataFromWeb; the type constants below, not
     * these, pick the branch in SetDataForBack.
     */
    private String addLoanAction = "AddLoan";
    private String getIsCunGuanAction = "GetIsCunGuan";
    private String getInvestMoneyInfoAction = "GetInvestMoneyInfo";

    // 标识从服务器获取哪个数据
    private static final String MONEY_INFO_TYPE = "TYPE_USER_MONEYINFO";
    /**
     * Each tag marks which request a reply belongs to; SetDataForBack switches on them, so every
     * tag must differ from the others.
     */
    private static final String BUY_TYPE = "type_user_buy";
    private static final String DEPOSIT_KEY = "isDeposit";

    /**
     * Whole-unit amount that is signed and sent; initAmountInput sets it from unitAmount and
     * outside listeners change it through setInvestAmount, so it can differ from the text
     * currently in amountEdit.
     */
    private int investAmount; // 投资金额
    private String userId;
    private String userPwd;
    private String borrowId; // 借款标Id
    /**
     * Raw intent string; it is parsed as a double and truncated into availableInvest at each
     * comparison, e.g. "300.75" becomes 300.
     */
    private String availableAmount; // 可投金额
    private int availableInvest; // 可投金额
    /**
     * Starts as the intent text and is rewritten by updateSurplusInfo into "###,##0.00" form, e.g.
     * "1,234.50"; OnclickZhouZhuanDai relies on that dot when it cuts out maxAmount.
     * remainingMoney keeps the original text.
     */
    private String surplusMoney; // 剩余金额
    private String unitAmountRaw;
    private String unitAmount; // 最小起投金额（标的规则中最低投标金额）
    private String remainingMoney; // 标的信息 剩余金额
    /**
     * Set only in checkAmountInput, which first runs when the custody reply arrives; until then it
     * is null and the confirm handler skips all checks.
     */
    private String financingAmount;

    private AppPreferences preferences;
    /**
     * isCunGuan, hasPayed and mobile hold "0"/"1" style strings from the custody reply and are
     * compared with equals in the click path.
     */
    private String isCunGuan;

    private LoadingDialog progressDialog = null;

    private GetInvestMoneyInfoEntity moneyInfo; // 投资期望年化收益
    private Context context;
    private String couponTicketId = null;   //优惠券Ticket
    private String couponIds = null;    //使用优惠券ids

    /**
     * Built from the custody reply and used by the invest reply to open a recharge page.
     */
    private DepositGuard navigator;

    private String hasPayed;

    private String mobile;

    private boolean investDone = false;
    private LocalBroadcastManager broadcastManager;

    /**
     * Both are refreshed on every confirm tap before checkInvestLimit reads them: maxAmount is the
     * integer part of surplusMoney, and inputAmount is the field text with commas removed.
     */
    private int maxAmount;
    private String inputAmount;
    private String extraText = "";

    CustomAlertDialog.DismissCallback dialogCallback = new ZhouZhuanDaiEmptyCallback(this);

    // 供外部监听器访问的方法
    public static TextView getRepayAmountText(InvesDetialZhouZhuanDaiActivity activity) {
        return activity.repayAmountText;
    }

    public static EditText getAmountEdit(InvesDetialZhouZhuanDaiActivity activity) {
        return activity.amountEdit;
    }

    public static GetInvestMoneyInfoEntity getMoneyInfo(InvesDetialZhouZhuanDaiActivity activity) {
        return activity.moneyInfo;
    }

    public static ImageView getAddButton(InvesDetialZhouZhuanDaiActivity activity) {
        return activity.addButton;
    }

    public static ImageView getMinusButton(InvesDetialZhouZhuanDaiActivity activity) {
        return activity.minusButton;
    }

    public static String getUnitAmount(InvesDetialZhouZhuanDaiActivity activity) {
        return activity.unitAmount;
    }

    public static void setExtraText(InvesDetialZhouZhuanDaiActivity activity, String extraText) {
        activity.extraText = extraText;
    }

    public static String getExtraText(InvesDetialZhouZhuanDaiActivity activity) {
        return activity.extraText;
    }

    public static void setInvestAmount(InvesDetialZhouZhuanDaiActivity activity, int investAmount) {
        activity.investAmount = investAmount;
    }

    public static String getSurplusMoney(InvesDetialZhouZhuanDaiActivity activity) {
        return activity.surplusMoney;
    }

    public static String getFinancingAmount(InvesDetialZhouZhuanDaiActivity activity) {
        return activity.financingAmount;
    }

    public static Context getActivityContext(InvesDetialZhouZhuanDaiActivity activity) {
        return activity.context;
    }

    public static String getHasPayed(InvesDetialZhouZhuanDaiActivity activity) {
        return activity.hasPayed;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_activity_invest_detail_new_zhouzhuandai);

        context = this;
        broadcastManager = LocalBroadcastManager.getInstance(this);
        // Views must be bound before the custody reply writes to them, and loadData must run
        // before loadDepositStatus so that the reply handler finds the intent values already set.
        initViews();
        loadData();

        loadDepositStatus();
    }

    public static void validateAmountInput(InvesDetialZhouZhuanDaiActivity activity) {
        activity.checkAmountInput();
    }

    /**
     * 验证金额输入
     */
    private void checkAmountInput(){
        // Commas are stripped, so "1,500" parses as 1500; an empty or non-numeric field makes
        // parseInt throw, and the catch then ends the method with no view changes.
        String inputMoney = amountEdit.getText().toString().replace(",", "") . trim();
        // Assigned before the try, so it is set even when the parse below fails, for example
        // "5000元" gives "5000".
        financingAmount = remainingMoney.replaceAll("元", "");
        EmptyLog.logMessage("rongzijine" + financingAmount);
        int money = 0;
        try{
            money = Integer.parseInt(inputMoney);
            availableInvest = (int) Double.parseDouble(availableAmount);
            DecimalFormat format = new DecimalFormat();
            format.applyPattern("###,###");
            if(!inputMoney.equals("")){
                EmptyLog.logMessage("money--**" + money);
                EmptyLog.logMessage("ketoujine--**" + availableInvest);
                // With available "300.75" the limit is 300, so typing 301 switches the button to
                // the recharge text and shows the tip, while 300 restores the confirm text.
                if(money > availableInvest){
                    okButton.setText("立即充值");  //可投金额不足情况下 确认投标按钮变成立即充值按钮
                    tipText.setVisibility(View.VISIBLE);    //显示提示文字
                }else{
                    okButton.setText("确认投标");
                    tipText.setVisibility(View.GONE);
                }

                    // When input exceeds the remaining amount, the add button is greyed and the
                    // field is reset to the remaining amount in "###,###" form, e.g. 12000 becomes
                    // "12,000"; the toast only appears when the remaining amount is 100 or more. A
                    // remaining value with a comma or decimal makes parseInt throw, and the catch
                    // skips this cap.
                    if (money > Integer.parseInt(financingAmount)) {
                        addButton.setImageResource(R.drawable.invest_jia_hui);
                        if((Integer.parseInt(financingAmount) < 100)){
                            //投资金额自动填入剩余金额
                            String repayMoney = format.format(Double.valueOf(financingAmount));
                            amountEdit.setText(repayMoney);
                            amountEdit.setSelection(repayMoney.length());
                        }else{
                            new ExclamationToast(this,Gravity.BOTTOM,true ,"投资金额不能大于剩余金额！").showShort();
                            //投资金额自动填入剩余金额
                            String repayMoney = format.format(Double.valueOf(financingAmount));
                            amountEdit.setText(repayMoney);
                            amountEdit.setSelection(repayMoney.length());
                        }
                    }
            }else{
                    minusButton.setImageResource(R.drawable.invest_jian_hui);
                    String repayMoney = format.format(0.0);
                    amountEdit.setText(repayMoney);
                    amountEdit.setSelection(repayMoney.length());
            }
        }catch(NumberFormatException e){
            e.printStackTrace();
        }
    }


    /**
     * 初始化视图
     */
    private void initViews(){
        setTitleText("立即投资");
        showBackButton();
        hideMenu();

        surplusText = (TextView) findViewById(R.id.zhouzhuan_shengyujine_num);
        availableText = (TextView) findViewById(R.id.zhouzhuan_ketoujine_num);
        repayAmountText = (TextView) findViewById(R.id.zhouzhuan_yingfujine_num);
        tipText = (TextView) findViewById(R.id.textview_tishi);
        okButton = (Button) findViewById(R.id.ok1);
        amountEdit = (EditText) findViewById(R.id.edit_count);
        addButton = (ImageView) findViewById(R.id.zhouzhuan_jia);
        minusButton = (ImageView) findViewById(R.id.zhouzhuan_jian);
        // 输入金额AddButton
        addButton.setOnClickListener(new ZhouZhuanDaiAddClickListener(this));
        // 输入金额SubButton
        minusButton.setOnClickListener(new ZhouZhuanDaiSubClickListener(this));

    }

    /**
     * 初始话投资金额输入
     */
    private void initAmountInput(){
        // "100元" becomes "100"; "0元" becomes "0" and is then shown as 10. The result must be a
        // plain integer string, because parseInt throws otherwise and nothing here catches it.
        unitAmount = unitAmountRaw.replace("元", "");
        unitAmount = unitAmount.equals("0") ? "10" : unitAmount; // 最小起投金额为0时，以10显示
        investAmount = Integer.parseInt(unitAmount); // 待投资金额
        amountEdit.setText(unitAmount);
        amountEdit.setSelection(unitAmount.length());
        // The watcher is attached after setText, so seeding the field does not trigger it.
        amountEdit.addTextChangedListener(new ZhouZhuanDaiAmountWatcher(this));

    }

    public static CountDownTimer obtainCountDownTimer(InvesDetialZhouZhuanDaiActivity activity) {
        return activity.getCountDownTimer();
    }

    /**
     * 倒计时控制
     */
    private CountDownTimer getCountDownTimer() {
        // Lazily creates a single 2000 ms timer that ticks every 1000 ms, and returns the same
        // instance on later calls.
        if (countDownTimer == null) {
            countDownTimer = new DetailCountdownTimer(this, 2000L, 1000L);
        }
        return countDownTimer;
    }

    /**
     * 生成投资签名
     */
    private String buildSign(String userId, String userPwd, String borrowId, Integer amount) {
        // Fields are joined in a fixed order (uid, pwd, borrowid, amount, key) and then passed to
        // Md5Algorithm's sign; changing any name, value or the order changes the signature. The
        // amount is concatenated in decimal, e.g. 500.
        String signSource = "uid=" + userId + "&pwd=" + userPwd + "&borrowid=" + borrowId + "&amount=" + amount
                + "&key=SIGN_KEY_PLACEHOLDER";
        Md5Algorithm algorithm = Md5Algorithm.getInstance();
        return algorithm.sign(signSource);
    }

    private void loadData() {
        preferences = new AppPreferences(this);
        // Stored credentials default to "" when absent.
        userId = preferences.getString("userid", "");
        userPwd = preferences.getString("userpwd", "");
        // surplusMoney and availableAmount are parsed later without null checks, so the launching
        // intent must supply both.
        borrowId = getIntent().getStringExtra("Id");
        availableAmount = getIntent().getStringExtra("KeToujine"); // 可投金额
        surplusMoney = getIntent().getStringExtra("Shenyujine");
        // 最小起投金额（标的规则中最低投标金额）
        unitAmountRaw = getIntent().getStringExtra("Unitamount");

        couponTicketId = getIntent().getStringExtra("couponTicketId");

        remainingMoney = surplusMoney; // 剩余金额
        EmptyLog.logMessage("mKeToujine" + availableAmount);
    }

    /**
     * 提交投资请求
     */
    private void requestInvest() {
        RequestParams params = new RequestParams();
        // The signature and the amount parameter both come from investAmount, so the signed value
        // always matches the one that is sent.
        String sign = buildSign(userId, userPwd, borrowId, investAmount);
        params.put("borrowId", borrowId);
        params.put("amount", investAmount);
        params.put("couponTicketId", couponTicketId); // 优惠券Ticket
        params.put("couponIds", couponIds); // 优惠券Id集合
        params.put("sign", sign);
        // The reply returns through SetDataForBack under BUY_TYPE.
        getDataFromWeb(params, BUY_TYPE, "Invest2016", addLoanAction, true);
    }

    public static void loadMoneyInfo(InvesDetialZhouZhuanDaiActivity activity) {
        activity.requestMoneyInfo();
    }

    /**
     * 提交预期年化请求
     */
    private void requestMoneyInfo() {
        RequestParams params = new RequestParams();
        params.put("borrowId", borrowId);
        params.put("amount", investAmount);
        params.put("couponTicketId", couponTicketId); // 优惠券Ticket
        params.put("couponIds", couponIds); // 优惠券Id集合
        // The reply returns under MONEY_INFO_TYPE and fills repayAmountText.
        getDataFromWeb(params, MONEY_INFO_TYPE, "Invest2016", getInvestMoneyInfoAction, true);

    }

    @Override
    public void SetDataForBack(String json, String type) {
        // The base handling runs first, and then the type tag chooses the branch.
        super.SetDataForBack(json, type);
        switch (type) {
            case MONEY_INFO_TYPE:
                try {
                    Gson gson = new Gson();
                    moneyInfo = gson.fromJson(json, GetInvestMoneyInfoEntity.class);
                    if (moneyInfo != null) {
                        // Profit is rounded through roundToCents and then printed with two
                        // decimals, e.g. 3.146 is shown as "3.15元". Any parse or null failure is
                        // caught and leaves the text unchanged.
                        double profit = roundToCents(Double.valueOf(moneyInfo.getData()
                                .getProfit())).doubleValue();
                        if(!amountEdit.equals("") &&  amountEdit == null){
                            repayAmountText.setText("0.00" + "元");
                        }else {
                            //投资期望年化收益保留两位小数
                            repayAmountText.setText(String.format("%.2f",profit) + "元"); // 期望年化收益
                        }
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }

                break;
            case BUY_TYPE:
                dismissProgress();
                try {
                    Gson gson = new Gson();
                    BaseJsonEntity entity = gson.fromJson(json,
                            BaseJsonEntity.class);
                    investDone = true;
                    // An investNo other than "0", including a missing one, sends the user to
                    // recharge through navigator; "0" shows the server message in a dialog whose
                    // confirm uses DetailExitListener.
                    if(!("0").equals(entity.getInvestNo())){
                        //去充值
                        navigator.navigateOnAccess(ChongZhiActivity.class, RechargeActivity.class);
                    }else if(("0").equals(entity.getInvestNo())){

                        DetailExitListener dialogCallback = new DetailExitListener(this);
                        new CustomAlertDialog(this, "确定", entity.getMessage(),dialogCallback );
                    }
                    if (entity.getErrorNo() == 0) { // 投资成功,统计投资金额
                        Pattern p = Pattern.compile("[^0-9]"); // 去掉数字以外的字符
                        Matcher m = p.matcher(json);
                        String trackedAmount = m.replaceAll("").trim();
                        int trackedAmountValue;
                        try {
                            trackedAmountValue = Integer
                                    .parseInt(trackedAmount) * 100; // 转换为分
                        } catch (Exception e) {
                            e.printStackTrace();
                            trackedAmountValue = 0;
                        }
                        StatisticsSender sender = new StatisticsSender(this);
                        sender.sendStatisticsWithUid(sender.buildTrackUrl("invest.aspx")
                                + "?amount=" + trackedAmountValue, userId);
                    }
                } catch (Exception e) {

                }
                break;
            case DEPOSIT_KEY:
                // The order matters: checkAmountInput sets financingAmount, which the confirm
                // guard needs; updateSurplusInfo reformats surplusMoney before any tap cuts
                // maxAmount from it; initAmountInput sets unitAmount and investAmount, which
                // requestMoneyInfo sends. The field is still empty when checkAmountInput runs, so
                // it returns through its catch.
                DepositEntity data = parseDepositEntity(json);
                if (data != null && data.getData() != null) {
                    isCunGuan = data.getData().getIsCunGuan();
                    hasPayed = data.getData().getHasPayed();
                    mobile = data.getData().getMobile();
                    navigator = new DepositGuard(this, data);
                    checkAmountInput();
                    updateSurplusInfo();
                    initAmountInput();
                    requestMoneyInfo();
                    EmptyLog.logMessage("isDeposit---" + isCunGuan);
                }
                break;
        }
    }

    public static Double roundAmount(InvesDetialZhouZhuanDaiActivity activity, Double value) {
        return activity.roundToCents(value);
    }

    private Double roundToCents(Double value) {
        // Adding 0.5 and then truncating rounds non-negative values to cents: 3.14159 gives
        // 314.659, then 314, then 3.14. Because of the int cast, values above about 21,474,836.47
        // come out at that cap.
        return (int) (value * 100.0D + 0.5D) / 100.0D;
    }

    private void updateSurplusInfo() {
        DecimalFormat format = new DecimalFormat();
        // 剩余金额移除元字和可能的逗号
        double surplusValue = Double.valueOf(surplusMoney.replaceAll("元", "").replaceAll(",", ""));
        format.applyPattern("###,##0.00");
        surplusMoney = format.format(surplusValue);
        String surplusHtml = "<font color=\"#ffEA5358\">" + surplusMoney + "</font>元";
        EmptyLog.logMessage("mSurPlusMoney--" + surplusMoney);
        if ((int) surplusValue > 0) {
            surplusText.setText(Html.fromHtml(surplusHtml));
        }else {
            surplusText.setText(Html.fromHtml("<font color=\"#ffEA5358\">" + 0.0 + "</font>元"));
        }
        // 可投金额保留两位小数
        String availableAmountText = format.format(Double.valueOf(availableAmount));
        availableText.setText(availableAmountText + "元");


    }

    /**
     * 点击确认投标按钮
     *
     * @param v
     */
    public void OnclickZhouZhuanDai(View v) {
        // Before the custody reply financingAmount is null, so a tap only records the click event;
        // the event at the end is sent on every tap.
        if (!TextUtils.isEmpty(financingAmount) && Double.parseDouble(financingAmount.replace(",", "")) > 0 &&! TextUtils.isEmpty(remainingMoney)) {
            inputAmount = amountEdit.getText().toString().replace(",","");
            String surplusMoneyTemp = (surplusMoney.replaceAll(",","")).replaceAll("元","");
            // "12,345.00" becomes "12345.00" and then 12345; this needs the dot that
            // updateSurplusInfo's pattern always writes.
            maxAmount = Integer.parseInt( surplusMoneyTemp.substring(0,surplusMoneyTemp.indexOf(".")));
            if (!inputAmount.equals("")) {
                availableInvest = (int) Double.parseDouble(availableAmount); //转换可投金额
                EmptyLog.logMessage("ketoujine--***" + availableInvest);
                // The phone check comes first; the custody flag is tested only for "1" or "0", and
                // any other value does nothing.
                if(mobile.equals("0")){
                        //手机号未认证时提示认证
                        DetailPhoneBindListener callback =  new DetailPhoneBindListener(this);

                        DetailCancelListener cancelCallback = new DetailCancelListener(this);
                        CustomAlertDialog dialog = new CustomAlertDialog(this , callback ,cancelCallback,"否" ,"是" ,"手机未认证，是否认证？" );
                        dialog.show(false);
                    }else if(isCunGuan.equals("1")) {
                            // The balance test uses investAmount, not the typed text, against the
                            // truncated available amount.
                            if(investAmount>availableInvest){
                                DetailRechargeListener btnlistener = new DetailRechargeListener(this);
                                ZhouZhuanDaiIdleCallback cancelListener = new ZhouZhuanDaiIdleCallback(this);
                                CustomAlertDialog dialog = new CustomAlertDialog(this, btnlistener, cancelListener,"否" ,"是" ,"您的账户余额不足，请先去充值。" );
                                dialog.show();
                            }else{
                                checkInvestLimit();
                            }
            } else if (isCunGuan.equals("0")) {
                            // For a non-custody account, hasPayed "0" prompts the user to open
                            // custody and "1" runs the balance check; any other value does
                            // nothing.
                            if (!hasPayed.equals("") && hasPayed.equals("0")) {
                                // 未开通存管时提示开通
                                ZhouZhuanDaiRealNameCallback btnlistener = new ZhouZhuanDaiRealNameCallback(this);
                                ZhouZhuanDaiCancelCallback cancelListener = new ZhouZhuanDaiCancelCallback(this);
                                CustomAlertDialog dialog = new CustomAlertDialog(this, btnlistener, cancelListener, "否", "是", "未开通存管，是否开通存管？");
                                dialog.show(false);
                            } else if (hasPayed.equals("1")) {
                                if (investAmount > availableInvest) {
                                    ZhouZhuanDaiTopUpCallback btnlistener = new ZhouZhuanDaiTopUpCallback(this);
                                    ZhouZhuanDaiSkipCallback cancelCLick = new ZhouZhuanDaiSkipCallback(this);
                                    CustomAlertDialog dialog = new CustomAlertDialog(this,btnlistener ,cancelCLick,"否","是","您的账户余额不足，请先去充值。");
                                    dialog.show();
                                } else {
                                    checkInvestLimit();
                                }
                            }
            }
            }else{
                new ExclamationToast(this,Gravity.CENTER,true ,"输入金额不能为空！").showShort();
            }
        }
        EventTracker.trackEvent(context, "immediately_invest_button");
    }


    /**
     * 判断投资金额是否合理
     */
    private void checkInvestLimit(){
        // Example with a minimum of 100 and a maximum of 50: an input of 50 matches neither
        // message and is dispatched, so the exact remaining amount is allowed when it is below the
        // minimum, while 30 gets the "cannot be less than 50" toast. The input must be an integer
        // without decimals, or parseInt throws here.
        if(Integer.parseInt(inputAmount) < Integer.parseInt(unitAmount)){
            // 输入金额小于起投金额
            if(maxAmount > Integer.parseInt(unitAmount)){
                new ExclamationToast(this,Gravity.CENTER,true ,"投资金额不能小于"+ Integer.parseInt(unitAmount) + "元！").showShort();
            }else if(Integer.parseInt(inputAmount) > maxAmount) {
                new ExclamationToast(this,Gravity.CENTER,true ,"投资金额不能大于"+ maxAmount + "元！").showShort();
            }else if(Integer.parseInt(inputAmount) < maxAmount) {
                new ExclamationToast(this,Gravity.CENTER,true ,"投资金额不能小于"+ maxAmount + "元！").showShort();
            }else{
                dispatchInvest();
            }
        }else{
            // When the input reaches the minimum, a maxAmount of 0 skips the upper cap; otherwise,
            // for example, 600 against 500 is rejected.
            if(maxAmount == 0){
                dispatchInvest();
            }else if(Integer.parseInt(inputAmount) > maxAmount){
                new ExclamationToast(this,Gravity.CENTER,true ,"投资金额不能大于"+ maxAmount + "元！").showShort();
            }else{
                dispatchInvest();
            }
        }

    }

    private void dispatchInvest() {
        // "0" posts the signed invest request directly, any other non-empty value opens the
        // deposit page, and "" does nothing.
        if (!isCunGuan.equals("")) { // 根据是否已是存管账户决定走哪个流程
            if (isCunGuan.equals("0")) { // 还未成为存管账户
                requestInvest();
            } else { // 是存管用户，跳转到存管页面
                openApplyLoanDeposit();
            }
        }
    }


    /**
     * 跳转到存管页面
     */
    private void openApplyLoanDeposit() {
        // The query carries pl=2, cmd=ApplyLoan, the user id, investAmount and borrowId, and it is
        // handed to DepositActivity together with the activity type tag.
        String depositUrl = "https://m.lender.example/Api/FengFuTG/FengFuTG.aspx?pl=" + 2
                + "&cmd=ApplyLoan&userId=" + userId + "&amount=" + investAmount
                + "&borrowId=" + borrowId;
        Intent toDepositIntent = new Intent(this, DepositActivity.class);
        toDepositIntent.putExtra("depositUrl", depositUrl);
        toDepositIntent.putExtra("activity_type",
                "applyloan_deposit");
        startActivity(toDepositIntent);
        overridePendingTransition(R.layout.main_in, R.layout.main_out);

    }

    // 加载用户存管信息
    public void loadDepositStatus() {
        // No parameters are sent; the reply comes back under DEPOSIT_KEY.
        getDataFromWeb(null, DEPOSIT_KEY, "UserCenter2016", getIsCunGuanAction, true);
    }

    /**
     * 解析是否存管信息
     *
     * @param jsondata
     * @return
     */
    public DepositEntity parseDepositEntity(String jsondata) {
        Gson gson = new Gson();
        // The caller checks both the returned entity and its data for null before using them.
        DepositEntity depositEntity = gson.fromJson(jsondata, DepositEntity.class);
        return depositEntity;
    }

    private void dismissProgress() {
        // Clearing the reference makes repeated calls do nothing.
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }
}
