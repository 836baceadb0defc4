package com.daldevan.anxindainew;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.google.gson.Gson;
import com.daldevan.anxindainew.domain.ModData;
import com.daldevan.anxindainew.entity.DrawalCodeEntity;
import com.daldevan.anxindainew.entity.RegisterCodeEntity;
import com.daldevan.anxindainew.ui.BaseActivity;
import com.loopj.android.http.RequestParams;

import java.util.Timer;
import java.util.TimerTask;

import unnamed.AuthStatusFetcher;
import unnamed.StatisticsSender;
import unnamed.AppPreferences;
import unnamed.XmlDataFetcher;
import unnamed.CustomAlertDialog;
import unnamed.ExclamationToast;
import unnamed.EventTracker;
import unnamed.ChangePhoneNewNumberWatcher;
import unnamed.ChangePhoneFormWatcher;
import unnamed.ChangePhoneCountdownHandler2;
import unnamed.ChangePhoneSuccessListener2;
import unnamed.ChangePhoneCountdownTask2;
import unnamed.ChangePhoneVerifyCallback;

public class ChangePhoneNumberActivity2 extends BaseActivity {
	 private String userId, userPwd;
	  private DrawalCodeEntity codeResult;
	  private String phoneCache;
	  private LocalBroadcastManager broadcastManager;
	  private Context appContext;
	  private String lastResult;
	  private int counter;
	  private EditText phoneEdit;
	  private Button getSmsButton;
	  private Button nextButton;
	  private EditText moneyEdit;
	  public boolean canSendCode = true;
	  private TimerTask countdownTask;
	  public int countdown;

	  // Accessors used by the watcher, handler and timer classes
	  public static void openActivity(ChangePhoneNumberActivity2 activity, Class c) {
	    activity.openActivity(c);
	  }

	  public static void dismissDialogOf(ChangePhoneNumberActivity2 activity) {
	    activity.dismissDialog();
	  }

	  public static Button getGetSmsButton(ChangePhoneNumberActivity2 activity) {
	    return activity.getSmsButton;
	  }

	  public static Button getNextButton(ChangePhoneNumberActivity2 activity) {
	    return activity.nextButton;
	  }

	  public static EditText getMoneyEdit(ChangePhoneNumberActivity2 activity) {
	    return activity.moneyEdit;
	  }

	  public static TimerTask getCountdownTask(ChangePhoneNumberActivity2 activity) {
	    return activity.countdownTask;
	  }

	  public static void setLastResult(ChangePhoneNumberActivity2 activity, String result) {
	    activity.lastResult = result;
	  }

	  public static String getLastResult(ChangePhoneNumberActivity2 activity) {
	    return activity.lastResult;
	  }

	  public static void setCounter(ChangePhoneNumberActivity2 activity, int value) {
	    activity.counter = value;
	  }

	  public static int getCounter(ChangePhoneNumberActivity2 activity) {
	    return activity.counter;
	  }
	  
	  @Override
	  protected void onCreate(Bundle savedInstanceState)
	  {
	    super.onCreate(savedInstanceState);
	    setContentView(R.layout.layout_activity_changephonenumber2);
	    broadcastManager = LocalBroadcastManager.getInstance(this);
	    appContext = this;
	    showBackButton();
	    setTitleText("更换新号码");
	    hideMenu();
	    initViews();
	  }

	  private void initViews()
	  {
	    AppPreferences localAppPreferences = new AppPreferences(this);
	    userId = localAppPreferences.getString("userid", null);
	    userPwd = localAppPreferences.getString("userpwd", null);
	    getSmsButton = (Button)findViewById(R.id.bt_getsms_sms);
	    phoneEdit = (EditText)findViewById(R.id.edittext_phoneNumber);
	    moneyEdit = (EditText)findViewById(R.id.edittext_money);
	    nextButton = (Button)findViewById(R.id.btnnext);
	    nextButton.setClickable(false);
	    phoneEdit.addTextChangedListener(phoneWatcher);
	    moneyEdit.addTextChangedListener(moneyWatcher);
	  }

	  public void OnClickToBind(View paramView)
	  {
	    String str1 = phoneEdit.getText().toString();
	    String str2 = moneyEdit.getText().toString();
	    if ((!str1.equals("")) && (!str2.equals("")))
	    {
	      String strURL = "http://www.loanapp.example/pub/mobileVerification.aspx?ct=mobilecheck&phoneNum=" + str1 + "&uid=" + userId + "&pwd=" + userPwd + "&checkcode=" + str2;
	      new SendCodeTask().execute(new String[] { strURL });
	    }
	    else
	    {
	      new ExclamationToast(this, Gravity.BOTTOM, true, "填写不能为空！").showShort();
	    }
	    
	    EventTracker.trackEvent(appContext, "accountChangeNewPhoneBindBtn");
	  }

	  public void onClickGetSMSYzm(View paramView) {
	    cancelCountdown();
	    sendSmsCode();
	    EventTracker.trackEvent(appContext, "accountChangeNewPhoneGetCode");
	  }

	  private void sendSmsCode()
	  {
	    String smsCode = phoneEdit.getText().toString();
	    RequestParams params = new RequestParams();
	    params.put("phoneNum", smsCode);
	    params.put("uid", userId);
	    params.put("pwd", userPwd);
	    getDataFromWeb(params, "GETCODE", "UserApi", "SendMobileCheckCode", true);
	  }

	  @Override
	  public void SetDataForBack(String paramString1, String paramString2)
	  {
	    super.SetDataForBack(paramString1, paramString2);
	    dismissDialog();
	    switch (paramString2)
	    {
	    case "JUDGE":
	      dismissDialog();
	      if (parseRegisterCode(paramString1).getErrorNo() == 0)
	      {
	        ChangePhoneSuccessListener2 successListener = new ChangePhoneSuccessListener2(this);
	        new CustomAlertDialog(this, "确定", "验证成功", successListener).show();
	        break;
	      }
	      new CustomAlertDialog(this, "确定", "验证失败").show();
	      break;
	    case "GETCODE":
	      dismissDialog();
	      codeResult = parseDrawalCode(paramString1);
	      if (codeResult.getErrorNo() == 0)
	      {
	        new ExclamationToast(this, Gravity.BOTTOM, true, "已发送!").showShort();
	        startCountdown();
	        break;
	      }
	      if (codeResult.getErrorNo() == -100)
	      {
	        new CustomAlertDialog(this, "确定", "短信发送时间间隔不超过90秒!").show();
	        break;
	      }
	      new CustomAlertDialog(this, "确定", "发送失败").show();
	      break;
	    default:
	      break;
	    }
	  }

	  private void dismissDialog() {
	    dismissLoading();
	  }

	  private void cancelCountdown() {
	    if (countdownTask != null) {
	      countdownTask.cancel();
	    }
	  }

	  private DrawalCodeEntity parseDrawalCode(String paramString)
	  {
	    return new Gson().fromJson(paramString, DrawalCodeEntity.class);
	  }

	  protected RegisterCodeEntity parseRegisterCode(String paramString)
	  {
	    return new Gson().fromJson(paramString, RegisterCodeEntity.class);
	  }

	  public void OnClickTogetyzm(View paramView)
	  {
	    String str1 = phoneEdit.getText().toString();
	    if (str1.equals(""))
	    {
	      new ExclamationToast(this, Gravity.BOTTOM, true, "手机号不能为空！").showShort();
	    }
	    else if (canSendCode)
	    {
	      String str2 = "http://www.loanapp.example/pub/mobileVerification.aspx?ct=getcheckcode&phoneNum=" + str1 + "&uid=" + userId + "&pwd=" + userPwd;
	      new SendCodeTask().execute(new String[] { str2 });
	    }
	  }

	  TextWatcher phoneWatcher = new ChangePhoneNewNumberWatcher(this);
	  TextWatcher moneyWatcher = new ChangePhoneFormWatcher(this);
	  public Handler timerHandler = new ChangePhoneCountdownHandler2(this);

	  private void startCountdown()
	  {
	    Timer cs = new Timer();
	    countdown = 90;
	    countdownTask = new ChangePhoneCountdownTask2(this);
	    cs.schedule(countdownTask, 0L, 1000L);
	  }

	  public class SendCodeTask extends AsyncTask<String, Void, ModData>
	  {
	    private ModData modData;
	    private ProgressDialog progressDialog = new ProgressDialog(ChangePhoneNumberActivity2.this);

	    public ChangePhoneNumberActivity2 getOuter()
	    {
	      return ChangePhoneNumberActivity2.this;
	    }

	    public SendCodeTask()
	    {
	      progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
	      progressDialog.setMessage("获取验证码中，请稍等...");
	    }

	    protected ModData fetchModData(String[] paramArrayOfString)
	    {
	      String str = paramArrayOfString[0];
	      try
	      {
	        modData = new XmlDataFetcher(str, ChangePhoneNumberActivity2.this).fetchVerificationInfo();
	      }
	      catch (Exception localException)
	      {
	        localException.printStackTrace();
	      }
	      return modData;
	    }

	    protected void handleResult(ModData modData)
	    {
	      super.onPostExecute(modData);
	      if (modData != null)
	      {
	        String str = modData.getResult();
	        if (str != null)
	        {
	          if (str.equals("发送成功"))
	          {
	            canSendCode = false;
	            startCountdown();
	          }
	          else if (str.equals("发送失败"))
	          {
	            canSendCode = false;
	            startCountdown();
	          }
	          if (str.equals("完成安全验证"))
	          {
	            cancelCountdown();
	            new AuthStatusFetcher(ChangePhoneNumberActivity2.this).fetchAuthStatus(new ChangePhoneVerifyCallback(this));
	            Intent intent = new Intent();
	            intent.setAction("com.daldevan.anxindainew.changephonenumber");
	            broadcastManager.sendBroadcast(intent);
	            StatisticsSender statisticsSender = new StatisticsSender(ChangePhoneNumberActivity2.this);
	            String statisticsUrl = String.valueOf(statisticsSender.buildTrackUrl("authentication.aspx")) + "?atype=" + "3";
	            statisticsSender.sendStatisticsWithUid(statisticsUrl, userId);
	          }
	          else
	          {
	            new CustomAlertDialog(ChangePhoneNumberActivity2.this, "确定", str).show();
	          }
	        }
	      }
	      progressDialog.cancel();
	    }

	    protected ModData doInBackground(String[] arg0) {
	      return fetchModData(arg0);
	    }

	    protected void onPostExecute(ModData paramModData)
	    {
	      handleResult(paramModData);
	    }
	  }
}
