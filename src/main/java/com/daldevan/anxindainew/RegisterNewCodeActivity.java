/*
 * Second registration step for a phone number and password received as intent extras: it shows a
 * captcha image, asks the server to text a code using the captcha answer, checks the texted code,
 * and then registers the user. onClickGetSMSYzm builds a GET URL and runs ImageCodeTask with the
 * session's cookie store; a "True" reply starts a 90-second resend countdown, and "False" reloads
 * the captcha. onClickSMSCode sends the code through getDataFromWeb. SetDataForBack, keyed by the
 * same action strings, calls register after a successful check, then saves the credentials and
 * opens the result screen. Helper classes read and write this activity's codes, cookies, timer and
 * buttons through its static accessors.
 */
package com.daldevan.anxindainew;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.daldevan.anxindainew.domain.ModData;
import com.daldevan.anxindainew.entity.RegisterCodeEntity;
import com.daldevan.anxindainew.entity.RegisterEntity;
import com.daldevan.anxindainew.entity.RegisterGetCodeEntity;
import com.daldevan.anxindainew.ui.BaseActivity;
import com.loopj.android.http.RequestParams;

import java.io.InputStream;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.CookieStore;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.impl.client.AbstractHttpClient;
import org.apache.http.impl.client.DefaultHttpClient;

import unnamed.RegisterNewCodeSmsHandler;
import unnamed.RegisterNewCodeWaitHandler;
import unnamed.RegisterNewCodeAgreementClickListener;
import unnamed.RegisterNewCodeInputWatcher;
import unnamed.RegisterNewCodeCodeWatcher;
import unnamed.RegisterNewCodeVerifyClickListener;
import unnamed.RegisterNewCodeCaptchaLoader;
import unnamed.RegisterNewCodeCountdownTask;
import unnamed.RegisterNewCodeSmsCountdownTask;
import unnamed.StreamUtils;
import unnamed.ChannelReader;
import unnamed.EmptyLog;
import unnamed.Md5Hasher;
import unnamed.AppPreferences;
import unnamed.HttpSession;
import unnamed.CustomAlertDialog;
import unnamed.ExclamationToast;

public class RegisterNewCodeActivity extends BaseActivity {
	/**
	 * Action tags passed to getDataFromWeb and matched as case labels in SetDataForBack; they must
	 * stay compile-time constants to be used as case labels.
	 */
	private static final String REGISTER_ACTION = "register";
	private static final String SMS_CHECK_ACTION = "smscheck";
	private TextView agreementText;
	private ImageView captchaImage;
	/**
	 * Set to the running activity in onCreate and kept in a static field.
	 */
	public static Activity instance = null;
	// 获取当前页面的上下文
	private Context context;
	// 去验证短信验证码按钮，获取验证码按钮
	private Button nextButton, getSmsButton;
	private TimerTask timerTask;
	// 获取当前页面的广播
	private LocalBroadcastManager localbroadcast;
	// 输入短信验证码的edittext,输入图形验证码的edittext
	private EditText smsEdit, imgEdit;
	private String phone, pwd;
	private String errorMsg;
	/**
	 * register sends the request only while this is 0; helpers change it through setErrorTimes.
	 */
	private int errorTimes;

	/**
	 * Raw map set through setCookies; ImageCodeTask passes it to HttpSession.getCookieStore.
	 */
	private Map<InputStream, CookieStore> Cookies;
	/**
	 * Because this is a field, a request that fails keeps and returns the previous reply, or null
	 * before the first success.
	 */
	private String imgCode;
	private Md5Hasher md5Hasher;
	private String apiName = "UserApi";
	private String methodName = "CheckMobileCode";
	private String methodName2 = "RegUser";
	public Handler smsHandler = new RegisterNewCodeSmsHandler(this);
	public Handler waitHandler = new RegisterNewCodeWaitHandler(this);

	public static EditText getSmsCodeEdit(RegisterNewCodeActivity activity) {
		return activity.smsEdit;
	}

	public static EditText getImageCodeEdit(RegisterNewCodeActivity activity) {
		return activity.imgEdit;
	}

	public static void setCookies(RegisterNewCodeActivity activity, Map cookies) {
		activity.Cookies = cookies;
	}

	public static Map getCookies(RegisterNewCodeActivity activity) {
		return activity.Cookies;
	}

	public static ImageView getCaptchaImage(RegisterNewCodeActivity activity) {
		return activity.captchaImage;
	}

	public static Button getSmsButtonView(RegisterNewCodeActivity activity) {
		return activity.getSmsButton;
	}

	public static Button getNextButton(RegisterNewCodeActivity activity) {
		return activity.nextButton;
	}

	private HttpSession cookie;

	public static void setCookie(RegisterNewCodeActivity activity,
			HttpSession Cookie) {
		activity.cookie = Cookie;
	}

	public static HttpSession getCookie(RegisterNewCodeActivity activity) {
		return activity.cookie;
	}

	public static TimerTask getTimerTask(RegisterNewCodeActivity activity) {
		return activity.timerTask;
	}

	private int time;

	public static void setSmsCode(RegisterNewCodeActivity activity,
			String string) {
		activity.smsCode = string;
	}

	public static String getSmsCode(RegisterNewCodeActivity activity) {
		return activity.smsCode;
	}

	public static void setCaptchaCode(RegisterNewCodeActivity activity, String code) {
		activity.captchaCode = code;
	}

	public static String getCaptchaCode(RegisterNewCodeActivity activity) {
		return activity.captchaCode;
	}

	public static void setTime(RegisterNewCodeActivity activity, int time) {
		activity.time = time;
	}

	/**
	 * @return the time
	 */
	public static int getTime(RegisterNewCodeActivity activity) {
		return activity.time;
	}

	public static Context getContext(RegisterNewCodeActivity activity) {
		return activity.context;
	}

	public static void setErrorTimes(RegisterNewCodeActivity activity, int i) {
		activity.errorTimes = i;
	}

	public static void setErrorMsg(RegisterNewCodeActivity activity,
			String result) {
		activity.errorMsg = result;
	}

	private String item;
	private String smsCode;
	private String captchaCode;
	private AppPreferences appPreferences;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_activity_registerwithcode);
		// 获取当前页面
		context = this;
		// 获取当前页面的广播
		localbroadcast = LocalBroadcastManager.getInstance(this);
		// 顶部导航栏设置
		setTitleText("注册");
		hideMenu();
		instance = this;
		showBackButton();
		Intent it = getIntent();
		// Both values come from the previous screen and are null if the extras are absent.
		phone = it.getStringExtra("phoneNum");
		pwd = it.getStringExtra("password");
		initViews();
	}

	private void initViews() {
		md5Hasher = new Md5Hasher();
		appPreferences = new AppPreferences(RegisterNewCodeActivity.this);
		captchaImage = (ImageView) this.findViewById(R.id.iv_yzm_new);
		getSmsButton = (Button) this.findViewById(R.id.bt_getsms_sms);
		// 输入图形验证码的文本框
		imgEdit = (EditText) this.findViewById(R.id.edit_yzm_new2);
		// 输入短信验证码的文本框
		smsEdit = (EditText) this.findViewById(R.id.edit_yzm2);
		// 点击阅读协议的字段
		agreementText = (TextView) this.findViewById(R.id.txt_agreement);
		agreementText
				.setOnClickListener(new RegisterNewCodeAgreementClickListener(
						RegisterNewCodeActivity.this));
		// 去填写其他信息按钮
		nextButton = (Button) this.findViewById(R.id.btnext2);
		nextButton.setClickable(false);
		// 在图形验证码的文本框加监听
		imgEdit.addTextChangedListener(new RegisterNewCodeInputWatcher(this));
		// 在短信验证码的文本框加监听
		smsEdit.addTextChangedListener(new RegisterNewCodeCodeWatcher(this));
		// 点击图像，刷新图形验证码并显示
		loadCaptchaImage();
		captchaImage
				.setOnClickListener(new RegisterNewCodeVerifyClickListener(
						RegisterNewCodeActivity.this));
	}

	// 刷新图形验证码，异步加载图片
	public static void refreshCaptchaImage(RegisterNewCodeActivity activity) {
		activity.loadCaptchaImage();
	}

	private void loadCaptchaImage() {
		// A new loader is created and started on every refresh.
		RegisterNewCodeCaptchaLoader loader = new RegisterNewCodeCaptchaLoader(
				RegisterNewCodeActivity.this);
		loader.start();
	}

	/**
	 * 点击获取短信验证码
	 *
	 * @param v
	 */
	public void onClickGetSMSYzm(View v) {
		// 显示进度对话框
		showLoading();
		requestSmsCode();
	}

	private void requestSmsCode() {
		// The phone number and captcha answer are joined into the URL as they are; a null
		// captchaCode becomes the text "null".
		String mPath = "http://pub.lender.example/Apijsonp.aspx?callback=&Cmd=getMobileCheckCode"
				+ "&phoneNum=" + phone
				+ "&uid=567&pl=2&vcode=" + captchaCode + "&action=UserApi";

		EmptyLog.logMessage("paht----" + mPath);
		// The constructor calls showLoading itself, and onClickGetSMSYzm has already called it
		// before this.
		ImageCodeTask task = new ImageCodeTask("YZM", "获取短信验证码中，请稍等...");
		task.execute(mPath);
	}

	// 点击注册获取点验证码
	public void onClickSMSCode(View view) {
		// smsCode is filled through setSmsCode; an empty value shows a prompt and sends nothing.
		if (!smsCode.equals("")) {
			showLoading();
			checkSmsCode();
		} else {
			showMessage("请先输入验证码");
		}
	}

	// 调用异步请求，调用接口判断输入的短信验证码是否跟系统发的一致
	private void checkSmsCode() {
		RequestParams params = new RequestParams();
		params.put("phoneNum", phone);
		params.put("checkCode", smsCode);

		getDataFromWeb(params, SMS_CHECK_ACTION, apiName, methodName, true);
	}

	// 短信倒计时
	private void startCountdown() {
		// A new Timer is created on each call; it ticks every 1000 ms starting at once, from a
		// count of 10.
		Timer timer = new Timer();
		countdownSeconds = 10;
		timerTask = new RegisterNewCodeCountdownTask(RegisterNewCodeActivity.this);
		timer.schedule(timerTask, 0, 1000);
	}

	@Override
	public void SetDataForBack(String json, String method) {
		super.SetDataForBack(json, method);
		// 隐藏进度对话框
		dismissLoading();
		// A String switch matches with equals, so the method text must equal one of the two action
		// constants.
		switch (method) {
		case SMS_CHECK_ACTION:
			RegisterCodeEntity entity = parseRegisterCode(json);
			// errorNo 0 counts as success and leads directly into the register request.
			if (entity.getErrorNo() == 0) {
				EmptyLog.logMessage("成功");
				register();
			} else {

				new CustomAlertDialog(this, "确定", entity.getMessage())
						.show();
			}
			break;
		case REGISTER_ACTION:
			RegisterEntity entity3 = parseRegisterResponse(json);
			if (entity3.getErrorNo() == 0) {
				Bundle bundle = new Bundle();
				bundle.putString("phoneNum", phone);
				bundle.putString("password", pwd);
				bundle.putString("typeClass", "Success");
				bundle.putString("typeActivity", "1");
				// The phone number is stored as is, and the password as its MD5 hex with any
				// spaces removed.
				appPreferences.saveString("name", phone);
				appPreferences.saveString("pword", md5Hasher.md5Hex(pwd).replace(" ", ""));
				EmptyLog.logMessage("保存是否成功"+appPreferences.getString("name",""));

				// The raw password, phone number and two type markers are passed on before this
				// screen finishes.
				openActivityWithExtras(RegisterResultActivity.class, bundle);
				finish();
			} else {

				new CustomAlertDialog(this, "确定", entity3.getMessage()).show();
			}
			break;

		}
	}

	@Override
	public void SetErrorBack(String message) {
		// The error path starts the 10-second countdown, closes the loading dialog and shows a
		// toast.
		super.SetErrorBack(message);
		// 开始倒计时
		startCountdown();
		// 隐藏进度对话框
		dismissLoading();
		new ExclamationToast(context, Gravity.BOTTOM, true, "网络不给力").showShort();
	}


	// 完成注册接口
	private void register() {
		// A nonzero errorTimes shows the stored errorMsg instead of sending a request.
		if (errorTimes == 0) {
			RequestParams params = new RequestParams();

			params.put("phoneNum", phone);
			params.put("checkCode", smsCode);
			params.put("pwd", pwd);

			// The channel falls back to "0", and an empty result is also replaced with "0", so
			// shopId is never empty.
			String shopId = ChannelReader
					.getChannelWithFallback(RegisterNewCodeActivity.this, "0");
			if (TextUtils.isEmpty(shopId)) {
				shopId = "0";
			}
			params.put("shopId", shopId);

			getDataFromWeb(params, REGISTER_ACTION, apiName, methodName2, false);

		} else {

			new CustomAlertDialog(this, "确定", errorMsg).show();
		}
	}

	// 短信验证码倒计时
	public int countdownSeconds;

	private void startResendCountdown() {
		Timer timer = new Timer();
		// A 90-second resend window, ticking every 1000 ms from now.
		countdownSeconds = 90;
		timerTask = new RegisterNewCodeSmsCountdownTask(RegisterNewCodeActivity.this);
		timer.schedule(timerTask, 0, 1000);
		getSmsButton.setClickable(true);
	}

	/**
	 * Cleared after either a "True" or a "False" reply to the SMS request.
	 */
	public boolean codeEnabled = true;

	/**
	 * Gson maps the JSON fields onto the entity; Gson returns null for null input.
	 */
	protected RegisterCodeEntity parseRegisterCode(String json) {
		RegisterCodeEntity entity = new Gson().fromJson(json,
				RegisterCodeEntity.class);
		return entity;
	}

	protected RegisterGetCodeEntity parseGetCodeResponse(String json) {
		RegisterGetCodeEntity entity = new Gson().fromJson(json,
				RegisterGetCodeEntity.class);
		return entity;
	}

	protected RegisterEntity parseRegisterResponse(String json) {
		RegisterEntity entity = new Gson().fromJson(json, RegisterEntity.class);
		return entity;
	}

	// 图形验证码异步任务
	class ImageCodeTask extends AsyncTask<String, Void, String> {
		private String type;//获取验证码的方式
		private ModData modData;

		public ImageCodeTask(String type, String msg) {
			this.type = type;
			showLoading();
		}

		@Override
		protected String doInBackground(String... params) {
			String mPath = params[0];
			try {
				// The request uses the cookie store built from the stored session and cookie map,
				// so it carries those cookies.
				HttpSession httpSession = RegisterNewCodeActivity.getCookie(RegisterNewCodeActivity.this);
				CookieStore cookieStore = httpSession
						.getCookieStore(RegisterNewCodeActivity.getCookies(RegisterNewCodeActivity.this));
				HttpClient httpClient = new DefaultHttpClient();
				((AbstractHttpClient) httpClient).setCookieStore(cookieStore);
				HttpUriRequest request = new HttpGet(mPath);

				HttpResponse response = httpClient.execute(request);
				if (response.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
					HttpEntity entity = response.getEntity();
					InputStream inputStream = entity.getContent();
					String s = StreamUtils.readAsString(inputStream);
					// Two characters are removed from each end, so a body of "xxTruexx" gives
					// "True".
					imgCode = s.trim().substring(2, s.length() - 2);
				}

			} catch (Exception e) {
				// On an exception only the stack trace is printed, and the earlier imgCode is
				// returned.
				e.printStackTrace();
			}

			return imgCode;
		}

		@Override
		protected void onPostExecute(String result) {

			super.onPostExecute(result);

			if (result != null) {
				if (result != null) {
					// "True" and "False" are replaced with readable text; any other reply is shown
					// unchanged.
					if (result.equals("True")) {
						result = "发送成功";
						codeEnabled = false;
						startResendCountdown();
					} else if (result.equals("False")) {
						result = "发送失败,图形验证码有误";
						codeEnabled = false;
						refreshCaptchaImage(RegisterNewCodeActivity.this);
					}
				}
				// Every non-null result that does not equal this text is shown in a dialog,
				// including the success and failure messages set above.
				if (!result.equals("注册成功")) {

					new CustomAlertDialog(RegisterNewCodeActivity.this, "确定",
							result).show();
				}
			}
			// The loading dialog closes for every result, null included.
			dismissLoading();
		}
	}
}
