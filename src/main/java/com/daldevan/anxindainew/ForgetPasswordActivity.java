/*
 * Runs the password-reset screen. The user enters a phone number and a picture code to request an
 * SMS code, then the SMS code and a new password to reset. A picture code is loaded on start and
 * on each "change" tap by ForgetPasswordCaptchaThread. RequestTask sends both requests as GETs
 * with a cookie store taken from httpSession and cookieStoreDataMap; these are set only through
 * setCookieHelper and setCookieStores. The watchers, countdown task and handler are built with
 * this activity, and the public static accessors are how code outside the class reaches its
 * private views and state.
 */
package com.daldevan.anxindainew;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.daldevan.anxindainew.entity.ForgetPwdEntity;
import com.daldevan.anxindainew.ui.BaseOnClickFragmentActivity;

import java.io.InputStream;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.CookieStore;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.AbstractHttpClient;
import org.apache.http.impl.client.DefaultHttpClient;

import unnamed.CustomAlertDialog;
import unnamed.ExclamationToast;
import unnamed.ForgetPasswordAccountWatcher;
import unnamed.ForgetPasswordCaptchaThread;
import unnamed.ForgetPasswordCodeWatcher;
import unnamed.ForgetPasswordCountdownHandler;
import unnamed.ForgetPasswordCountdownTask;
import unnamed.ForgetPasswordExitCallback;
import unnamed.ForgetPasswordPasswordWatcher;
import unnamed.HttpSession;
import unnamed.Md5Hasher;
import unnamed.StreamUtils;

public class ForgetPasswordActivity extends BaseOnClickFragmentActivity implements View.OnClickListener {
	private TextView tv_changecode;
	private ImageView iv_yzm;
	
	/**
	 * Being static, this refers to the field of the most recently created instance; initViews
	 * reassigns it.
	 */
	public static EditText edit_yzm;//短信验证码输入框
	private EditText update_pwd;
	private Button bt_getSMSCode;
	private Button bt_update_pwd;
	private HttpSession httpSession;
	private Map<InputStream, CookieStore> cookieStoreDataMap;
	private String resultType;
	private Md5Hasher passwordHash;
	
	private int time;
	/**
	 * Gates the send-code button. It is cleared after any of the three known send-code replies and
	 * restored only through setCanSendCode.
	 */
	private boolean canGetCode = true;
	
	private TimerTask task;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_activity_forgetpassword);
		setTitleText("忘记密码");
		hideMenu();
		showBackButton();
		initViews();
	}
	private EditText editphone;//手机号输入框
	private EditText edit_yzm_new;//新的图形验证码

	/**
	 * These static getters and setters expose private views, session objects and countdown state
	 * to code that holds only an activity reference.
	 */
	public static EditText getNewPasswordInput(ForgetPasswordActivity activity){
		return activity.update_pwd;
	}
	public static EditText getPhoneInput(ForgetPasswordActivity activity){
		return activity.editphone;
	}

	public static ImageView getCaptchaImage(ForgetPasswordActivity activity){
		return activity.iv_yzm;
	}

	public static Button getUpdatePwdButton(ForgetPasswordActivity activity){
		return activity.bt_update_pwd;
	}

	public static Button getSmsButton(ForgetPasswordActivity activity){
		return activity.bt_getSMSCode;
	}

	public static void setCookieHelper(ForgetPasswordActivity activity, HttpSession helper){
		activity.httpSession = helper;
	}
	public static HttpSession getCookieHelper(ForgetPasswordActivity activity){
		return activity.httpSession;
	}
	public static void setCookieStores(ForgetPasswordActivity activity, Map stores){
		activity.cookieStoreDataMap = stores;
	}
	public static Map getCookieStores(ForgetPasswordActivity activity){
		return activity.cookieStoreDataMap;
	}
	public static void setCountdown(ForgetPasswordActivity activity, int countdown) {
		activity.time = countdown;
	}
	public static int getCountdown(ForgetPasswordActivity activity) {
		return activity.time;
	}
	public static TimerTask getCountdownTask(ForgetPasswordActivity activity) {
		return activity.task;
	}

	public static void setCanSendCode(ForgetPasswordActivity activity, boolean canSendCode) {
		activity.canGetCode = canSendCode;
	}

	private void initViews() {
		passwordHash = new Md5Hasher();
		editphone = (EditText) findViewById(R.id.editphone);
		edit_yzm_new = (EditText)findViewById(R.id.edit_yzm_new);
		iv_yzm = (ImageView) findViewById(R.id.iv_yzm);
		tv_changecode = (TextView) findViewById(R.id.tv_changecode);
		tv_changecode.setOnClickListener(this);
		edit_yzm = (EditText) findViewById(R.id.edit_yzm);
		bt_getSMSCode = (Button) findViewById(R.id.bt_getsms);
		bt_getSMSCode.setOnClickListener(this);
		update_pwd = (EditText) findViewById(R.id.edit_pwd);
		update_pwd.addTextChangedListener(passwordWatcher);
		bt_update_pwd = (Button) findViewById(R.id.bt_update_pwd);
		bt_update_pwd.setOnClickListener(this);

		editphone.addTextChangedListener(phoneWatcher);
		// The update button starts unclickable; from outside, it can be reached only through
		// getUpdatePwdButton.
		bt_update_pwd.setClickable(false);

		edit_yzm.addTextChangedListener(codeWatcher);

		loadCaptcha();
	}

	private void loadCaptcha() {
		ForgetPasswordCaptchaThread thread = new ForgetPasswordCaptchaThread(this);
		thread.start();
	}

	@Override
	public void onClick(View v) {
		
		String edit_phone;
		switch (v.getId()) {
			case R.id.tv_changecode:
				loadCaptcha();
				break;
			case R.id.bt_getsms:// 获取短信验证码
				edit_phone = editphone.getText().toString().trim();// 手机号
				// Both actions reject a bad phone number before doing anything else.
				if (!isValidPhone(edit_phone)) {
					Toast.makeText(this, "检查您的手机号码", Toast.LENGTH_SHORT).show();
					return;
				}
				String edit_yzm_new_txt = edit_yzm_new.getText().toString().trim();
				if (edit_yzm_new_txt.equals("")) {

					new ExclamationToast(this, Gravity.BOTTOM, true,
							"验证码不能为空").showShort();
					return;
				}

				// While canGetCode is false, taps do nothing. The picture code travels as vCode
				// with the phone number.
				if (canGetCode) {
					String sms_yzm_url = "https://pub.loanapp.example/ajax/mobile/UserApi.ashx?cmd=SendResetPasswordCheckCode&pl=2&phoneNum="
							+ edit_phone + "&vCode=" + edit_yzm_new_txt;

					new RequestTask("YZM", "获取短信验证码中，请稍等...").execute(sms_yzm_url);

				}

				break;
			case R.id.bt_update_pwd :// 更改密码
				edit_phone = editphone.getText().toString().trim();
				if (!isValidPhone(edit_phone)) {
					Toast.makeText(this, "检查您的手机号码", Toast.LENGTH_SHORT).show();
					return;
				}
				String edit_yzm_txt = edit_yzm.getText().toString().trim();// 验证码
				String update_pwd_txt = update_pwd.getText().toString().trim();// 密码

				if (edit_phone.equals("") || edit_yzm_txt.equals("") ||  update_pwd_txt.equals("")  ) {
					
					new ExclamationToast(this, Gravity.BOTTOM, true,
							"填写不能为空").showShort();
					
				}else{

					// Length is checked after trimming: 6 to 10 characters pass, so "abc12" with 5
					// is rejected and "abc123" with 6 passes.
					if( update_pwd_txt.length()<6 || update_pwd_txt.length()>10){
						Toast.makeText(this, "密码长度为6~10位，请检查您的密码！", Toast.LENGTH_SHORT).show();
						return;
					}
					// Only the MD5 hex of the password goes into the URL, with any spaces removed
					// from the hash string.
					String passwordtxt = passwordHash.md5Hex(update_pwd_txt).replace(" ", "");
					String resetPwdUrl = "https://pub.loanapp.example/ajax/mobile/UserApi.ashx?cmd=ResetPasswordByMobile&pl=2&phoneNum="
								+ edit_phone
								+ "&pwd="
								+ passwordtxt
								+ "&checkCode=" 
								+ edit_yzm_txt ;

					// "FINISH" takes the reset branch of doInBackground, since only types ending
					// in "YZM" take the send-code branch.
					new RequestTask("FINISH", "正在更改中，请稍后...").execute(resetPwdUrl);
				}
				
				break;

			default:
				break;
		}
		
	}
	
	/** 手机号验证 */
	public boolean isValidPhone(String username) {
		// Requires 11 digits: a 1, then 3, 4, 5, 7 or 8, then nine more digits. "13812345678"
		// passes; "12812345678" and any 10-digit number fail; empty or null returns false.
		return TextUtils.isEmpty(username) ? false : username.matches("[1][34578]\\d{9}") ;

	}

	private ForgetPwdEntity parseResponse(String json) {
		Gson gson = new Gson();
		return gson.fromJson(json, ForgetPwdEntity.class);
	}

	/**
	 * Runs one request off the UI thread. The spinner is created and shown in the constructor,
	 * before execute is called, and onPostExecute cancels it.
	 */
	public class RequestTask extends  AsyncTask<String, String, String> {
		private CookieStore cookieStore;
		private ProgressDialog progressDialog;
		private String requestType;


			public RequestTask(String type, String msg){
				this.requestType = type;
				progressDialog = new ProgressDialog(ForgetPasswordActivity.this);
				progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
				progressDialog.setMessage(msg);
				progressDialog.show();

			}

		@Override
		protected String doInBackground(String... params) {
			String url = params[0];
			if(requestType.endsWith("YZM")) {
				try {
					// Each request builds a new DefaultHttpClient but installs the cookie store
					// chosen from the stored map, so cookies carry across requests through that
					// store.
					cookieStore = getCookieHelper(ForgetPasswordActivity.this).getCookieStore(getCookieStores(ForgetPasswordActivity.this));
					HttpClient httpclient = new DefaultHttpClient();
					((AbstractHttpClient) httpclient).setCookieStore(cookieStore);
					HttpResponse httpResponse = httpclient.execute(new HttpGet(url));
					if (httpResponse.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
						String result = StreamUtils.readAsString(httpResponse
								.getEntity().getContent());
						ForgetPwdEntity entity = parseResponse(result);
						// The server message is the default result. errorNo 0 becomes "OK", -1 and
						// -10501 become fixed messages, and any other code keeps the server
						// message.
						resultType = entity.getMessage();
						int code = entity.getErrorNo();
						if (code == 0) {

							resultType = "OK";

						} else if (code == -1) {

							resultType = "图形验证码不正确";

						}else if (code == -10501) {

							resultType = "此手机号未被注册";

						}

					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}else {
				try {
					cookieStore = getCookieHelper(ForgetPasswordActivity.this).getCookieStore(getCookieStores(ForgetPasswordActivity.this));
					HttpClient httpclient = new DefaultHttpClient();
					((AbstractHttpClient) httpclient).setCookieStore(cookieStore);
					HttpResponse httpResponse = httpclient.execute(new HttpGet(url));
					if (httpResponse.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
						String result = StreamUtils.readAsString(httpResponse
								.getEntity().getContent());
						ForgetPwdEntity entity = parseResponse(result);
						// Here 0 becomes "修改成功" and -15 the wrong-SMS-code message; other codes
						// keep the server message.
						resultType = entity.getMessage();
						int code = entity.getErrorNo();
						if (code == 0) {

							resultType = "修改成功";

						}else if (code == -15) {

							resultType = "手机验证码不正确";

						}

					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			// resultType is an activity field. On a non-200 status or an exception it is not
			// reassigned, so the previous request's value, or null, is returned.
			return resultType ;
		}
		
		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			// A null result shows no dialog, but the spinner is cancelled either way.
			if (result != null) {
				if (result.equals("OK")) {

					result = "发送成功";
					// All three send-code replies, success or failure, block further sends and
					// start the countdown. A wrong SMS code on reset does neither.
					setCanSendCode(ForgetPasswordActivity.this, false);
					startCountdown();

				} else if (result.equals("图形验证码不正确")) {
					result = "发送失败，图形验证码不正确！";
					setCanSendCode(ForgetPasswordActivity.this, false);
					startCountdown();
				} else if (result.equals("此手机号未被注册")) {

					result = "发送失败，此手机号未被注册！";
					setCanSendCode(ForgetPasswordActivity.this, false);
					startCountdown();
				}else if (result.equals("手机验证码不正确")) {

					// Any unmatched string, such as a raw server message, is shown unchanged.
					result = "修改失败，短信验证码不正确！";
				}

			// Only a successful reset gets a ForgetPasswordExitCallback. It is built with this
			// task and can reach the activity through getActivity.
			if (result.equals("修改成功")) {
				ForgetPasswordExitCallback callback = new ForgetPasswordExitCallback(this);
				CustomAlertDialog dialog = new CustomAlertDialog(ForgetPasswordActivity.this, "确定",
						"修改成功，请重新登录！", callback);
				dialog.show();
				
			}else {
				CustomAlertDialog dialog = new CustomAlertDialog(
						ForgetPasswordActivity.this, "确定", result);
				dialog.show();
			}
		}
			progressDialog.cancel();
		
		}

		// Lets the dialog callback reach the activity that started this task.
		public ForgetPasswordActivity getActivity(RequestTask requestTask) {
			return requestTask.getOuterActivity();
		}

		private ForgetPasswordActivity getOuterActivity() {
			return ForgetPasswordActivity.this;
		}

	}
	/**
	 * 开启一个Timer， 按下验证码以后倒计时按钮
	 *
	 */
	private void startCountdown() {
		Timer timer = new Timer();
		// Starts from 60 and fires the task at once, then every 1000 ms; the SMS button turns grey
		// immediately.
		time = 60;
		task = new ForgetPasswordCountdownTask(this);
		timer.schedule(task, 0, 1000);
		bt_getSMSCode.setBackgroundResource(R.drawable.shapedenglu_grey);
	}

	/**
	 * These watchers are created during field initialization, before onCreate, and each is given
	 * this activity.
	 */
	TextWatcher phoneWatcher = new ForgetPasswordAccountWatcher(this);

	TextWatcher codeWatcher = new ForgetPasswordCodeWatcher(this);

	TextWatcher passwordWatcher = new ForgetPasswordPasswordWatcher(this);
	public Handler handler = new ForgetPasswordCountdownHandler(this);

}
