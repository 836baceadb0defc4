/*
 * Collects a turnover-loan application: an amount and a description typed by the user, and a
 * period and an annual rate chosen from wheel dialogs. Pressing confirm runs submitBorrow, which
 * checks the input in a fixed order and, when every check passes, requests the fee breakdown.
 * SetDataForBack tells responses apart by tag. The fee response opens a dialog showing the amount,
 * benxi and fee with submit and cancel callbacks. The ApplyBorrow response opens a success or
 * failure dialog. The picker and text-watcher helpers are built with this activity and reach its
 * private fields through the static accessors. A loading dialog is shown when the fee request
 * starts and is dismissed on any response or error.
 */
package com.daldevan.anxindainew;

import android.app.Activity;
import android.os.Bundle;
import android.text.Html;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.daldevan.anxindainew.entity.BaseEntity;
import com.daldevan.anxindainew.entity.BaseJsonEntity;
import com.daldevan.anxindainew.entity.GetBorrowFeeInfoEntity;
import com.daldevan.anxindainew.ui.BaseOnClickFragmentActivity;
import com.loopj.android.http.RequestParams;

import java.text.DecimalFormat;

import unnamed.AppPreferences;
import unnamed.EventTracker;
import unnamed.ExclamationToast;
import unnamed.LoadingDialog;
import unnamed.RedbagDialogCallbacks;
import unnamed.WheelPickerDialog;
import unnamed.ZhouZhuanCancelNoop;
import unnamed.ZhouZhuanFinishCallback;
import unnamed.ZhouZhuanNoopTextWatcher;
import unnamed.ZhouZhuanPeriodPicker;
import unnamed.ZhouZhuanRatePicker;
import unnamed.ZhouZhuanRemarkCounter;
import unnamed.ZhouZhuanSubmitCallback;

public class ApplyZhouZhuanActivity extends BaseOnClickFragmentActivity
        implements View.OnClickListener {
    /**
     * Tags that SetDataForBack uses to tell the fee-information response from the ApplyBorrow
     * response.
     */
    private String feeTag = "GetBorrowFeeInfo";
    private String applyTag = "ApplyBorrow";
    private String amount, benxi, fee;
    /**
     * Set to the newest instance in onCreate and used as the context for the EventTracker calls in
     * onClick.
     */
    public static Activity instance;
    private String maxAmount;
    private TextView amountView, deadlineView, rateView;
    private TextView endTimeView;
    private EditText jiekuanjineEdit;
    private EditText jiekuanmiaoshuEdit;
    private String userId;
    /**
     * Two-level data for the period wheel: deadLinesStrings holds the first-level labels, and the
     * matching row of deadlines holds the choices, 26 day options from 5 to 30 days and 3 month
     * options.
     */
    private String deadLinesStrings[] = {"1个月以内", "1 - 3个月"};
    private String deadlines[][] = {
            {"5天", "6天", "7天", "8天", "9天", "10天", "11天", "12天", "13天", "14天", "15天",
                    "16天", "17天", "18天", "19天", "20天", "21天", "22天", "23天", "24天",
                    "25天", "26天", "27天", "28天", "29天", "30天"}, {"1个月", "2个月", "3个月"}};
    /**
     * Selection positions, written and read through the static accessors.
     */
    private int deadlineIndex;
    private int rateIndex;
    /**
     * Twenty annual-rate choices, from 5% to 24% in steps of 1%, shown in the rate wheel.
     */
    private String rates[] = {"5%", "6%", "7%", "8%", "9%", "10%", "11%", "12%",
            "13%", "14%", "15%", "16%", "17%", "18%", "19%", "20%", "21%",
            "22%", "23%", "24%"};
    private Button zhouzhuanConfirm;
    private int selectedDeadline;
    /**
     * Sent by requestFee as "period", "rate" and "one"; they are set only through the static
     * setters and are 0 until set.
     */
    private int period;
    private int rate;
    private int singlePayment;
    private AppPreferences sp;
    private String description;
    /**
     * Integer form of the typed amount, used only for the range and multiple checks in
     * submitBorrow.
     */
    private int amountValue;
    /**
     * Two-decimal form of the typed amount, sent as "amount" in the fee request.
     */
    private String amountText;
    private GetBorrowFeeInfoEntity feeInfo;
    private GetBorrowFeeInfoEntity.Data data;
    private String isUserIcon;
    private String isSafe;
    private String activeLimit;
    private String vipType;
    // 借款描述长度
    private int descriptionLength = 0;
    private TextView descCountView;
    /**
     * Watchers on the amount and description fields; both get this activity, and descriptionLength
     * is written through setDescriptionLength.
     */
    TextWatcher amountWatcher = new ZhouZhuanNoopTextWatcher(this);
    TextWatcher descWatcher = new ZhouZhuanRemarkCounter(this);
    private String rateFraction;
    private String endTime;

    public static TextView getDeadlineView(ApplyZhouZhuanActivity activity) {
        return activity.deadlineView;
    }

    public static TextView getRateView(ApplyZhouZhuanActivity activity) {
        return activity.rateView;
    }

    public static TextView getDescCountView(ApplyZhouZhuanActivity activity) {
        return activity.descCountView;
    }

    public static void setSelectedDeadline(ApplyZhouZhuanActivity activity, int value) {
        activity.selectedDeadline = value;
    }

    public static int getSelectedDeadline(ApplyZhouZhuanActivity activity) {
        return activity.selectedDeadline;
    }

    public static void setPeriod(ApplyZhouZhuanActivity activity, int value) {
        activity.period = value;
    }

    public static void setRate(ApplyZhouZhuanActivity activity, int value) {
        activity.rate = value;
    }

    public static String getDescription(ApplyZhouZhuanActivity activity) {
        return activity.description;
    }

    public static void setDescriptionLength(ApplyZhouZhuanActivity activity, int value) {
        activity.descriptionLength = value;
    }

    public static void setSinglePayment(ApplyZhouZhuanActivity activity, int value) {
        activity.singlePayment = value;
    }

    public static String getUserId(ApplyZhouZhuanActivity activity) {
        return activity.userId;
    }

    public static void setDeadlineIndex(ApplyZhouZhuanActivity activity, int value) {
        activity.deadlineIndex = value;
    }

    public static int getDeadlineIndex(ApplyZhouZhuanActivity activity) {
        return activity.deadlineIndex;
    }

    public static void setRateIndex(ApplyZhouZhuanActivity activity, int value) {
        activity.rateIndex = value;
    }

    public static int getRateIndex(ApplyZhouZhuanActivity activity) {
        return activity.rateIndex;
    }

    public static void setRateFraction(ApplyZhouZhuanActivity activity, String value) {
        activity.rateFraction = value;
    }

    public static String getRateFraction(ApplyZhouZhuanActivity activity) {
        return activity.rateFraction;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_activity_applyzhouzhuan);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);// 始终隐藏软键盘
        // Stored before the views are set up so that instance is available to the click handlers.
        instance = this;
        setTitleText("资金周转");
        hideMenu();
        showBackButton();
        // Must run before initViews, which writes maxAmount and endTime into the views.
        readIntentExtras();
        initViews();
    }

    private void readIntentExtras() {
        isUserIcon = getIntent().getStringExtra("isUserIcon");//判断是否设置头像
        isSafe = getIntent().getStringExtra("isSafe");//判断是否完全认证
        activeLimit = getIntent().getStringExtra("activeLimit");//判断是否有权限
        vipType = getIntent().getStringExtra("vipType");//判断VIP类型
        // submitBorrow takes the part before the first "." as the limit, so this value needs a
        // decimal point; for example "5000.00" gives 5000.
        maxAmount = getIntent().getStringExtra("money");//周转可贷额度
        endTime = getIntent().getStringExtra("endtime");//到期时间
    }

    private void initViews() {
        sp = new AppPreferences(this);
        // An empty string when no user id is stored; other code reads it through getUserId.
        userId = sp.getString("userid", "");
        amountView = (TextView) findViewById(R.id.txt_applymoney);
        deadlineView = (TextView) findViewById(R.id.textview_jinkuanqixian);
        rateView = (TextView) findViewById(R.id.textview_nianhualilv);
        endTimeView = (TextView) findViewById(R.id.txt_deadline);
        descCountView = (TextView) findViewById(R.id.txtByte);
        jiekuanjineEdit = (EditText) findViewById(R.id.edit_jinkuanjine);
        jiekuanmiaoshuEdit = (EditText) findViewById(R.id.edit_jiekuanmiaoshu);
        RelativeLayout jinkuanqixian = (RelativeLayout) findViewById(R.id.jinkuanqixian);
        RelativeLayout nianhualilv = (RelativeLayout) findViewById(R.id.nianhualilv);
        jinkuanqixian.setOnClickListener(this);
        nianhualilv.setOnClickListener(this);
        String amountTxt = "您最多可申请金额：<font color=\"#D54642\">" + maxAmount
                + "</font> 元";
        amountView.setText(Html.fromHtml(amountTxt));
        endTimeView.setText(endTime);
        zhouzhuanConfirm = (Button) findViewById(R.id.zhouzhuanConfirm);// 确定
        zhouzhuanConfirm.setOnClickListener(this);
        jiekuanmiaoshuEdit.addTextChangedListener(descWatcher);//监听借款描述
        jiekuanjineEdit.addTextChangedListener(amountWatcher);//监听借款金额变化
    }

    public static String getAmountText(ApplyZhouZhuanActivity target) {
        return target.amountText;
    }

    /**
     * The loading dialog is shown before the request; the tag passed in comes back to
     * SetDataForBack, while the endpoint is always GetBorrowFeeInfo2016.
     */
    private void requestFee(String tag) {
        RequestParams requestParams = new RequestParams();
        showLoading();
        requestParams.put("amount", amountText);
        requestParams.put("period", period);
        requestParams.put("rate", rate);
        requestParams.put("one", singlePayment);
        boolean showToast = true;
        getDataFromWeb(requestParams, tag, "UserCenter2016",
                "GetBorrowFeeInfo2016", showToast);
    }

    @Override
    public void SetDataForBack(String response, String tag) {
        super.SetDataForBack(response, tag);
        // Dismissed for every response, whatever its tag, before anything is parsed.
        hideLoading();
        // Every response is first parsed as fee information, including the ApplyBorrow one; when
        // parsing throws, feeInfo keeps its previous value.
        try {
            feeInfo = parseFeeInfo(response);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (tag.equals(feeTag)) {
            // Without data, no dialog opens and the user stays on the form.
            if (feeInfo != null && feeInfo.getData() != null) {
                data = feeInfo.getData();
                amount = data.getAmount();
                benxi = data.getBenxi();
                fee = data.getFee();
                ZhouZhuanSubmitCallback submitCallback = new ZhouZhuanSubmitCallback(this);
                ZhouZhuanCancelNoop cancelCallback = new ZhouZhuanCancelNoop(this);
                new RedbagDialogCallbacks(ApplyZhouZhuanActivity.this, submitCallback,
                        cancelCallback, amount, benxi, fee);
            }
        } else if (tag.equals(applyTag)) {
            BaseJsonEntity jsonEntity = new Gson().fromJson(response,
                    BaseJsonEntity.class);
            // Both outcomes use the same finish callback; only the image and the hint text differ.
            ZhouZhuanFinishCallback finishCallback = new ZhouZhuanFinishCallback(this);
            if (jsonEntity.getErrorNo() == 0) {
                new RedbagDialogCallbacks(ApplyZhouZhuanActivity.this, finishCallback,
                        R.drawable.redbag_combine_success, jsonEntity.getMessage(),
                        "将在1－2个工作日内进行审核 ");
            } else {
                new RedbagDialogCallbacks(ApplyZhouZhuanActivity.this, finishCallback,
                        R.drawable.redbag_combine_fail, jsonEntity.getMessage(),
                        "请稍后重试 ");
            }
        }
    }

    @Override
    public void SetErrorBack(String tag) {
        super.SetErrorBack(tag);
        hideLoading();
        // Shown for a failure of any request, whatever its tag.
        new ExclamationToast(this, Gravity.BOTTOM, true, "网络不给力，请稍后刷新！").showShort();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.nianhualilv:// 利率
                ZhouZhuanRatePicker ratePicker = new ZhouZhuanRatePicker(this);
                new WheelPickerDialog(this, rates, "确定", ratePicker);
                EventTracker.onEvent(instance, "accountBorrowProfit");
                break;
            case R.id.jinkuanqixian:// 周转期限
                ZhouZhuanPeriodPicker periodPicker = new ZhouZhuanPeriodPicker(this);
                // Two-level wheel: the period picker gets the chosen label and option from
                // deadLinesStrings and deadlines.
                new WheelPickerDialog(this, deadLinesStrings, deadlines, "确定",
                        periodPicker);
                EventTracker.onEvent(instance, "accountBorrowDeadline");
                break;
            case R.id.zhouzhuanConfirm:// 确定
                submitBorrow();
                EventTracker.onEvent(instance, "accountBorrowCommitBtn");
                break;
        }
    }

    /**
     * The checks run in this order, and only the first failure is reported: amount present and
     * numeric, a multiple of 100 and at least 1000, not above the limit, period chosen, rate
     * chosen, the avatar, verification, permission and VIP flags all "1", and a description of 30
     * to 500 characters.
     */
    private void submitBorrow() {
        description = jiekuanmiaoshuEdit.getText().toString();
        String textEntered = jiekuanjineEdit.getText().toString();
        DecimalFormat df;
        if (!textEntered.equals("")) {
            String tempAmount = textEntered;
            if (!tempAmount.equals("")) {
                df = new DecimalFormat();
                // "元" and "," are stripped only for the formatted copy, for example "1500" becomes
                // "1500.00". Integer.parseInt below reads the raw text, so it accepts only an
                // optional sign and digits, and any other text is refused with the amount message.
                try {
                    double tempDouble = Double.valueOf(tempAmount.replaceAll("元", "").replaceAll(",", ""))
                            .doubleValue();
                    String pattern = "##0.00";
                    df.applyPattern(pattern);
                    amountText = df.format(tempDouble);
                    amountValue = Integer.parseInt(textEntered);
                } catch (NumberFormatException e) {
                    new ExclamationToast(this, Gravity.BOTTOM, false,
                            "借款金额1000元起并且只能为100的倍数！").showShort();
                    return;
                }
            }
            // Integer part of the limit; when maxAmount starts with ".", money is empty and
            // maxCount stays 0, so any amount is reported as too large.
            String money = maxAmount.substring(0, maxAmount.indexOf("."));
            int maxCount = 0;
            if (!money.equals(""))
                maxCount = Integer.parseInt(money);
            // For example 1500 passes, while 1550 or 900 shows the multiple-of-100 message.
            if (amountValue % 100 == 0 && amountValue >= 1000) {
                if (amountValue > maxCount) {
                    new ExclamationToast(this, Gravity.BOTTOM, false, "借款金额不能大于可申请金额！")
                            .showShort();
                } else if (deadlineView.getText().equals("请选择")) {
                    new ExclamationToast(this, Gravity.BOTTOM, false, "请选择借款期限！")
                            .showShort();
                } else if (rateView.getText().equals("请选择")) {
                    new ExclamationToast(this, Gravity.BOTTOM, false, "请选择年化利率！")
                            .showShort();
                } else {
                    // Each intent flag must equal "1" exactly; they are checked in order: avatar,
                    // full verification, permission, VIP type.
                    if (!isUserIcon.equals("1")) {
                        new ExclamationToast(this, Gravity.BOTTOM, false, "请完善您的头像资料!")
                                .showShort();
                    } else {
                        if (!isSafe.equals("1")) {
                            new ExclamationToast(this, Gravity.BOTTOM, false, "请您完成完全认证！")
                                    .showShort();
                        } else {
                            if (!activeLimit.equals("1")) {
                                new ExclamationToast(this, Gravity.BOTTOM, false,
                                        "你没有投资权限").showShort();
                            } else {
                                if (!vipType.equals("1")) {
                                    new ExclamationToast(this, Gravity.BOTTOM, false,
                                            "您不是特权或者财富会员").showShort();
                                } else {
                                    // descriptionLength comes from the description watcher, not
                                    // from the description text read at the start of this method;
                                    // 0 gives the empty-description message.
                                    if (descriptionLength != 0) {
                                        if (descriptionLength >= 30
                                                && descriptionLength <= 500) {
                                            requestFee(feeTag);
                                        } else {
                                            new ExclamationToast(this, Gravity.BOTTOM,
                                                    false, "借款描述在30-500个字之间！")
                                                    .showShort();
                                        }
                                    } else {
                                        new ExclamationToast(this, Gravity.BOTTOM, false,
                                                "借款描述不能为空！").showShort();
                                    }
                                }
                            }
                        }
                    }
                }
            } else {
                new ExclamationToast(this, Gravity.BOTTOM, false,
                        "借款金额1000元起并且只能为100的倍数！").showShort();
            }
        } else {
            new ExclamationToast(this, Gravity.BOTTOM, false, "借款金额不能为空！")
                    .showShort();
        }
    }

    protected GetBorrowFeeInfoEntity parseFeeInfo(String json) {
        return new Gson().fromJson(json, GetBorrowFeeInfoEntity.class);
    }

    protected BaseEntity parseBaseEntity(String json) {
        return new Gson().fromJson(json, BaseEntity.class);
    }

    /**
     * Created on first use; hideLoading sets it back to null, so the next showLoading builds a new
     * dialog.
     */
    private LoadingDialog loadingDialog;

    private void showLoading() {
        if (loadingDialog == null) {// 仅在尚未创建时创建
            loadingDialog = LoadingDialog.create(this);
        }
        loadingDialog.show();
    }

    private void hideLoading() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
    }

}
