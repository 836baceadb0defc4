/*
 * Runs the investment screen for one loan. onCreate reads the loan id, caps and balance from
 * intent extras, binds the views, formats the summary, seeds the amount with the unit minimum, and
 * then asks the server for a profit and coupon quote. Server replies come back through
 * SetDataForBack, keyed by request type: a quote refreshes the profit, coupon and red-bag labels,
 * while a purchase reply shows the server's message and sends a tracking hit. The confirm button's
 * label chooses between a recharge path and an invest path, and both are gated by phone, real-name
 * and bank-card values kept in preferences. Static accessors that take the activity let the
 * listener classes built with `this` read and write its private state.
 */
package com.daldevan.anxindainew;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v4.content.LocalBroadcastManager;
import android.text.Html;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.daldevan.anxindainew.entity.BaseJsonEntity;
import com.daldevan.anxindainew.entity.GetInvestMoneyInfoEntity;
import com.daldevan.anxindainew.lianlian.Md5Algorithm;
import com.daldevan.anxindainew.ui.BaseOnClickFragmentActivity;
import com.loopj.android.http.RequestParams;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import unnamed.AppPreferences;
import unnamed.AmountTextWatcher3;
import unnamed.ActivityCountdownTimer;
import unnamed.CustomAlertDialog;
import unnamed.DiYaDaiAmountWatcher;
import unnamed.DiYaDaiCancelNoopA;
import unnamed.DiYaDaiCancelNoopB;
import unnamed.DiYaDaiCancelNoopC;
import unnamed.DiYaDaiCancelNoopD;
import unnamed.DiYaDaiCancelNoopE;
import unnamed.DiYaDaiDecreaseClickListener;
import unnamed.DiYaDaiGoBankBindCallback;
import unnamed.DiYaDaiGoBankBindClick;
import unnamed.DiYaDaiGoIdCardBindCallback;
import unnamed.DiYaDaiGoIdCardBindClick;
import unnamed.DiYaDaiGoLoginCallback;
import unnamed.DiYaDaiGoPhoneBindCallback;
import unnamed.DiYaDaiGoPhoneBindClick;
import unnamed.DiYaDaiIncreaseClickListener;
import unnamed.EmptyLog;
import unnamed.ExclamationToast;
import unnamed.FinishListener2;
import unnamed.HikeTicketClickListener2;
import unnamed.InvestHikeHintClickListener;
import unnamed.LoadingDialog;
import unnamed.RedBagSelectClickListener;
import unnamed.StatisticsSender;

public class InvesDetialDiYaDaiActivity extends BaseOnClickFragmentActivity {

    /**
     * Request code matched in onActivityResult to recognise a result from the red-bag picker.
     */
    private static final int redbagRequestCode = 2009;
    private String borrowId;
    private String maxAmount;
    private String unitAmount;
    private String rawAmount;
    private String remainingBalance;
    /**
     * Shown only in bindSummary, where its default of 0.0 is printed before that same view is
     * overwritten.
     */
    private double pendingYield;
    private double expectedAmount;
    private double totalProfit;
    private String pendingNote;
    /**
     * Controller segment shared by both server calls; the endpoint name and the request-type tag
     * passed alongside it tell the two calls apart.
     */
    private String investApi = "Invest";
    private String userId;
    private String userPwd;
    private String minAmount;
    /**
     * Tag passed to getDataFromWeb so that the purchase reply is routed to its own branch in
     * SetDataForBack.
     */
    private static final String buyRequestType = "type_user_buy";
    private TextView balanceText;
    private TextView availableText;
    private TextView yieldText;
    private TextView rewardText;
    private TextView interestFrontText;
    private TextView interestNumText;
    private TextView interestTypeText;
    private TextView redbagNumText;
    private TextView redbagTypeText;
    private RelativeLayout interestLayout;
    private TextView bonusFrontText;
    private TextView totalText;
    private TextView tipText;
    private EditText amountInput;
    private String addLoanApi = "AddLoan";
    private String lastInput;
    private RelativeLayout redbagLayout;
    private Button confirmButton;
    /**
     * Set to true once a purchase reply arrives and reset to false before each new invest attempt.
     */
    private boolean submitting = false;
    /**
     * Integer amount sent in both requests. initDefaultAmount seeds it, so requestMoneyInfo must
     * not run earlier, because unboxing a null here would throw.
     */
    private Integer amount;
    private GetInvestMoneyInfoEntity moneyInfo;
    private static final String moneyInfoRequestType = "TYPE_USER_MONEYINFO";
    private String moneyInfoApi = "GetInvestMoneyInfo";
    /**
     * Loading dialog created lazily by showLoading and set back to null by dismissLoading.
     */
    private LoadingDialog lbd = null;
    private AppPreferences userPrefs;
    /**
     * Stays null until the interest-coupon picker returns a ticket id.
     */
    private String couponTicketId = null;
    private String couponIds;
    private static final int couponRequestCode = 2008;
    private String interestTicketText = "";
    private CountDownTimer countdown;

    /**
     * Keeps its initial value until the first quote reply overwrites it through the setter.
     */
    private int interestCouponCount = 123456;
    private int couponCount = 123456;
    private ImageView plusImage;
    private ImageView minusImage;
    private TextView principalText;
    private TextView noteText;
    private TextView feeText;
    private TextView dueText;
    private TextView incomeText;
    private TextView htmlText;
    /**
     * Cancel callback handed to the login prompt in OnClickDiYaDai.
     */
    CustomAlertDialog.DismissCallback loginCallback = new DiYaDaiCancelNoopA(this);
    private LocalBroadcastManager broadcastManager;

    /**
     * These static accessors take the activity explicitly, so the helper listeners can reach
     * private fields without the fields being made public.
     */
    public static TextView getInterestFrontText(InvesDetialDiYaDaiActivity iddda) {
        return iddda.interestFrontText;
    }

    public static TextView getInterestNumText(InvesDetialDiYaDaiActivity iddda) {
        return iddda.tipText;
    }

    public static RelativeLayout getInterestLayout(InvesDetialDiYaDaiActivity iddda) {
        return iddda.interestLayout;
    }

    public static Button getConfirmButton(InvesDetialDiYaDaiActivity iddda) {
        return iddda.confirmButton;
    }

    public static EditText getAmountInput(InvesDetialDiYaDaiActivity iddda) {
        return iddda.amountInput;
    }

    public static String getCouponIds(InvesDetialDiYaDaiActivity iddda) {
        return iddda.couponIds;
    }

    public static ImageView getPlusImage(InvesDetialDiYaDaiActivity iddda) {
        return iddda.plusImage;
    }
    public static ImageView getMinusImage(InvesDetialDiYaDaiActivity iddda) {
        return iddda.minusImage;
    }

    public static String getMinAmount(InvesDetialDiYaDaiActivity iddda) {
        return iddda.minAmount;
    }

    public static void setInterestTicketText(InvesDetialDiYaDaiActivity iddda,String text) {
        iddda.interestTicketText = text;
    }

    public static String getInterestTicketText(InvesDetialDiYaDaiActivity iddda) {
        return iddda.interestTicketText;
    }
    public static void setAmount(InvesDetialDiYaDaiActivity iddda, Integer value) {
        iddda.amount = value;
    }

    public static Integer getAmount(InvesDetialDiYaDaiActivity iddda) {
        return iddda.amount;
    }

    public static String getBorrowId(InvesDetialDiYaDaiActivity iddda) {
        return iddda.borrowId;
    }

    public static int getInterestCouponCount2(InvesDetialDiYaDaiActivity iddda) {
        return iddda.interestCouponCount;
    }

    public static int getCouponCount2(InvesDetialDiYaDaiActivity iddda) {
        return iddda.couponCount;
    }

    public static String getMaxAmount(InvesDetialDiYaDaiActivity iddda) {
        return iddda.maxAmount;
    }

    public static String getRemainingBalance(InvesDetialDiYaDaiActivity iddda) {
        return iddda.remainingBalance;
    }

    public static TextView getTotalText(InvesDetialDiYaDaiActivity iddda) {
        return iddda.totalText;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_activity_invest_detail_new_diyadai);
        broadcastManager = LocalBroadcastManager.getInstance(this);
        initData();
        initViews();
        bindSummary();
        initDefaultAmount();
        requestMoneyInfo();
    }
    /**
     * Static entry point that lets outside listeners run the private amount check.
     */
    public static void runInputCheck(InvesDetialDiYaDaiActivity diYaDaiActivity) {
        diYaDaiActivity.checkInputAmount();
    }
    /**
     * Removes thousands separators from the input and compares it with the investable cap. Empty
     * or non-numeric text makes parseInt throw before any branch runs, and the exception is caught
     * and printed.
     */
    private void checkInputAmount() {
        String value = amountInput.getText().toString().replace(",", "").trim();
        try{
            int inputInt = Integer.parseInt(value);
            // The cap string is parsed as a double and truncated, so "999.99" becomes 999.
            int maxAmountInt = (int) Double.parseDouble(maxAmount);
            if(!value.equals("")) {
                // Example: input "1,500" against a cap of "1000" gives 1500 > 1000, so the button
                // switches to the recharge label and the tip appears. Any input at or below the
                // cap restores the bid label.
                if(inputInt > maxAmountInt) {
                    confirmButton.setText("立即充值");
                    tipText.setVisibility(View.VISIBLE);
                } else {
                    confirmButton.setText("确认投标");
                    tipText.setVisibility(View.GONE);
                }
            } else {
                if(inputInt <= Integer.parseInt(minAmount)) {
                    minusImage.setImageResource(R.drawable.invest_jian_hui);
                } else {
                    DecimalFormat df = new DecimalFormat();
                    df.applyPattern("###,###");
                    inputInt = inputInt - 10;
                    String quicklyAddText = df.format(inputInt);;
                    amountInput.setText(quicklyAddText);
                    amountInput.setSelection(quicklyAddText.length());
                }
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
    }


    /**
     * Must run after setContentView, because every findViewById here resolves against that layout.
     * It also wires the listeners that receive this activity.
     */
    private void initViews() {
        setTitleText("立即投资");
        showBackButton();
        hideMenu();
        balanceText = (TextView) findViewById(R.id.diyadai_shengyujine_num);
        availableText = (TextView) findViewById(R.id.textview_ketoujine_nums);
        yieldText = (TextView) findViewById(R.id.diya_touzishouyi_num);
        rewardText = (TextView) findViewById(R.id.diya_jianglishouyi);
        interestFrontText = (TextView) findViewById(R.id.textview_jiaxi_front);
        interestNumText = (TextView) findViewById(R.id.textview_jiaxi_num);
        interestTypeText = (TextView) findViewById(R.id.jiaxi_type);
        redbagNumText = (TextView) findViewById(R.id.textview_redbag_num);
        redbagTypeText = (TextView) findViewById(R.id.redbag_type);
        redbagLayout = (RelativeLayout) findViewById(R.id.relative_redbag);
        interestLayout = (RelativeLayout) findViewById(R.id.relative_jiaxi);
        bonusFrontText = (TextView) findViewById(R.id.textview_touzijiangli_front);
        totalText = (TextView) findViewById(R.id.textview_hejijine_num);
        tipText = (TextView) findViewById(R.id.textview_tishi);
        confirmButton = (Button) findViewById(R.id.ok);
        amountInput = (EditText) findViewById(R.id.edit_counts);
        plusImage = (ImageView) findViewById(R.id.diyadai_jia);
        minusImage = (ImageView) findViewById(R.id.diyadai_jian);
        // Runs before initDefaultAmount, so this reads the layout's initial text and not the
        // seeded minimum.
        String amountValue = amountInput.getText().toString().replace(",", "");
        totalText.setText(amountValue + "元");
        redbagLayout.setOnClickListener(new RedBagSelectClickListener(this));
        amountInput.addTextChangedListener(new DiYaDaiAmountWatcher(this));
        plusImage.setOnClickListener(new DiYaDaiIncreaseClickListener(this));
        minusImage.setOnClickListener(new DiYaDaiDecreaseClickListener(this));
    }

    public static CountDownTimer getCountdown(InvesDetialDiYaDaiActivity investDetailActivity) {
        return investDetailActivity.obtainCountdown();
    }

    /**
     * Creates a single timer on first use (2000 ms total, 1000 ms ticks) and returns that same
     * instance on later calls.
     */
    private CountDownTimer obtainCountdown() {
        if(countdown == null) {
            countdown = new ActivityCountdownTimer(this, 2000L, 1000L);
        }
        return countdown;
    }

    /**
     * Removes the "元" suffix from the unit amount and falls back to 100 when the unit is "0". For
     * example, "50元" gives minAmount "50" and amount 50. A non-numeric unit makes parseInt throw
     * here, which is uncaught inside onCreate.
     */
    private void initDefaultAmount() {
        minAmount = unitAmount.replace("元", "");
        minAmount = minAmount.equals("0") ? "100" : minAmount;
        amount = Integer.parseInt(minAmount);
        amountInput.setText(minAmount);
        amountInput.setSelection(minAmount.length());
        // This watcher is attached after setText, so only the watcher added in initViews sees the
        // seeded value.
        amountInput.addTextChangedListener(new AmountTextWatcher3(this));
    }


    /**
     * Joins uid, pwd, borrowid, amount and key in this fixed order and MD5-signs the result.
     * Changing the order, the names or the separators changes the digest, and a null amount
     * appears as the text "null".
     */
    private String signRequest(String userId, String userPwd, String borrowId, Integer amount) {// md5加签
        String signString = "uid=" + userId + "&pwd=" + userPwd + "&borrowid=" + borrowId + "&amount=" + amount + "&key=YOUR_SIGN_KEY";
        return Md5Algorithm.getInstance().sign(signString);
    }
    /**
     * Loads the stored credentials and the loan's intent extras. Any missing extra becomes null,
     * and bindSummary or initDefaultAmount then fail when they parse it.
     */
    private void initData() {
        userPrefs = new AppPreferences(this);
        userId = userPrefs.getString("userid", "");
        userPwd = userPrefs.getString("userpwd", "");
        borrowId = getIntent().getStringExtra("Id");
        maxAmount = getIntent().getStringExtra("KeToujine");
        unitAmount = getIntent().getStringExtra("Unitamount");
        rawAmount = getIntent().getStringExtra("Amount");
        remainingBalance = getIntent().getStringExtra("Shenyujine");
        // the views are bound later in initViews()
        if (totalText != null) {
            totalText.setText("100.0元");
        }
    }

    /**
     * Signs the request with the current credentials and amount, then tags it with buyRequestType
     * so the reply reaches the purchase branch.
     */
    private void requestInvest(){// 请求投标
        RequestParams rp = new RequestParams();
        showLoading("请稍后……");
        String sign = signRequest(userId, userPwd, borrowId, amount);
        rp.put("borrowId", borrowId);
        rp.put("amount", amount);
        rp.put("couponTicketId", couponTicketId);
        rp.put("couponIds", couponIds);
        rp.put("sign", sign);
        getDataFromWeb(rp, buyRequestType, investApi, addLoanApi,true);
    }

    /**
     * Static entry point so that listeners can refresh the quote after the amount changes.
     */
    public static void reloadMoneyInfo(InvesDetialDiYaDaiActivity investdetailactivity2) {
        investdetailactivity2.requestMoneyInfo();
    }

    /**
     * Shows the loading dialog, then requests a quote for the current amount with the selected
     * coupons.
     */
    private void requestMoneyInfo() {
        showLoading("请稍后……");
        RequestParams rp = new RequestParams();
        rp.put("borrowId", borrowId);
        rp.put("amount", amount);
        // The interest-coupon ticket is only sent for amounts of 10000 or more. An amount of 9900
        // sends an empty ticket, so the quote leaves the selected coupon out; SetDataForBack
        // applies the same threshold to the labels.
        if(amount >= 10000) {
            rp.put("couponTicketId", couponTicketId);
        } else {
            rp.put("couponTicketId", "");
        }
        rp.put("couponIds", couponIds);
        getDataFromWeb(rp, moneyInfoRequestType, investApi, moneyInfoApi,true);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case couponRequestCode:
                    String couponText = data.getStringExtra("hike_ticke_true");
                    couponTicketId = data.getStringExtra("hike_ticke_id");
                    setInterestText(couponText);
                    requestMoneyInfo();
                    break;
                case redbagRequestCode:
                    String redbagText = data.getStringExtra("redbag_dikou");
                    couponIds = data.getStringExtra("redbag_couponIds");
                    EmptyLog.logMessage("couponIds----"+couponIds);
                    setRedbagText(redbagText);
                    requestMoneyInfo();
                    break;
            }
        }
    }




    @Override
    public void SetDataForBack(String result, String type) {
        super.SetDataForBack(result, type);
        switch (type) {
            case moneyInfoRequestType:
                dismissLoading();
                try {
                    Gson gson = new Gson();
                    // Any parse failure, or a reply whose data section is missing, is caught below
                    // and only printed, which leaves the labels unchanged.
                    moneyInfo = gson.fromJson(result, GetInvestMoneyInfoEntity.class);
                    if(moneyInfo != null) {
                        interestLayout.setOnClickListener(new HikeTicketClickListener2(this));
                        interestNumText.setVisibility(View.VISIBLE);
                        redbagNumText.setVisibility(View.VISIBLE);
                        // The labels are read before they are changed. The "未使用" text then decides
                        // whether the type line shows the available count or the prompt to change
                        // or reselect.
                        String jiaxiText = interestNumText.getText().toString();
                        String redbagText = redbagNumText.getText().toString();
                        String jiaxiTypeText = "";
                        String redbagTypeText = "";
                        if(jiaxiText.equals("未使用")) {
                            jiaxiTypeText = "可用 <font color=\"#F2602D\">" + moneyInfo.getData().getInterestCouponCount() + "</font> 个";
                        } else {
                            jiaxiTypeText = "更换加息券";
                        }

                        if(redbagText.equals("未使用")) {
                            redbagTypeText = "可用 <font color=\"#F2602D\">" + moneyInfo.getData().getCouponCount() + "</font> 个";
                        } else {
                            redbagTypeText = "重新选择";
                        }
                        // The total profit is the base profit plus the bonus profit plus the
                        // coupon profit. For example, 10.00 + 1.50 + 2.00 = 13.50 is displayed as
                        // "13.50元" through %.2f.
                        totalProfit = moneyInfo.getData().getProfit() + moneyInfo.getData().getJiaxiProfit() + moneyInfo.getData().getJiaxiquanProfit();
                        String rewardTypeText = "(加息券:<font color=\"#F2602D\">"+formatCurrency(moneyInfo.getData().getJiaxiquanProfit())+"</font> ，投资奖励:<font color=\"#F2602D\">"+formatCurrency(moneyInfo.getData().getJiaxiProfit())+"</font>)";
                        rewardText.setText(Html.fromHtml(rewardTypeText));
                        double a= totalProfit;
                        yieldText.setText(String.format("%.2f", a)+"元");
                        interestTypeText.setText(Html.fromHtml(jiaxiTypeText));
                        this.redbagTypeText.setText(Html.fromHtml(redbagTypeText));
                        // Below 10000 the interest-coupon label is reset to unused and hidden,
                        // which matches requestMoneyInfo dropping the ticket. The type line is
                        // then rebuilt from the label text read earlier.
                        if(amount < 10000) {
                            interestNumText.setVisibility(View.INVISIBLE);
                            interestNumText.setText("未使用");
                            if(jiaxiText.equals("未使用")) {
                                jiaxiTypeText = "可用 <font color=\"#F2602D\">" + moneyInfo.getData().getInterestCouponCount() + "</font> 个";
                            } else {
                                jiaxiTypeText = "更换加息券";
                            }
                            interestTypeText.setText(Html.fromHtml(jiaxiTypeText));
                        }
                        // Below 500 the red-bag label is likewise hidden and reset to unused.
                        if(amount < 500) {
                            redbagNumText.setVisibility(View.INVISIBLE);
                            redbagNumText.setText("未使用");

                        }
                        setInterestCouponCount(moneyInfo.getData().getCouponCount());
                        setCouponCount(moneyInfo.getData().getInterestCouponCount());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;

            // The server's message is shown in a dialog whatever the error code, and the dialog's
            // confirm listener receives this activity.
            case buyRequestType:
                dismissLoading();
                try {
                    Gson gson = new Gson();
                    BaseJsonEntity baseJsonEntity = gson.fromJson(result, BaseJsonEntity.class);
                    submitting = true;
                    FinishListener2 finishListener2 = new FinishListener2(this);
                    new CustomAlertDialog(this, "确定",baseJsonEntity.getMessage(), finishListener2).show();
                    if(baseJsonEntity.getErrorNo() == 0) {
                        // keep only the digits of the response as the amount
                        String string = result;
                        // Every non-digit character is removed from the whole reply text, so
                        // digits from all of its fields are joined together. For example, digits
                        // "2", "0" and "500" appearing in that order give "20500", which times 100
                        // is 2050000. A digit run beyond int range makes parseInt throw, and 0 is
                        // sent instead.
                        Pattern pattern = Pattern.compile("[^0-9]");
                        Matcher matcher = pattern.matcher(string);
                        String amount_double = matcher.replaceAll("").trim();
                        int amount_int_string = 0;
                        try {
                            amount_int_string = Integer.parseInt(amount_double) * 100;
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        EmptyLog.logMessage("amount_int_string==" + amount_int_string);
                        StatisticsSender s = new StatisticsSender(this);
                        // Builds the tracking URL for "invest.aspx", appends the derived amount,
                        // and sends it together with the user id.
                        String url = s.buildTrackUrl("invest.aspx");
                        s.sendStatisticsWithUid(url + "?amount=" + amount_int_string, userId);
                    }
                } catch (Exception e) {
                }
                break;

        }
    }

    /**
     * Multiplies by 100, adds 0.5 and truncates toward zero. For example, 2.345 gives 235 and
     * returns 2.35. For negatives, -2.345 gives -234 and returns -2.34.
     */
    private Double roundToCents(Double d) {
        int i = (int) (d * 100 + 0.5);
        return i / 100.0;
    }


    /**
     * Removes "元" and commas from the remaining balance, then stores it back in "###,##0.00" form.
     * For example, "12345元" becomes "12,345.00", which is why OnClickDiYaDai strips the commas
     * again before parsing. The investable cap is formatted the same way for display only.
     */
    private void bindSummary() {
        DecimalFormat df = new DecimalFormat();
        String remainingBalanceText = remainingBalance.replaceAll("元", "").replaceAll(",","");
        double remainingBalanceDecimal = Double.valueOf(remainingBalanceText);
        df.applyPattern("###,##0.00");
        remainingBalance = df.format(remainingBalanceDecimal);
        String maxAmountText = df.format(Double.valueOf(maxAmount));
        String balanceText = "<font color=\"#ffEA5358\">"+remainingBalance + "</font>元";
        this.balanceText.setText(Html.fromHtml(balanceText));
        yieldText.setText(pendingYield + "元");
        availableText.setText(maxAmountText + "元");
        yieldText.setText("13.0元");
    }

    /**
     * Branches on the confirm button's current label, which checkInputAmount switches between the
     * recharge text and the bid text.
     */
    public void OnClickDiYaDai(View view) {
        String confirmText = confirmButton.getText().toString();
        if(confirmText.equals("立即充值")) {
            // Recharge path: the checks run in the order phone, then real name and id card, then
            // bank card. The first missing item builds a non-cancelable prompt and returns, and
            // only when all are present does ChongZhiActivity open.
            AppPreferences userPreferences = new AppPreferences(this);
            String realNameText = userPreferences.getString("realname", "");
            String idcardText = userPreferences.getString("idcard", "");
            // A missing bank-account key defaults to "未绑定", so an absent value counts as unbound.
            String bankaccountText = userPreferences.getString("bankaccount", "未绑定");
            String mobilephoneText = userPreferences.getString("telphone","");

            if(mobilephoneText.equals("")) {
                DiYaDaiGoPhoneBindCallback judge = new DiYaDaiGoPhoneBindCallback(this);
                DiYaDaiCancelNoopB cancel = new DiYaDaiCancelNoopB(this);
                CustomAlertDialog alertDialog2 = new CustomAlertDialog(this, judge, cancel, "取消", "确定", "充值前必须进行手机绑定，是否绑定？");
                alertDialog2.setCancelable(false);
                return;
            }
            if(realNameText.equals("") || idcardText.equals("")) {
                DiYaDaiGoIdCardBindCallback confirm = new DiYaDaiGoIdCardBindCallback(this);
                CustomAlertDialog alertDialog2 = new CustomAlertDialog(this, confirm, null, "取消", "确定", "充值前必须进行实名认证，是否认证？");
                alertDialog2.setCancelable(false);
                return;
            } else {
                if(bankaccountText.equals("未绑定")) {
                    DiYaDaiGoBankBindCallback confirm = new DiYaDaiGoBankBindCallback(this);
                    CustomAlertDialog alertDialog2 = new CustomAlertDialog(this, confirm, null, "取消", "确定", "充值前必须绑定银行卡，是否前去绑定？");
                    alertDialog2.setCancelable(false);
                    return;
                } else {
                    Intent intent = new Intent();
                    intent.setClass(this, ChongZhiActivity.class);
                    startActivity(intent);
                }
            }
        } else if(confirmText.equals("确认投标")) {
            // Resets the stored coupon selection count and the red-bag JSON before a new
            // investment.
            userPrefs.saveInt("hiketick_select_num", 100000);
            userPrefs.saveString("reb_bag_num_json", "");
            InputMethodManager imm = (InputMethodManager) getSystemService(
                    Context.INPUT_METHOD_SERVICE);
            // 隐藏软键盘
            imm.hideSoftInputFromWindow(
                    getCurrentFocus().getWindowToken(),
                    InputMethodManager.HIDE_NOT_ALWAYS);
            this.submitting = false;
            // Investing requires the stored login flag. Without it the user only gets a login
            // prompt.
            if (userPrefs.getBoolean("isdenglu", false)) {
                String realNameText = userPrefs.getString("realname", "");
                String idcardText = userPrefs.getString("idcard", "");
                String bankaccountText = userPrefs.getString("bankaccount", "未绑定");
                String mobilephoneText = userPrefs.getString("telphone","");
                if(mobilephoneText.equals("")) {
                    DiYaDaiGoPhoneBindClick judge = new DiYaDaiGoPhoneBindClick(this);
                    DiYaDaiCancelNoopC cancel = new DiYaDaiCancelNoopC(this);
                    CustomAlertDialog alertDialog2 = new CustomAlertDialog(this, judge, cancel, "取消", "确定", "投资前必须进行手机绑定，是否绑定？");
                    alertDialog2.setCancelable(false);
                    return;
                }
                if (realNameText.equals("") || idcardText.equals("")) {
                    DiYaDaiGoIdCardBindClick confirm = new DiYaDaiGoIdCardBindClick(this);
                    DiYaDaiCancelNoopD cancel = new DiYaDaiCancelNoopD(this);
                    CustomAlertDialog alertDialog1 = new CustomAlertDialog(this, confirm, cancel, "取消", "确定", "投资前必须进行实名认证，是否认证？");
                    alertDialog1.setCancelable(false);
                    return;
                } else {
                    if (bankaccountText.equals("未绑定")) {
                        DiYaDaiGoBankBindClick judge = new DiYaDaiGoBankBindClick(this);
                        DiYaDaiCancelNoopE cancel = new DiYaDaiCancelNoopE(this);
                        CustomAlertDialog alertDialog2 = new CustomAlertDialog(this, judge, cancel, "取消", "确定", "投资前必须绑定银行卡，是否前去绑定？");
                        alertDialog2.setCancelable(false);
                        return;
                    } else {
                        // The credentials are read again because they may have changed since
                        // initData, for example after logging in from the prompt.
                        userId = userPrefs.getString("userid", "");
                        userPwd = userPrefs.getString("userpwd", "");
                        String amountText = amountInput.getText().toString().replace(",", "");
                        int remainingBalanceInt = 0;
                        try {
                            // the balance is formatted with two decimals
                            remainingBalanceInt = (int) Double.parseDouble(remainingBalance.replaceAll(",","").replaceAll("元",""));
                        }catch (NumberFormatException e) {
                            e.printStackTrace();
                        }
                        // Worked rules with minAmount 100. If the remaining balance is 80, an
                        // input of 50 passes, because the balance does not exceed the minimum and
                        // 50 ≤ 80, so the last remainder can be bought below the minimum. If the
                        // balance is 5000, an input of 50 is rejected as too small. Inputs at or
                        // above the minimum are capped by the balance unless the balance parsed to
                        // 0. Text such as "1.5" makes parseInt throw here, and that exception is
                        // uncaught.
                        if (!amountText.equals("")) {
                            if (Integer.parseInt(amountText) < Integer.parseInt(minAmount)) {
                                if(remainingBalanceInt > Integer.parseInt(minAmount)) {
                                    ExclamationToast toast = new ExclamationToast(InvesDetialDiYaDaiActivity.this, Gravity.CENTER, true, "投资金额不能小于" + Integer.parseInt(minAmount) + "元！");
                                    toast.showShort();
                                } else {
                                    if (Integer.parseInt(amountText) > remainingBalanceInt) {
                                        ExclamationToast toast = new ExclamationToast(InvesDetialDiYaDaiActivity.this, Gravity.CENTER, true, "投资金额不能大于" + remainingBalanceInt + "元！");
                                        toast.showShort();
                                    } else {
                                        requestInvest();
                                    }
                                }
                            } else {
                                if (remainingBalanceInt != 0 && Integer.parseInt(amountText) > remainingBalanceInt) {
                                    String u = "";
                                    u = "投资金额不能大于" + remainingBalanceInt + "元！";
                                    ExclamationToast toast = new ExclamationToast(InvesDetialDiYaDaiActivity.this, Gravity.CENTER, true, u);
                                    toast.showShort();
                                    return;
                                }
                                requestInvest();
                            }
                        } else {
                            ExclamationToast toast = new ExclamationToast(InvesDetialDiYaDaiActivity.this, Gravity.CENTER, true, "输入金额不能为空！");
                            toast.showShort();
                        }
                    }
                }
            } else {
                DiYaDaiGoLoginCallback confirm = new DiYaDaiGoLoginCallback(this);
                CustomAlertDialog alertDialog = new CustomAlertDialog(this, confirm, loginCallback, "取消", "登录", "您还没有登录，请登录后投资");
                alertDialog.show();
            }
        }
    }

    @Override
    public String formatCurrency(Double money) {
        String value = "";
        if (money != null) {
            BigDecimal number = new BigDecimal(money.doubleValue());
            Locale locale = Locale.CHINA;
            NumberFormat c = NumberFormat.getCurrencyInstance(locale);
            value = c.format(number);
        }
        return value;
    }

    /**
     * Reuses an open dialog. The message is set only at creation, so a different message passed
     * while a dialog exists is ignored.
     */
    private void showLoading(String message) {
        if (this.lbd == null) {
            this.lbd = LoadingDialog.createDialog(this);
            this.lbd.setLoadingMessage(message);
        }
        this.lbd.show();
    }

    /**
     * Clears the reference so that the next showLoading builds a fresh dialog with its own
     * message.
     */
    private void dismissLoading() {
        if (this.lbd != null) {
            this.lbd.dismiss();
            this.lbd = null;
        }
    }

    public void setInterestCouponCount(int num) {
        this.interestCouponCount = num;
    }
    public void setCouponCount(int num) {
        this.couponCount = num;
    }

    public void setPrincipalText(String text) {
        this.principalText.setText(formatCurrencyString(text));
    }

    public void setNoteText(String no) {
        this.noteText.setText(no);
    }

    public void setFeeText(String fee) {
        this.feeText.setText(formatCurrencyString(fee));
    }

    public void setDueText(String due) {
        this.dueText.setText(formatCurrencyString(due));
    }

    public void setIncomeText(String income) {
        this.incomeText.setText(formatCurrencyString(income));
    }

    public void setHtmlText(String htmlString) {this.htmlText.setText(Html.fromHtml(htmlString));}



    /**
     * Both branches keep the row visible. Disabling swaps the row's click listener for the hint
     * listener and greys its leading text, and the next quote reply puts the coupon listener back.
     */
    public void setInterestEnabled(boolean enable) {
        if (enable) {
            this.interestLayout.setVisibility(View.VISIBLE);
        } else {
            interestLayout.setVisibility(View.VISIBLE);
            interestLayout.setOnClickListener(new InvestHikeHintClickListener(this));
            interestFrontText.setTextColor(getResources().getColor(R.color.text_hui));
        }
    }
    /**
     * The label text is compared with "未使用" in SetDataForBack, so setting the picker's text here
     * switches the type line from the count to the change prompt.
     */
    public void setInterestText(String text) {
        this.interestNumText.setText(text);
        interestNumText.setTextColor(getResources().getColor(R.color.red_invest_dialog));
    }

    /**
     * As with the interest label, a non-"未使用" value here makes the next quote show the reselect
     * prompt.
     */
    public void setRedbagText(String red) {
        this.redbagNumText.setText(red);
        redbagNumText.setTextColor(getResources().getColor(R.color.red_invest_dialog));
    }
    public void setInterestTypeText(String type_text) {
        this.interestTypeText.setText(Html.fromHtml(type_text));
    }
    public void setRedbagTypeText(String type_red) {
        this.redbagTypeText.setText(Html.fromHtml(type_red));
    }

    /**
     * Lets the listeners read the current coupon label, which is also the value SetDataForBack
     * branches on.
     */
    public String getInterestText() {
        return this.interestNumText.getText().toString();
    }

    public String getRedbagText() {
        return this.redbagNumText.getText().toString();
    }
}
