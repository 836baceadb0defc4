/*
 * Second step of unbinding a bank card. It reads the holder's name and ID card number from the
 * launching intent, finds the card-number and phone fields, and attaches a click listener to the
 * finish button. The public static accessors let code that holds only an activity reference read
 * or set its private fields. submitFromButton shows a loading dialog and sends realName, idCard
 * and mobile to the CancelBankCard call. A reply is parsed with Gson and its message shown in a
 * dialog, while a network error shows a toast; both paths dismiss the loading dialog first.
 */
package com.daldevan.anxindainew;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.Button;
import android.widget.EditText;

import com.google.gson.Gson;
import com.daldevan.anxindainew.entity.BaseEntity;
import com.daldevan.anxindainew.ui.BaseOnClickFragmentActivity;
import com.loopj.android.http.RequestParams;

import unnamed.CustomAlertDialog;
import unnamed.ExclamationToast;
import unnamed.LoadingDialog;
import unnamed.UnbindFinishCallback;
import unnamed.UnbindNoopCallback;
import unnamed.UnbindStepTwoClickListener;

public class BankUnbindingTwoActivity extends BaseOnClickFragmentActivity {
    private String userName;
    private String idCard;
    private String savedData;
    /**
     * Nothing in this class copies phoneEdit's text into mobile; it is set only through setMobile,
     * so it must be set before submitFromButton or the request is built with a null mobile.
     */
    private String mobile;
    private EditText bankNumEdit;
    private EditText phoneEdit;
    private Button finishButton;
    private LoadingDialog loadingDialog;

    /**
     * Static accessors take the activity as an argument, because outside helpers cannot reach
     * these private fields.
     */
    public static void setSavedData(BankUnbindingTwoActivity activity, String savedData) {
        activity.savedData = savedData;
    }

    public static String getSavedData(BankUnbindingTwoActivity activity) {
        return activity.savedData;
    }

    public static void setMobile(BankUnbindingTwoActivity activity, String mobile) {
        activity.mobile = mobile;
    }

    public static String getMobile(BankUnbindingTwoActivity activity) {
        return activity.mobile;
    }

    public static String getUserName(BankUnbindingTwoActivity activity) {
        return activity.userName;
    }

    public static String getIdCard(BankUnbindingTwoActivity activity) {
        return activity.idCard;
    }

    public static EditText getBankNumEdit(BankUnbindingTwoActivity activity) {
        return activity.bankNumEdit;
    }

    public static EditText getPhoneEdit(BankUnbindingTwoActivity activity) {
        return activity.phoneEdit;
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_bank_unband_two);
        setTitleText("解绑银行卡");
        hideMenu();
        showBackButton();
        initViews();
    }

    private void initViews() {
        // A missing extra leaves the field null, and that null is then sent as realName or idCard.
        userName = getIntent().getStringExtra("name");
        idCard = getIntent().getStringExtra("idcard");
        bankNumEdit = (EditText) findViewById(R.id.et_banknum);
        phoneEdit = (EditText) findViewById(R.id.et_phone);
        finishButton = (Button) findViewById(R.id.btn_finish);
        finishButton.setOnClickListener(new UnbindStepTwoClickListener(this));
    }

    /**
     * Public entry into the private requestUnbind for code that holds only an activity reference.
     */
    public static void submitFromButton(BankUnbindingTwoActivity activity) {
        activity.requestUnbind();
    }

    private void requestUnbind() {
        showLoading();
        RequestParams params = new RequestParams();
        params.put("realName", userName);
        params.put("idCard", idCard);
        params.put("mobile", mobile);
        // The loading dialog shown above stays up until SetDataForBack or SetErrorBack dismisses
        // it.
        getDataFromWeb(params, null, "UserCenter2016", "CancelBankCard", true);
    }

    public void SetDataForBack(String data, String url) {
        super.SetDataForBack(data, url);
        dismissLoading();
        Gson gs = new Gson();
        BaseEntity baseEntity = gs.fromJson(data, BaseEntity.class);
        // If parsing yields null, the loading dialog is dismissed but no message dialog appears.
        if (baseEntity != null) {
            // An errorNo of "0" means success. Both branches show the server's message, and only
            // the callbacks differ: the finish callback on success, the no-op callback otherwise.
            if (baseEntity.getErrorNo().equals("0")) {
                new CustomAlertDialog(this, "确定", baseEntity.getMessage(), new UnbindFinishCallback(this));
            } else {
                new CustomAlertDialog(this, "确定", baseEntity.getMessage(), new UnbindNoopCallback(this));
            }
        }
    }

    public void SetErrorBack(String data) {
        super.SetErrorBack(data);
        dismissLoading();
        new ExclamationToast(BankUnbindingTwoActivity.this, Gravity.BOTTOM, true, "网络不给力").showShort();
    }

    /**
     * The whole string must match, and null or empty input returns false before the regex runs.
     * For example, "13812345678" passes, while "12812345678" fails because its second digit is not
     * one of 3, 4, 5, 7 or 8.
     */
    public boolean isValidPhone(String phone) {
        if (TextUtils.isEmpty(phone)) return false;
        String regex = "[1][34578]\\d{9}";
        return phone.matches(regex);
    }

    private void showLoading() {
        // The dialog is created on demand, because dismissLoading drops the previous instance.
        if (loadingDialog == null) {
            loadingDialog = LoadingDialog.create(this);
        }

        loadingDialog.show();
    }

    private void dismissLoading() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            // Clearing the reference makes a repeat dismiss a no-op, and the next showLoading
            // builds a fresh dialog.
            loadingDialog = null;
        }
    }
}
