/*
 * Collects a real name and ID card number, sends them with the stored user id and password to a
 * verification endpoint, and reacts to the reply. onCreate builds the views, and the two text
 * watchers and the request listener are given this activity. The public static accessors let such
 * outside classes read and change the private fields. OnClickToBind starts an IdCardVerifyTask,
 * which fetches the reply off the UI thread. On success it requests the auth status, sends a local
 * broadcast and posts a statistics hit; otherwise it shows the server's message.
 */
package com.daldevan.anxindainew;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;

import com.daldevan.anxindainew.domain.ModData;
import com.daldevan.anxindainew.ui.BaseActivity;

import java.net.URLEncoder;

import unnamed.AuthStatusFetcher;
import unnamed.CustomAlertDialog;
import unnamed.EventTracker;
import unnamed.StatisticsSender;
import unnamed.IdCardNumberWatcher;
import unnamed.RealNameWatcher;
import unnamed.AppPreferences;
import unnamed.ExclamationToast;
import unnamed.VerifyRequestListener;
import unnamed.XmlDataFetcher;

public class IdCardBindActivity extends BaseActivity implements View.OnClickListener {

    private EditText nameEdit;
    private EditText idCardEdit;
    private Button bindButton;
    private Context context;
    private boolean isNameTrue;
    private boolean isIdCardTrue;
    private String userId;// 用户id
    private String userPwd;
    private RelativeLayout cardNameLayout;
    private RelativeLayout cardLayout;
    private RelativeLayout withoutLayout;
    private Button mashangButton;
    private LocalBroadcastManager broadcastManager;
    private String realName;
    private String idCard;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_activity_namebind);
        context = this;
        // Local broadcasts reach only receivers in this app process; the success path in
        // IdCardVerifyTask depends on this instance.
        broadcastManager = LocalBroadcastManager.getInstance(this);
        showBackButton();
        setTitleText("身份认证");
        hideMenu();
        initViews();

    }

    public static EditText getNameEdit(IdCardBindActivity activity) {
        return activity.nameEdit;
    }

    public static EditText getIdCardEdit(IdCardBindActivity activity) {
        return activity.idCardEdit;
    }

    public static Button getBindButton(IdCardBindActivity activity) {
        return activity.bindButton;
    }

    public static Context getContext(IdCardBindActivity activity) {
        return activity.context;
    }

    /**
     * Reads isNameTrue despite the method name; setBindingInProgress writes the same flag.
     */
    public static boolean isBindingInProgress(IdCardBindActivity activity) {
        return activity.isNameTrue;
    }

    public static void setBindingInProgress(IdCardBindActivity activity, boolean value) {
        activity.isNameTrue = value;
    }

    /**
     * isCardChecked and setCardChecked read and write isIdCardTrue.
     */
    public static boolean isCardChecked(IdCardBindActivity activity) {
        return activity.isIdCardTrue;
    }

    public static void setCardChecked(IdCardBindActivity activity, boolean value) {
        activity.isIdCardTrue = value;
    }

    public static void dismissLoading(IdCardBindActivity activity) {
        activity.dismissLoading();
    }

    public static void launchActivity(IdCardBindActivity activity, Class<?> targetClass) {
        activity.openActivity(targetClass);
    }

    /**
     * Field initializers run before onCreate, so these watchers get the activity while nameEdit
     * and idCardEdit are still null.
     */
    TextWatcher idCardWatcher = new IdCardNumberWatcher(IdCardBindActivity.this);
    TextWatcher nameWatcher = new RealNameWatcher(IdCardBindActivity.this);

    private void initViews() {
        AppPreferences prefs = new AppPreferences(IdCardBindActivity.this);
        // Without a stored user id this stays null, and OnClickToBind then sends no request.
        userId = prefs.getString("userid", null);// 用户id
        userPwd = prefs.getString("userpwd", null);
        nameEdit = (EditText) findViewById(R.id.editName);
        idCardEdit = (EditText) findViewById(R.id.editidcard);
        cardNameLayout = (RelativeLayout) findViewById(R.id.user_card_name);
        cardLayout = (RelativeLayout) findViewById(R.id.user_card);
        cardNameLayout.setOnClickListener(this);
        cardLayout.setOnClickListener(this);
        bindButton = (Button) findViewById(R.id.btnbind);
        // The button starts unclickable; getBindButton exposes it to code that can change that.
        bindButton.setClickable(false);
        nameEdit.addTextChangedListener(nameWatcher);
        idCardEdit.addTextChangedListener(idCardWatcher);
        withoutLayout = (RelativeLayout) findViewById(R.id.layout_without);
        mashangButton = (Button) findViewById(R.id.side_mashangrz);

        // Empty-string defaults keep the equals checks below from failing on missing keys.
        realName = prefs.getString("realname", "");
        idCard = prefs.getString("idcard", "");
        if (!realName.equals("") && !idCard.equals("")) {
        }
    }

    /**
     * Public with a single View parameter, so it can be bound as a click handler.
     */
    public void OnClickToBind(View view) {
        String realname = nameEdit.getText().toString();
        String idcard = idCardEdit.getText().toString();
        // Only exactly empty fields are rejected here; a name of just spaces passes on to the
        // request.
        if (realname.equals("") || idcard.equals("")) {
            new ExclamationToast(IdCardBindActivity.this, Gravity.BOTTOM, true, "填写不能为空！").showShort();
        } else {

            String path;

            if (userId != null) {
                // 封装想要发送的用户信息
                path = "https://www.lender.example/pub/mobileVerification.aspx?ct=idcardcheck&realname="
                        + URLEncoder.encode(realname) + "&idcard=" + URLEncoder.encode(idcard) + "&uid=" + userId
                        + "&pwd=" + userPwd;
                new IdCardVerifyTask().execute(path);
            }
        }
        // The event is recorded on every tap, including empty input or a missing user id.
        EventTracker.trackEvent(context, "realname_next");

    }

    @Override
    public void onClick(View v) {
        // Each row clears only its own field: the name row empties the name, and the ID row
        // empties the ID number.
        switch (v.getId()) {
            case R.id.user_card_name:
                if (nameEdit != null) {
                    nameEdit.setText("");
                }
                break;
            case R.id.user_card:
                if (idCardEdit != null) {
                    idCardEdit.setText("");
                }
                break;
            default:
                break;
        }
    }

    //身份认证异步请求
    public class IdCardVerifyTask extends AsyncTask<String, Void, ModData> {
        /**
         * Stays null when the fetch throws, so doInBackground then returns null.
         */
        private ModData modData;
        private ProgressDialog progressDialog;

        public IdCardBindActivity getActivity() {
            return IdCardBindActivity.this;
        }

        /**
         * The constructor runs on the caller's thread, so the dialog appears as soon as the task
         * is created, before execute.
         */
        public IdCardVerifyTask() {
            progressDialog = new ProgressDialog(IdCardBindActivity.this);
            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            progressDialog.setMessage("身份认证中，请稍等...");
            progressDialog.show();
        }

        @Override
        protected ModData doInBackground(String... params) {
            String path = params[0];
            try {
                modData = new XmlDataFetcher(path, IdCardBindActivity.this).fetchVerificationInfo();
            } catch (Exception e) {
                e.printStackTrace();
            }

            return modData;
        }

        @Override
        protected void onPostExecute(final ModData result) {
            super.onPostExecute(result);
            // A null result or null status shows nothing to the user; only the progress dialog
            // closes.
            if (result != null) {
                String status = result.getResult();
                if (status!=null) {
                    // Success is decided by the status containing this text anywhere, not by
                    // equality.
                    if (status.indexOf("验证通过")>-1) {
                        showLoading();
                        // The listener gets this task, and through getActivity it can reach the
                        // activity.
                        new AuthStatusFetcher(IdCardBindActivity.this).fetchAuthStatus(new VerifyRequestListener(this));
                        Intent intent = new Intent();
                        intent.setAction("com.daldevan.anxindainew.zhanghu.login");
                        broadcastManager.sendBroadcast(intent);
                        // 统计内容加载数据
                        StatisticsSender httpClient = new StatisticsSender(IdCardBindActivity.this);
                        String urlString = httpClient.buildTrackUrl("authentication.aspx");
                        // With the built base, the final URL ends in authentication.aspx?atype=1.
                        urlString += "?atype=";
                        urlString += "1";
                        httpClient.sendStatisticsWithUid(urlString, userId);
                    }else {
                        new CustomAlertDialog(IdCardBindActivity.this,"确定",status).show();
                    }
                }
            }
            // Runs on every path, so the spinner never outlives the request.
            progressDialog.cancel();
        }
    }
}
