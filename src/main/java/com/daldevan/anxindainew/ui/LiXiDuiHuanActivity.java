/*
 * Lets the user exchange accrued interest for a typed whole amount. On creation it sends a summary
 * request whose reply goes to LiXiDuiHuanDataCallback. The static accessors expose interestBalance
 * and interestText to outside classes. The exchange button checks the typed amount against the
 * stored balance before sending the exchange request, whose reply goes to a separate callback.
 * Both requests send the user id and password read from preferences, which default to empty
 * strings.
 */
package com.daldevan.anxindainew.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.daldevan.anxindainew.R;
import com.daldevan.anxindainew.entity.UserCenter_TiyanjinEntity;
import com.loopj.android.http.RequestParams;

import java.util.Timer;

import unnamed.ApiRequest;
import unnamed.AppPreferences;
import unnamed.KeyboardToggleTask;
import unnamed.LiXiDuiHuanDataCallback;
import unnamed.LiXiDuiHuanEmptyCallback;

public class LiXiDuiHuanActivity extends BaseActivity implements View.OnClickListener {

    private RelativeLayout backLayout;
    private RelativeLayout menuLayout;

    private Button exchangeButton;
    private TextView interestText;
    private EditText amountInput;

    /**
     * Built during construction with this activity, so every summary request uses this one
     * callback instance.
     */
    ApiRequest.SuccessCallback summaryCallback = new LiXiDuiHuanDataCallback(this);
    /**
     * Upper limit for an exchange; it stays 0.0 until set through setInterestBalance, so until
     * then every positive amount is refused as too large.
     */
    private double interestBalance;
    private AppPreferences prefs;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lixiduihuan);
        initViews();
        scheduleDelayedInit();
    }

    private void initViews() {
        prefs = new AppPreferences(this);
        backLayout = (RelativeLayout) findViewById(R.id.rela_back);
        backLayout.setOnClickListener(this);
        menuLayout = (RelativeLayout) findViewById(R.id.rela_menu);
        menuLayout.setOnClickListener(this);
        menuLayout.setVisibility(View.GONE);
        exchangeButton = (Button) findViewById(R.id.bt_duihuan);
        exchangeButton.setOnClickListener(this);
        interestText = (TextView) findViewById(R.id.tv_lixiedata);
        amountInput = (EditText) findViewById(R.id.editCount);

        // The summary is requested as soon as the views are bound, since prefs must already exist
        // for the credentials.
        requestSummary();

    }

    private void requestSummary() {
        RequestParams params = new RequestParams();
        params.put("cmd", "GetExperienceSummary");
        // Same fixed pl value and credential fields as the exchange request.
        params.put("pl", "2");
        params.put("uid", prefs.getString("userid", ""));
        params.put("pwd", prefs.getString("userpwd", ""));
        new ApiRequest("https://www.lender.example/ajax/mobile/UserCenterApi.ashx", this, params, null)
                .request(summaryCallback, null);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rela_menu:
                this.openActivity(LiXiMingXiActivity.class);
                break;
            case R.id.rela_back:
                finish();
                this.overridePendingTransition(R.layout.back_in,
                        R.layout.back_out);
                break;
            case R.id.bt_duihuan:
                String exchangeAmount = amountInput.getText().toString().trim();
                // Checks run in this order: blank input, then text that is not an integer such as
                // "12.5" (break leaves the switch), then an amount above the balance, then zero.
                if (exchangeAmount.equals("")) {
                    showMessage("请输入兑换金额");
                } else {
                    int inputValue;
                    try {
                        inputValue = Integer.parseInt(exchangeAmount);
                    } catch (NumberFormatException e) {
                        showMessage("请输入正确的兑换金额");
                        break;
                    }
                    // The cast drops the fraction, so with 99.8 available the limit is 99 and an
                    // input of 100 is refused.
                    int maxAmount = (int) interestBalance;

                    if (inputValue > maxAmount) {
                        showMessage("金额超出可兑换利息额，请重新输入！");
                    } else if (inputValue == 0) {
                        showMessage("金额不能为0，请重新输入！");
                    } else {
                        exchangeInterest(inputValue);
                    }
                }
                break;
        }
    }


    private void exchangeInterest(int amount) {
        RequestParams params = new RequestParams();
        params.put("cmd", "ExchangeExperienceInterest");
        params.put("pl", "2");
        params.put("uid", prefs.getString("userid", ""));
        params.put("pwd", prefs.getString("userpwd", ""));
        // The validated amount is sent as a decimal string.
        params.put("amount",String.valueOf(amount));
        new ApiRequest("https://www.lender.example/ajax/mobile/UserCenterApi.ashx", this, params, null)
                .request(new LiXiDuiHuanEmptyCallback(this), null);
    }

    /**
     * Gson maps a JSON reply onto UserCenter_TiyanjinEntity; it is public so outside callback
     * classes can use it, and malformed JSON throws.
     */
    @SuppressWarnings("unchecked")
    public UserCenter_TiyanjinEntity parseExperience(String jsonObject) {
        Gson gson = new Gson();
        return gson.fromJson(jsonObject, UserCenter_TiyanjinEntity.class);
    }


    public static void setInterestBalance(LiXiDuiHuanActivity activity, double balance) {
        activity.interestBalance = balance;
    }

    public static double getInterestBalance(LiXiDuiHuanActivity activity) {
        return activity.interestBalance;
    }

    public static TextView interestTextOf(LiXiDuiHuanActivity activity) {
        return activity.interestText;
    }

    private void scheduleDelayedInit() {
        // Runs KeyboardToggleTask once, 350 ms after creation, on the Timer's own background
        // thread.
        Timer mTimer = new Timer();
        mTimer.schedule(new KeyboardToggleTask(this), 350);
    }

}
