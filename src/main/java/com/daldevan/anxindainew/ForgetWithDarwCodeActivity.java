/*
 * Second step of resetting the withdrawal password. On start it fetches the user's bound mobile
 * and shows it masked; a button asks the server to text a code and starts a 90-second countdown;
 * submitting checks the code with the server. All three requests go through getDataFromWeb and
 * return in SetDataForBack, which tells them apart by the task names GETPHONE, GETCODE and JUDGE.
 * The countdown task, its handler and the text watcher are all handed this activity and can reach
 * its state through the public fields and static accessors.
 */
package com.daldevan.anxindainew;

import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;
import com.daldevan.anxindainew.entity.DrawalCodeEntity;
import com.daldevan.anxindainew.entity.DrawalPhoneEntity;
import com.daldevan.anxindainew.entity.JudgeDrawalEntity;
import com.daldevan.anxindainew.ui.BaseActivity;
import com.loopj.android.http.RequestParams;

import java.util.Timer;
import java.util.TimerTask;

import unnamed.EmptyLog;
import unnamed.CountdownTask7;
import unnamed.DrawCodeVerifiedCallback;
import unnamed.CustomAlertDialog;
import unnamed.ForgetWithDarwCodeCountdownHandler;
import unnamed.ForgetWithDarwCodeWatcher;
import unnamed.AppPreferences;
import unnamed.ExclamationToast;

/**
 * 忘记提现密码验证码页
 */
public class ForgetWithDarwCodeActivity extends BaseActivity{

	private TextView phoneTextView;
	private EditText codeEditText;
	private Button getCodeButton;
	private Button withdrawalButton;
	
	private DrawalCodeEntity codeEntity;
	private JudgeDrawalEntity judgeEntity;
	private AppPreferences helper;
	private String phoneNumber;
	private String maskedPhone;
	/**
	 * Static reference to the most recently created instance, set in onCreate, so other classes
	 * can reach this page without being handed it.
	 */
	public static ForgetWithDarwCodeActivity instance;
	private String code;
	/**
	 * Seconds left on the resend countdown, set to 90 in startCountdown; it is public, so classes
	 * outside can read and change it.
	 */
	public int countdown;
	public boolean enabled = true;
	private String token;
	private int codeLength;
	private String userCenterApi = "UserCenter";
	private String bindMobileMethod = "GetUserBindMobile";
	
	public static void startPage(ForgetWithDarwCodeActivity activity,Class<?> cls,Bundle extras){
		activity.openActivityWithExtras(cls,extras);
	}

	public static EditText getCodeEditText(ForgetWithDarwCodeActivity activity) {
		return activity.codeEditText;
	}

	public static Button getWithdrawalButton(ForgetWithDarwCodeActivity activity) {
		return activity.withdrawalButton;
	}

	public static Button getGetCodeButton(ForgetWithDarwCodeActivity activity) {
		return activity.getCodeButton;
	}

	public static void setCode(ForgetWithDarwCodeActivity activity, String code) {
		activity.code = code;
	}

	public static String getCode(ForgetWithDarwCodeActivity activity) {
		return activity.code;
	}

	public static TimerTask getCountdownTask(ForgetWithDarwCodeActivity activity) {
		return activity.countdownTask;
	}

	public static void setCodeLength(ForgetWithDarwCodeActivity activity,
			int codeLength) {
		activity.codeLength = codeLength;
	}

	public static int getCodeLength(ForgetWithDarwCodeActivity activity) {
		return activity.codeLength;
	}

	/**
	 * Built in the field initializer with this activity, so it exists before onCreate runs.
	 */
	public Handler handler = new ForgetWithDarwCodeCountdownHandler(this);
	private TimerTask countdownTask;
	private DrawalPhoneEntity.Data phoneData;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		instance = this;
		this.setContentView(R.layout.layout_activity_forget_withdrawal_code);
		
		new AppPreferences(this);
		
		this.setTitleText("忘记提现密码");
		this.hideMenu();
		this.showBackButton();
		initViews();
		// The loading dialog opened here is closed when the GETPHONE reply arrives.
		showLoading();
		requestPhone();
	}
	
	private void initViews(){
		phoneTextView = (TextView) findViewById(R.id.textview_withdrawal__phone1);
		codeEditText = (EditText) findViewById(R.id.edit_withdrawal_yzm);
		
		getCodeButton = (Button) findViewById(R.id.bt_withdrawal_pwd);
		
		withdrawalButton = (Button) findViewById(R.id.btn_withdrawal);
		withdrawalButton.setClickable(false);
		
		codeEditText.addTextChangedListener(new ForgetWithDarwCodeWatcher(this));
	}
	
	/**
	 * 获取验证码
	 * @param v
	 */
	public void onClickDrawalCode(View v){
		showLoading();
		requestCode();
	}

	/**
	 * 提交验证码
	 * @param v
	 */
	public void onClickWithDrawalCode(View v){
		
		// Only the length of the trimmed input is checked here. The code actually sent is the code
		// field, set through setCode, not read from the edit text.
		codeLength = codeEditText.getText().toString().trim().length();

		// Accepts 5 or 6 characters; a length of 4 or 7 shows the message and sends nothing.
		if(codeLength<5 || codeLength>6){
			showMessage("短信验证码不正确");
		}else{

			showLoading();
			verifyCode();
		}
	}
	
	
	/**
	 * 获取手机号码
	 */
	private void requestPhone(){
		getDataFromWeb(null, "GETPHONE", userCenterApi, bindMobileMethod,true);
	}
	
	private void requestCode(){
		
		getDataFromWeb(null, "GETCODE", userCenterApi, "SendDrawPwdMsgCheckCode",true);
	}
	
	
	private void verifyCode(){
		
		RequestParams params = new RequestParams();
		// phoneNumber is filled only once the GETPHONE reply succeeds, so before that it is null
		// here.
		params.put("phoneNum", phoneNumber);
		params.put("checkCode",code);

		getDataFromWeb(params, "JUDGE", "UserApi", "CheckMobileCode",true);
		
		EmptyLog.logMessage("phoneNum======="+phoneNumber);
		EmptyLog.logMessage("checkCode====="+code);
	}
	
	@Override
	public void SetDataForBack(final String string,String taskName) {
		super.SetDataForBack(string,taskName);
		
		
		switch(taskName){
		case "GETPHONE":
			
			dismissLoading();
			
			DrawalPhoneEntity phoneEntity = parsePhoneEntity(string);
			
			phoneData = phoneEntity.getData();
			
			if(taskName.equals("GETPHONE")){
				if(phoneEntity.getErrorNo() == 0 && phoneData != null){
					phoneNumber  =phoneData.getMobile();
					// Masking keeps the first three characters and everything from index 7 on, so
					// 13800001234 becomes 138****1234. Numbers of 9 characters or fewer leave
					// maskedPhone unset.
					if(phoneNumber.length() > 9){
						maskedPhone = phoneNumber.substring(0,3)+"****"+phoneNumber.substring(7, phoneNumber.length());
					}
				}
				
				// A non-zero error number is treated as having no bound phone, and the dialog says
				// codes cannot be used to change the password.
				if(phoneEntity.getErrorNo() == 0){									
					
					if(phoneData != null){
						phoneTextView.setText(maskedPhone);
					}
				}else{
					
					CustomAlertDialog dialog = new CustomAlertDialog(this, "确定", "发送失败,未绑定手机，不能通过手机验证码来修改提现密码");
					dialog.show();
				}
			}
			break;
		case "JUDGE":
			
			dismissLoading();
			judgeEntity = parseJudgeEntity(string);
			
			// 0 means verified, -15 a wrong code, and any other value a general failure; only
			// success passes DrawCodeVerifiedCallback to the dialog.
			if(judgeEntity.getErrorNo() == 0){
				DrawCodeVerifiedCallback callback = new DrawCodeVerifiedCallback(this);
				CustomAlertDialog dialog = new CustomAlertDialog(this, "确定", "验证成功", callback);
				dialog.show();
			}else if(judgeEntity.getErrorNo() == -15){
				CustomAlertDialog dialog = new CustomAlertDialog(this, "确定", "短信验证码不正确!");
				dialog.show();
			}else{
				CustomAlertDialog dialog = new CustomAlertDialog(this, "确定", "验证失败");
				dialog.show();
			}
			break;
		case "GETCODE":
			dismissLoading();
			codeEntity = parseCodeEntity(string);
			if(codeEntity.getErrorNo() == 0){
				
				new ExclamationToast(this, Gravity.BOTTOM, true, "已发送!").showShort();
				startCountdown();
			}else if(codeEntity.getErrorNo() == -100){
				CustomAlertDialog dialog = new CustomAlertDialog(this, "确定", "短信发送时间间隔不超过90秒!");
				dialog.show();
			}else{
				CustomAlertDialog dialog = new CustomAlertDialog(this, "确定", "发送失败");
				dialog.show();
			}
			break;
		}
	}

	/**
	 * 倒计时
	 */
	private void startCountdown() {
		Timer countdownTimer = new Timer();
		countdown = 90;
		countdownTask = new CountdownTask7(this);
		// Runs the task at once and then every 1000 ms on the Timer's own thread. The Timer is a
		// local, so the only handle kept afterwards is countdownTask, reachable through
		// getCountdownTask.
		countdownTimer.schedule(countdownTask, 0, 1000);
		// The button is greyed out and made unclickable here; nothing in this class restores it.
		getCodeButton.setBackgroundResource(R.drawable.shapedenglu_grey2);
		getCodeButton.setClickable(false);
	}
	
	/**
	 * 解析返回验证码JSON数据
	 * 
	 * @param responseString
	 * @return
	 */
	private DrawalCodeEntity parseCodeEntity(String responseString) {
		// Each parse method builds a fresh Gson and maps the reply onto its entity class; the
		// three differ only in the target type.
		DrawalCodeEntity result = null;
		Gson gson = new Gson();
		result = gson.fromJson(responseString, DrawalCodeEntity.class);
		return result;
	}
	
	/**
	 * 解析返回手机号码JSON数据
	 * 
	 * @param responseString
	 * @return
	 */
	private DrawalPhoneEntity parsePhoneEntity(String responseString) {
		DrawalPhoneEntity result = null;
		Gson gson = new Gson();
		result = gson.fromJson(responseString, DrawalPhoneEntity.class);
		return result;
	}
	
	/**
	 * 解析返回验证短信码JSON数据
	 * 
	 * @param responseString
	 * @return
	 */
	private JudgeDrawalEntity parseJudgeEntity(String responseString) {
		JudgeDrawalEntity result = null;
		Gson gson = new Gson();
		result = gson.fromJson(responseString, JudgeDrawalEntity.class);
		return result;
	}
	
}
