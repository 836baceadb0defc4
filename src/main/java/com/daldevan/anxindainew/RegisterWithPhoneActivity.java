/*
 * Runs the phone registration screen, where the user enters a phone number, an image captcha, an
 * SMS code and a password. Captcha loading, text watching, agreement and refresh clicks and the
 * countdown all go to helper classes that get the activity and reach its state through the public
 * static accessors at the bottom. An SMS code request is an HTTP GET that reuses the cookie store
 * kept in the cookies map and session helper, so those two must be set before it runs. A
 * successful registration records a statistics hit, logs in with the MD5 of the password,
 * broadcasts the login locally and closes the screen.
 */
package com.daldevan.anxindainew;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.LocalBroadcastManager;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.daldevan.anxindainew.domain.LoginData;
import com.daldevan.anxindainew.domain.ModData;
import com.daldevan.anxindainew.ui.BaseActivity;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URLEncoder;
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

import unnamed.RegisterWithPhoneActionClickListener;
import unnamed.RegisterWithPhoneAgreementClickListener;
import unnamed.RegisterWithPhoneCaptchaLoader;
import unnamed.RegisterWithPhoneConfirmWatcher;
import unnamed.RegisterWithPhoneCountdownHandler;
import unnamed.RegisterWithPhoneCountdownTask;
import unnamed.RegisterWithPhonePasswordWatcher;
import unnamed.RegisterWithPhoneTextWatcher;
import unnamed.StatisticsSender;
import unnamed.StreamUtils;
import unnamed.BbsDataFetcher;
import unnamed.Md5Hasher;
import unnamed.AppPreferences;
import unnamed.XmlDataFetcher2;
import unnamed.HttpSession;
import unnamed.CustomAlertDialog;
import unnamed.ExclamationToast;

public class RegisterWithPhoneActivity extends BaseActivity {

	private Button getCodeButton, bindButton;
	private EditText phoneEdit;
	/**
	 * Static, so each onCreate overwrites them with the newest instance's views; helper classes
	 * read them without a reference to the activity.
	 */
	public static EditText verifyCodeEdit, newVerifyCodeEdit;
	private EditText passwordEdit;
	private String phoneNumber, password, encryptedPassword, loginResult,
			resultText, tempText, sessionId;
	private AppPreferences userHelper;
	private Md5Hasher passwordEncoder;
	private ImageView codeImage, errorPhoneIcon;
	private TextView changeCodeText;
	/**
	 * Reset to 60 by startCountdown and public so the countdown helpers can read and change it.
	 */
	public int countdownSeconds;

	private String leftCounts;
	private String userId, cookieValue, redirectUrl;
	private Map<InputStream, CookieStore> cookies;
	private HttpSession sessionHelper;
	private TimerTask countdownTask;
	/**
	 * Gates SMS code requests: any True or False reply sets it to false, and nothing in this class
	 * sets it back to true.
	 */
	public boolean canSendCode = true;
	private LocalBroadcastManager broadcastManager;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_activity_registerwithphone);
		broadcastManager = LocalBroadcastManager.getInstance(this);
		setTitleText("注册");
		hideMenu();
		showBackButton();
		initViews();
	}

	/**
	 * Runs once from onCreate; it ends with refreshCode so the first image captcha starts loading
	 * as soon as the views are ready.
	 */
	private void initViews() {
		userHelper = new AppPreferences(this);
		passwordEncoder = new Md5Hasher();
		getCodeButton = (Button) findViewById(R.id.btngetyzm);
		bindButton = (Button) findViewById(R.id.btnbind);
		bindButton.setClickable(false);
		phoneEdit = (EditText) findViewById(R.id.editphone);
		verifyCodeEdit = (EditText) findViewById(R.id.edit_yzm);
		newVerifyCodeEdit = (EditText) findViewById(R.id.edit_yzm_new);
		codeImage = (ImageView) findViewById(R.id.iv_yzm);
		changeCodeText = (TextView) findViewById(R.id.tv_changecode);
		passwordEdit = (EditText) findViewById(R.id.edit_pwd);
		errorPhoneIcon = (ImageView) findViewById(R.id.error_phone);
		errorPhoneIcon.setVisibility(View.GONE);

		phoneEdit.addTextChangedListener(phoneWatcher);
		verifyCodeEdit.addTextChangedListener(codeWatcher);
		passwordEdit.addTextChangedListener(pwdWatcher);
		TextView fuwuAgreementText = (TextView) findViewById(R.id.fuwu_text);
		fuwuAgreementText.setText(Html.fromHtml("<u>示例投资服务协议</u>"));
		fuwuAgreementText.setOnClickListener(new RegisterWithPhoneAgreementClickListener(this));

		refreshCode();
		changeCodeText.setOnClickListener(new RegisterWithPhoneActionClickListener(this));
	}

	/**
	 * Static wrapper so other classes, such as the refresh click listener, can reach the private
	 * refreshCode.
	 */
	public static void refreshCodeFor(RegisterWithPhoneActivity activity) {
		activity.refreshCode();
	}

	private void refreshCode() {
		RegisterWithPhoneCaptchaLoader captchaLoader = new RegisterWithPhoneCaptchaLoader(this);
		captchaLoader.start();
	}

	/**
	 * Reads one character at a time with the platform default charset; if a read throws, the
	 * exception propagates and the streams are not closed.
	 */
	public String readFile(String filePath) throws IOException {
		File file = new File(filePath);
		FileInputStream fis = new FileInputStream(file);
		int c;
		StringBuffer strBuff = new StringBuffer();
		BufferedInputStream bis = new BufferedInputStream(fis);
		BufferedReader br = new BufferedReader(new InputStreamReader(bis));
		while ((c = br.read()) != -1) {
			strBuff.append((char) c);
		}
		br.close();
		bis.close();
		fis.close();
		return strBuff.toString();
	}

	/**
	 * All three trimmed fields must be non-empty and the agreement box ticked. The password is
	 * URL-encoded, while the phone and code go into the query unchanged. The FINISH action sends
	 * the task down its non-YZM branch.
	 */
	public void OnClickRegisterFinish(View openid) {

		String mPhoneNumber = phoneEdit.getText().toString().trim();
		String mVerifyCode = verifyCodeEdit.getText().toString().trim();
		password = passwordEdit.getText().toString().trim();
		if (mPhoneNumber.equals("") || mVerifyCode.equals("") || password.equals("")) {
			ExclamationToast toast = new ExclamationToast(this, Gravity.BOTTOM,
					true, "填写不能为空！");
			toast.showShort();
		} else {
			if(!((CheckBox)findViewById(R.id.checkBox1)).isChecked()){
				ExclamationToast toast = new ExclamationToast(this,
						Gravity.BOTTOM, true, "必须同意示例理财用户协议!");
				toast.showShort();
				return;
			}
			String requestUrl = "https://www.lender.example/pub/mobilereg.aspx?pn="
					+ mPhoneNumber + "&cc=" + mVerifyCode + "&pw=" + URLEncoder.encode(password)
					+ "&get=1";

			new RequestTask("FINISH", "正在注册中，请稍后...").execute(requestUrl);
		}
	}

	/**
	 * Validates against the image captcha field, newVerifyCodeEdit, not the SMS code field. While
	 * canSendCode is false a valid tap does nothing, with no message.
	 */
	public void OnClickRegisteryzm(View openid) {

		phoneNumber = phoneEdit.getText().toString().trim();
		String mVerifyCode = newVerifyCodeEdit.getText().toString().trim();
		if (phoneNumber.equals("") || mVerifyCode.equals("")) {
			ExclamationToast toast = new ExclamationToast(this, Gravity.BOTTOM,
					true, "手机号和验证码不能为空！");
			toast.showShort();
		} else {
			if (isValidPhone(phoneNumber)) {
				if (canSendCode) {
					String bindRequestUrl = "http://www.lender.example/ajax/register.ashx?callback=&Cmd=getcheckcode&phoneNum="
							+ phoneNumber + "&uid=" + "567" + "&pl=2&vcode=" + mVerifyCode;

					new RequestTask("YZM", "获取短信验证码中，请稍等...")
							.execute(bindRequestUrl);
				}
			} else {
				ExclamationToast toast = new ExclamationToast(this,
						Gravity.BOTTOM, true, "请检查手机号是否正确");
				toast.showShort();
			}

		}
	}

	/**
	 * matches() must cover the whole string: 1, then one of 3, 4, 5, 7 or 8, then nine digits,
	 * eleven in total. "13812345678" passes; "12812345678" fails on its second digit.
	 */
	public boolean isValidPhone(String phone) {
		if (TextUtils.isEmpty(phone)) {
			return false;
		} else {
			String pattern = "[1][34578]\\d{9}";
			return phone.matches(pattern);
		}
	}

	/**
	 * The action string picks the request path and the reply handling. The constructor shows the
	 * loading indicator, so create the task on the UI thread.
	 */
	class RequestTask extends AsyncTask<String, Void, String> {

		private String action;
		private ModData modData;

		public RequestTask(String action, String message) {
			this.action = action;
			showLoading();
		}

		@Override
		protected String doInBackground(String... uri) {
			String responseText = "";
			responseText = fetchResponse(uri);
			return responseText;
		}

		protected String fetchResponse(String... uri) {
			String fetchUri = uri[0];

			// YZM requests go through a DefaultHttpClient holding the session's cookie store; any
			// other action goes through BbsDataFetcher and keeps the parsed ModData for its uid.
			if (action.endsWith("YZM")) {
				try {
					CookieStore cookieStore = sessionHelper
							.getCookieStore(cookies);
					HttpClient httpClient = new DefaultHttpClient();
					((AbstractHttpClient) httpClient)
							.setCookieStore(cookieStore);
					HttpGet httpGet = new HttpGet(fetchUri);

					HttpResponse httpResponse = httpClient.execute(httpGet);
					if (httpResponse.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
						InputStream is = httpResponse.getEntity().getContent();
						String responseStr = StreamUtils.readAsString(is);
						// strip the two wrapping characters on each side of the reply
						String trimmedStr = responseStr.trim();
						// For a trimmed reply of length n this keeps characters 2 to n-3: an
						// 8-character reply leaves its middle 4, and a 4-character one leaves an
						// empty string. A reply shorter than 4 throws, and the catch below absorbs
						// it.
						resultText = trimmedStr.substring(2,
								trimmedStr.length() - 2);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			} else {
				try {
					BbsDataFetcher modDataFetcher = new BbsDataFetcher(fetchUri,
							RegisterWithPhoneActivity.this);
					modData = modDataFetcher.fetchModResultWithUid();
					resultText = modData.getResult();
				} catch (Exception ex) {
					ex.printStackTrace();
				}
			}
			// resultText is an activity field, so after an exception or a non-200 status this
			// returns the value left by an earlier request, or null if there was none.
			return resultText;
		}

		@Override
		protected void onPostExecute(String result) {
			handleResult(result);
		}

		/**
		 * "True" and "False" come from the SMS request; each is turned into a message and starts
		 * the countdown, and the message then falls through to the dialog. The
		 * registration-success text starts the login path, which reads modData's uid, so that
		 * reply must come from the FINISH branch. Any other non-null result is shown as it is in a
		 * dialog.
		 */
		protected void handleResult(String mresult) {
			super.onPostExecute(mresult);
			if (mresult != null) {

				if (mresult != null) {
					if (mresult.equals("True")) {
						mresult = "发送成功";
						canSendCode = false;
						startCountdown();
					} else if (mresult.equals("False")) {
						mresult = "发送失败";
						canSendCode = false;
						startCountdown();
					}
					if (mresult.equals("注册成功")) {
						userHelper.saveString("username", getPhoneEdit(RegisterWithPhoneActivity.this).getText().toString());
						StatisticsSender statisticsSender = new StatisticsSender(
								RegisterWithPhoneActivity.this);
						String registerTrackUrl = statisticsSender
								.buildTrackUrl("regist.aspx");
						statisticsSender.sendStatisticsWithUid(registerTrackUrl,
								modData.getUid());
						phoneNumber = getPhoneEdit(RegisterWithPhoneActivity.this).getText()
								.toString();
						password = getPasswordEdit(RegisterWithPhoneActivity.this).getText()
								.toString();
						// The MD5 hex has its spaces removed; the same form is saved in
						// preferences and sent in the broadcast, so all three must stay in step.
						encryptedPassword = passwordEncoder.md5Hex(password)
								.replace(" ", "");
						String requestUrl = "https://www.lender.example/pub/mobilelogin.aspx?pl=2"
								+ "&name=" + phoneNumber + "&pwd=" + encryptedPassword;
						new LoginTask().execute(requestUrl);
						
					} else {
						CustomAlertDialog customAlertDialog = new CustomAlertDialog(
								RegisterWithPhoneActivity.this, "确定", mresult);
						customAlertDialog.show();
					}
				}
			}
			// Runs for every result, including null, so the indicator shown by the constructor is
			// always hidden.
			dismissLoading();
		}
	}

	/**
	 * Logs in with the newly registered phone number and hashed password. Like RequestTask, it
	 * shows loading when constructed and hides it after the result arrives.
	 */
	class LoginTask extends AsyncTask<String, Void, LoginData> {

		private LoginData loginData;

		public LoginTask() {
			showLoading();
		}

		@Override
		protected LoginData doInBackground(String... uri) {
			return doLogin(uri);
		}

		protected LoginData doLogin(String... url) {
			String loginUrl = url[0];
			try {
				XmlDataFetcher2 xmlDataFetcher = new XmlDataFetcher2(loginUrl,
						RegisterWithPhoneActivity.this);
				loginData = xmlDataFetcher.fetchLogin();
			} catch (Exception e) {
				e.printStackTrace();
			}
			return loginData;
		}

		@Override
		protected void onPostExecute(LoginData loginData) {
			onLoginDone(loginData);
		}

		protected void onLoginDone(LoginData loginData) {
			super.onPostExecute(loginData);
			if (loginData != null) {
				handleLoginData(loginData);
			}
			dismissLoading();
		}
	}

	/**
	 * A userid other than "0" stores the login; "0" saves empty values instead. Only the exact
	 * login-success text sends the broadcast and finishes the activity, and the broadcast carries
	 * the raw phone number, the hashed password and a first-registration flag.
	 */
	public void handleLoginData(LoginData loginData) {
		loginResult = loginData.getResult();
		leftCounts = loginData.getLeftcounts();
		userId = loginData.getUserid();
		
		if (!userId.equals("0")) {
			userHelper.saveUserInfo(userId, sessionId, null, this.encryptedPassword, true, "");
		} else {
			userHelper.saveUserInfo("", "", "", "", true, null);
		}
		if (loginResult.equals("登陆成功！")) {
			
			Intent intent = new Intent();
			intent.setAction("com.daldevan.anxindainew.zhanghu.login.new");
			phoneNumber = getPhoneEdit(this).getText()
					.toString();
			
			password = getPasswordEdit(this).getText()
					.toString();
			
			intent.putExtra("register_username", phoneNumber);
			
			intent.putExtra("register_userpwd", passwordEncoder.md5Hex(password)
					.replace(" ", ""));
			
			
			intent.putExtra("isfirstregister", true);
			
			broadcastManager.sendBroadcast(intent);
			this.finish();
		}
	}

	/**
	 * Field initializers run before onCreate, so the watchers hold the activity before any view
	 * exists; initViews attaches them.
	 */
	TextWatcher phoneWatcher = new RegisterWithPhoneTextWatcher(this);

	TextWatcher codeWatcher = new RegisterWithPhonePasswordWatcher(this);

	TextWatcher pwdWatcher = new RegisterWithPhoneConfirmWatcher(this);

	public Handler messageHandler = new RegisterWithPhoneCountdownHandler(this);

	/**
	 * The task runs at once and then every 1000 ms on the Timer's own thread, starting from 60.
	 * Each call makes a new Timer, and the last task is the one kept in countdownTask.
	 */
	private void startCountdown() {
		Timer timer = new Timer();
		countdownSeconds = 60;
		countdownTask = new RegisterWithPhoneCountdownTask(this);
		timer.schedule(countdownTask, 0, 1000);
		getCodeButton.setBackgroundResource(R.drawable.shapedenglu_grey);
	}

	/**
	 * Static accessors that give the helper classes the private views, the countdown task and the
	 * session state.
	 */
	public static EditText getPhoneEdit(RegisterWithPhoneActivity activity) {
		return activity.phoneEdit;
	}

	public static Button getBindButton(RegisterWithPhoneActivity activity) {
		return activity.bindButton;
	}

	public static Button getCodeButton(RegisterWithPhoneActivity activity) {
		return activity.getCodeButton;
	}

	public static TimerTask getCountdownTask(RegisterWithPhoneActivity activity) {
		return activity.countdownTask;
	}

	public static EditText getPasswordEdit(RegisterWithPhoneActivity activity) {
		return activity.passwordEdit;
	}

	public static ImageView getCodeImage(RegisterWithPhoneActivity activity) {
		return activity.codeImage;
	}

	/**
	 * Raw Map here; the field expects InputStream keys and CookieStore values, and
	 * sessionHelper.getCookieStore reads the map in that form.
	 */
	public static void setCookies(RegisterWithPhoneActivity activity, Map cookies) {
		activity.cookies = cookies;
	}

	public static Map getCookies(RegisterWithPhoneActivity activity) {
		return activity.cookies;
	}

	public static void setSessionHelper(RegisterWithPhoneActivity activity, HttpSession sessionHelper) {
		activity.sessionHelper = sessionHelper;
	}

	public static HttpSession getSessionHelper(RegisterWithPhoneActivity activity) {
		return activity.sessionHelper;
	}
}
