/*
 * Screen for binding a new phone number, where the user types the number and a verification code.
 * Requesting a code goes one of two ways: sendSmsCode sends a request named "GETCODE" through
 * getDataFromWeb and the reply comes back through SetDataForBack, or OnClickTogetyzm and
 * OnClickToBind build URLs that SendCodeTask fetches in the background. A successful send starts a
 * 90-step countdown on a Timer. Static accessors and the public fields canSendCode, countdown and
 * timerHandler let the watcher, handler, timer and callback helpers reach this activity's state.
 */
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

import java.net.URLEncoder;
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
	 /**
	  * Read from preferences in initViews and sent with every request, either as request params or
	  * as raw query parameters.
	  */
	 private String userId, userPwd;
	  /**
	   * Parsed reply of the most recent "GETCODE" request.
	   */
	  private DrawalCodeEntity codeResult;
	  private String phoneCache;
	  private LocalBroadcastManager broadcastManager;
	  private Context appContext;
	  /**
	   * Read and written only through the static accessors below, not by this class itself.
	   */
	  private String lastResult;
	  private int counter;
	  private EditText phoneEdit;
	  private Button getSmsButton;
	  private Button nextButton;
	  private EditText moneyEdit;
	  /**
	   * Gates OnClickTogetyzm. This class only ever clears it, but it is public so the helpers can
	   * reach it.
	   */
	  public boolean canSendCode = true;
	  /**
	   * Replaced on every startCountdown, so cancelCountdown stops only the most recently started
	   * task.
	   */
	  private TimerTask countdownTask;
	  /**
	   * Set to 90 when a countdown starts, and public so the timer task and handler can reach it.
	   */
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
	    // Must run after setContentView, because findViewById only finds views once the layout is
	    // inflated.
	    initViews();
	  }

	  private void initViews()
	  {
	    AppPreferences prefs = new AppPreferences(this);
	    userId = prefs.getString("userid", null);
	    userPwd = prefs.getString("userpwd", null);
	    getSmsButton = (Button)findViewById(R.id.bt_getsms_sms);
	    phoneEdit = (EditText)findViewById(R.id.edittext_phoneNumber);
	    moneyEdit = (EditText)findViewById(R.id.edittext_money);
	    nextButton = (Button)findViewById(R.id.btnnext);
	    // The next button starts out not clickable; the text watchers attached below observe both
	    // fields.
	    nextButton.setClickable(false);
	    phoneEdit.addTextChangedListener(phoneWatcher);
	    moneyEdit.addTextChangedListener(moneyWatcher);
	  }

	  /**
	   * Both fields must be non-empty. The code is read from moneyEdit. The phone and code are
	   * URL-encoded, but uid and pwd are appended as they are. The event is tracked whether or not
	   * a request is sent.
	   */
	  public void OnClickToBind(View view)
	  {
	    String phoneNumber = phoneEdit.getText().toString();
	    String checkCode = moneyEdit.getText().toString();
	    if ((!phoneNumber.equals("")) && (!checkCode.equals("")))
	    {
	      String strURL = "https://www.loanapp.example/pub/mobileVerification.aspx?ct=mobilecheck&phoneNum=" + URLEncoder.encode(phoneNumber) + "&uid=" + userId + "&pwd=" + userPwd + "&checkcode=" + URLEncoder.encode(checkCode);
	      new SendCodeTask().execute(new String[] { strURL });
	    }
	    else
	    {
	      new ExclamationToast(this, Gravity.BOTTOM, true, "填写不能为空！").showShort();
	    }
	    
	    EventTracker.trackEvent(appContext, "accountChangeNewPhoneBindBtn");
	  }

	  public void onClickGetSMSYzm(View view) {
	    // Stops any running countdown task before a new request, so a success reply starts a fresh
	    // countdown.
	    cancelCountdown();
	    sendSmsCode();
	    EventTracker.trackEvent(appContext, "accountChangeNewPhoneGetCode");
	  }

	  private void sendSmsCode()
	  {
	    String phoneNumber = phoneEdit.getText().toString();
	    RequestParams params = new RequestParams();
	    params.put("phoneNum", phoneNumber);
	    params.put("uid", userId);
	    params.put("pwd", userPwd);
	    // The request name "GETCODE" is the key SetDataForBack switches on when the reply arrives.
	    getDataFromWeb(params, "GETCODE", "UserApi", "SendMobileCheckCode", true);
	  }

	  @Override
	  public void SetDataForBack(String result, String requestName)
	  {
	    super.SetDataForBack(result, requestName);
	    dismissDialog();
	    switch (requestName)
	    {
	    case "JUDGE":
	      dismissDialog();
	      // An errorNo of 0 shows a success dialog whose listener takes the next step; any other
	      // value shows a failure dialog.
	      if (parseRegisterCode(result).getErrorNo() == 0)
	      {
	        ChangePhoneSuccessListener2 successListener = new ChangePhoneSuccessListener2(this);
	        new CustomAlertDialog(this, "确定", "验证成功", successListener).show();
	        break;
	      }
	      new CustomAlertDialog(this, "确定", "验证失败").show();
	      break;
	    case "GETCODE":
	      dismissDialog();
	      codeResult = parseDrawalCode(result);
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
	    // The null check covers the case where no countdown has started yet, and calling cancel
	    // again on an already cancelled task is harmless.
	    if (countdownTask != null) {
	      countdownTask.cancel();
	    }
	  }

	  private DrawalCodeEntity parseDrawalCode(String json)
	  {
	    // Maps the JSON reply onto the entity whose errorNo SetDataForBack inspects.
	    return new Gson().fromJson(json, DrawalCodeEntity.class);
	  }

	  protected RegisterCodeEntity parseRegisterCode(String json)
	  {
	    return new Gson().fromJson(json, RegisterCodeEntity.class);
	  }

	  public void OnClickTogetyzm(View view)
	  {
	    String phoneNumber = phoneEdit.getText().toString();
	    // An empty number shows a toast; when canSendCode is false the click does nothing.
	    if (phoneNumber.equals(""))
	    {
	      new ExclamationToast(this, Gravity.BOTTOM, true, "手机号不能为空！").showShort();
	    }
	    else if (canSendCode)
	    {
	      String url = "https://www.loanapp.example/pub/mobileVerification.aspx?ct=getcheckcode&phoneNum=" + URLEncoder.encode(phoneNumber) + "&uid=" + userId + "&pwd=" + userPwd;
	      new SendCodeTask().execute(new String[] { url });
	    }
	  }

	  /**
	   * Field initializers run when the object is constructed, before onCreate, so the watchers
	   * exist by the time initViews attaches them.
	   */
	  TextWatcher phoneWatcher = new ChangePhoneNewNumberWatcher(this);
	  TextWatcher moneyWatcher = new ChangePhoneFormWatcher(this);
	  public Handler timerHandler = new ChangePhoneCountdownHandler2(this);

	  private void startCountdown()
	  {
	    Timer timer = new Timer();
	    // With a delay of 0 ms and a period of 1000 ms, the task runs at once and then once per
	    // second, starting from 90.
	    countdown = 90;
	    countdownTask = new ChangePhoneCountdownTask2(this);
	    timer.schedule(countdownTask, 0L, 1000L);
	  }

	  public class SendCodeTask extends AsyncTask<String, Void, ModData>
	  {
	    private ModData modData;
	    /**
	     * Created with the outer activity as its context, and cancelled at the end of
	     * handleResult.
	     */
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

	    protected ModData fetchModData(String[] urls)
	    {
	      String url = urls[0];
	      try
	      {
	        // If the fetch throws, the exception is only printed and modData stays null, which
	        // handleResult then skips.
	        modData = new XmlDataFetcher(url, ChangePhoneNumberActivity2.this).fetchVerificationInfo();
	      }
	      catch (Exception e)
	      {
	        e.printStackTrace();
	      }
	      return modData;
	    }

	    protected void handleResult(ModData modData)
	    {
	      super.onPostExecute(modData);
	      if (modData != null)
	      {
	        String message = modData.getResult();
	        if (message != null)
	        {
	          // A send that succeeds and a send that fails both lock sending and start the
	          // countdown.
	          if (message.equals("发送成功"))
	          {
	            canSendCode = false;
	            startCountdown();
	          }
	          else if (message.equals("发送失败"))
	          {
	            canSendCode = false;
	            startCountdown();
	          }
	          // This is a separate if, so a "发送成功" or "发送失败" message also falls into the else
	          // branch and is shown in a dialog.
	          if (message.equals("完成安全验证"))
	          {
	            cancelCountdown();
	            // A completed verification stops the countdown, refreshes the auth status,
	            // broadcasts the local changephonenumber action, and reports an authentication
	            // statistic with atype=3 for this user.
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
	            new CustomAlertDialog(ChangePhoneNumberActivity2.this, "确定", message).show();
	          }
	        }
	      }
	      // Runs on every path, including a null result.
	      progressDialog.cancel();
	    }

	    /**
	     * Runs on a worker thread; onPostExecute then hands the result to handleResult on the UI
	     * thread.
	     */
	    protected ModData doInBackground(String[] urls) {
	      return fetchModData(urls);
	    }

	    protected void onPostExecute(ModData result)
	    {
	      handleResult(result);
	    }
	  }
}
