/*
 * Shows the layout_yueshengxi_kaitong screen and at once requests the user's account totals from
 * the user-center API, using the stored user id and password. The reply goes to DreYuUsersCallback
 * or DreYuEmptyCallback, each given this activity. The static dismissLoading and bindData helpers
 * let that outside code reach the private loading dialog and the binding step.
 */
package com.daldevan.anxindainew.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.google.gson.Gson;
import com.daldevan.anxindainew.R;
import com.daldevan.anxindainew.entity.UsersEntity;
import com.loopj.android.http.RequestParams;

import unnamed.ApiRequest;
import unnamed.AppPreferences;
import unnamed.DreYuEmptyCallback;
import unnamed.DreYuUsersCallback;
import unnamed.LoadingDialog;

/**
 * 设置/月生息开通
 */
public class DreYuEShengXiActivity extends BaseOnClickFragmentActivity implements View.OnClickListener{

    private AppPreferences prefs;
    private LoadingDialog loadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.layout_yueshengxi_kaitong);
        initView();
        setData();
    }

    /**
     * The dialog is created on demand and set to null on dismiss, so each show after a dismiss
     * builds a new one.
     */
    private void showLoading() {
        if (loadingDialog == null) {
            loadingDialog = LoadingDialog.create(this);
        }
        loadingDialog.show();
    }

    /**
     * Static bridge so callback objects holding only the activity can close its private loading
     * dialog; it does nothing if no dialog is showing.
     */
    public static void dismissLoading(DreYuEShengXiActivity activity) {
        activity.dismissLoading();
    }
    private void dismissLoading() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
    }

    /**
     * prefs is created here, so nothing may read it before this method runs; cmd "GetTotalAccount"
     * and pl "2" are fixed request values.
     */
    private void setData(){
        prefs = new AppPreferences(this);

        RequestParams params = new RequestParams();
        params.put("cmd", "GetTotalAccount");
        params.put("pl", "2");
        params.put("uid", prefs.getString("userid",""));
        params.put("pwd",prefs.getString("userpwd", ""));

        ApiRequest request = new ApiRequest("https://www.lender.example/ajax/mobile/UserCenterApi.ashx",
                this, params);
        request.execute(
                new DreYuUsersCallback(this),
                new DreYuEmptyCallback(this)
        );
    }

    /**
     * 初始化控件
     */
    private void initView(){

    }

    private void bindData(UsersEntity.Data data) {

    }
    /**
     * Static bridge that forwards parsed data to the private bindData of the given activity.
     */
    public static void bindData(DreYuEShengXiActivity in, UsersEntity.Data data) {
        in.bindData(data);
    }

    private void startNextActivity(Intent intent) {
        startActivity(intent);
        overridePendingTransition(R.layout.main_in, R.layout.main_out);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            default:
                break;
        }
    }

    /**
     * Parses a reply into UsersEntity with a new Gson on every call.
     */
    public UsersEntity parseMsg2(String milunString) {
        Gson gson = new Gson();
        UsersEntity entity = gson.fromJson(milunString, UsersEntity.class);
        return entity;
    }

}
