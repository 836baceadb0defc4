/*
 * Lets the user recharge an account: an amount is entered, checked to be at least 100, then turned
 * into a signed payment URL that opens in yeePayActivity. onClick handles both the recharge button
 * and the bank-list link. The form scroll view starts visible and the success layout hidden.
 * RechargeAmountWatcher2 and RechargePayResultHandler reach the views and the broadcast manager
 * through the static getters.
 */
package com.daldevan.anxindainew;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.daldevan.anxindainew.lianlian.Md5Algorithm;
import com.daldevan.anxindainew.lianlian.yeePayActivity;
import com.daldevan.anxindainew.ui.BaseActivity;

import unnamed.AppPreferences;
import unnamed.ExclamationToast;
import unnamed.EventTracker;
import unnamed.RechargeAmountWatcher2;
import unnamed.RechargePayResultHandler;

public class ChongZhiActivity extends BaseActivity implements View.OnClickListener {
    private Button rechargeButton;
    private EditText amountEdit;
    private ScrollView rechargeScroll;
    private RelativeLayout successLayout;
    private LocalBroadcastManager broadcastManager;
    private Context appContext;
    private TextView bankLink;
    /**
     * Field initialisers run before onCreate, so the handler and the watcher receive an activity
     * whose views stay null until initViews runs.
     */
    private Handler resultHandler = createResultHandler();
    // 金额输入监控
    private TextWatcher amountWatcher = new RechargeAmountWatcher2(this);

    public static Button getRechargeButton(ChongZhiActivity activity) {
        return activity.rechargeButton;
    }

    public static EditText getAmountEdit(ChongZhiActivity activity) {
        return activity.amountEdit;
    }

    public static ScrollView getRechargeScroll(ChongZhiActivity activity) {
        return activity.rechargeScroll;
    }

    public static RelativeLayout getSuccessLayout(ChongZhiActivity activity) {
        return activity.successLayout;
    }

    public static LocalBroadcastManager getBroadcastManager(ChongZhiActivity activity) {
        return activity.broadcastManager;
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_activity_chongzhi);
        appContext = this;
        broadcastManager = LocalBroadcastManager.getInstance(this);
        initViews();
        showBackButton();
        setTitleText("安心充值");
        hideMenu();
    }

    private void initViews() {
        bankLink = ((TextView)findViewById(R.id.tv_look_bank));
        bankLink.setOnClickListener(this);
        rechargeScroll = ((ScrollView)findViewById(R.id.chongzhizhong));
        successLayout = ((RelativeLayout)findViewById(R.id.chongzhisuccess));
        // Initial state is the input form shown and the success panel gone; the static getters let
        // the helpers switch between them.
        rechargeScroll.setVisibility(View.VISIBLE);
        successLayout.setVisibility(View.GONE);
        amountEdit = ((EditText)findViewById(R.id.edittext_money_num));
        amountEdit.addTextChangedListener(amountWatcher);
        rechargeButton = ((Button)findViewById(R.id.btn_chongzhi));
        rechargeButton.setOnClickListener(this);
    }

    private void goToPayment() {
        AppPreferences prefs = new AppPreferences(this);
        // The amount is read again from the same view that amountEdit refers to, at the moment of
        // payment.
        String amount = ((EditText)findViewById(R.id.edittext_money_num)).getText().toString();
        String userId = prefs.getString("userid", "");

        // The signature input is "userid=<id>&amount=<amount>" with a fixed suffix appended
        // directly; id 42 and amount 150 give "userid=42&amount=150" followed by that suffix.
        StringBuilder buffer = new StringBuilder();
        buffer.append("userid=");
        buffer.append(userId);
        buffer.append("&amount=");
        buffer.append(amount);
        buffer.append("SIGN_SALT_PLACEHOLDER");
        String signInput = buffer.toString();

        StringBuilder urlBuilder = new StringBuilder();
        urlBuilder.append("http://m.loanapp.example/ChargeTG.aspx");
        urlBuilder.append("?rurl=ChargeHistory.html");
        urlBuilder.append("&userid=");
        urlBuilder.append(userId);
        urlBuilder.append("&amount=");
        urlBuilder.append(amount);
        urlBuilder.append("&pl=2");
        urlBuilder.append("&sign=");
        // The URL repeats the id and amount in the clear, plus pl=2 and the return page, and the
        // MD5 signature of the input above comes last.
        urlBuilder.append(Md5Algorithm.getInstance().sign(signInput));
        String url = urlBuilder.toString();
        System.out.println("服务器访问地址：" + url);
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        // The built URL and the raw amount travel to yeePayActivity under the keys "data" and
        // "amount".
        bundle.putString("data", url);
        bundle.putString("amount", amount);
        intent.putExtras(bundle);
        intent.setClass(this, yeePayActivity.class);
        startActivity(intent);
        overridePendingTransition(R.layout.main_in, R.layout.main_out);
    }

    private Handler createResultHandler() {
        return new RechargePayResultHandler(this);
    }

    public void onClick(View view) {
        switch (view.getId())
        {
            case R.id.btn_chongzhi:
                String amount = ((EditText)findViewById(R.id.edittext_money_num)).getText().toString();
                if (amount.equals(""))
                {
                    new ExclamationToast(this, Gravity.CENTER, true, "输入不能为空！").showShort();
                }
                else
                {
                    // valid becomes false only when the parsed amount is below 100: "99.5" shows
                    // the minimum-amount toast, while "100" or "250" go on to goToPayment.
                    Boolean valid = Boolean.valueOf(true);
                    try
                    {
                        if (Double.parseDouble(amount) < 100.0D)
                            valid = Boolean.valueOf(false);
                    }
                    catch (NumberFormatException e)
                    {
                        e.printStackTrace();
                    }
                    if (valid.booleanValue())
                        goToPayment();
                    else
                        new ExclamationToast(this, Gravity.CENTER, true, "金额超限，单笔充值最低100元！").showShort();
                }
                // The goPay event is tracked after every recharge click, including empty or
                // rejected amounts.
                EventTracker.trackEvent(this.appContext, "goPay");
                return;
            case R.id.tv_look_bank:
                // The bank list is shown by HuoDongActivity, which gets the page address and the
                // title as extras.
                Intent intent = new Intent(this, HuoDongActivity.class);
                intent.putExtra("image_url", "http://m.loanapp.example/usercenter/money/BankList.html");
                intent.putExtra("title_name", "支持的银行卡");
                startActivity(intent);
                overridePendingTransition(R.layout.main_in, R.layout.main_out);
                return;
        }

    }

}
