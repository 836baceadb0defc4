/*
 * Runs the forgot-password check for the phone number passed in the intent. The screen masks the
 * number on display, loads an image captcha, and sends the captcha with the number in a GET
 * request to ask for an SMS code. It then verifies the typed SMS code through the base class's
 * getDataFromWeb. The flow is onClickGetSMSYzm, then SendSmsCodeTask on a worker thread, then
 * handleResult on the UI thread, which starts a countdown or reloads the captcha. After that comes
 * onClickSMSCode, then verifySmsCode, then SetDataForBack. The public static accessors let the
 * helper classes that receive this activity read and write its private fields.
 */
package com.daldevan.anxindainew;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.daldevan.anxindainew.entity.ModifyPassWordEntity;
import com.daldevan.anxindainew.entity.RegisterCodeEntity;
import com.daldevan.anxindainew.ui.BaseActivity;
import com.loopj.android.http.RequestParams;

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

import unnamed.MessageHandler;
import unnamed.ImageCodeWatcher;
import unnamed.SmsCodeWatcher;
import unnamed.RefreshImageCodeListener;
import unnamed.ImageCodeLoader;
import unnamed.VerifySuccessCallback;
import unnamed.CountdownTask3;
import unnamed.StreamUtils;
import unnamed.AppPreferences;
import unnamed.HttpSession;
import unnamed.CustomAlertDialog;

public class ModifyPassWordCodeActivity extends BaseActivity {
	private EditText smsCodeInput;
	private TextView phoneView;
	private EditText imageCodeInput;
	private Button smsButton;
	private ImageView imageCodeView;
	private Button submitButton;
	private String phoneNum;
	private String maskedPhone;
	/**
	 * Built with this activity and public, so helpers holding the activity can post messages to
	 * it.
	 */
	public Handler messageHandler = new MessageHandler(this);
	/**
	 * Passed whole to HttpSession.getCookieStore when the SMS request is built, so it must be
	 * filled through setCookies before that request.
	 */
	private Map<InputStream, CookieStore> cookies;
	private HttpSession cookieManager;
	private String imageCode;
	private String smsCode;
	private String resultMessage;
	private int errorCode;
	/**
	 * Together with methodName, this is passed to getDataFromWeb by verifySmsCode.
	 */
	private String serviceName = "UserApi";
	private String methodName = "CheckMobileCode";
	private TimerTask countdownTask;
	/**
	 * Set to false by handleResult after any recognised send result.
	 */
	public boolean smsEnabled = true;
	/**
	 * Set to 90 by startCountdown and public, so the countdown task built with this activity can
	 * reach it.
	 */
	public int countdown;
	private LocalBroadcastManager broadcastManager;
	public static Activity currentActivity;
	private AppPreferences sessionHolder;

	// Static accessors used by the listeners, handler and tasks of this screen
	public static void openActivity(ModifyPassWordCodeActivity activity, Class<?> cls, Bundle bundle) {
		activity.openActivityWithExtras(cls, bundle);
	}

	public static EditText getSmsCodeInput(ModifyPassWordCodeActivity activity) {
		return activity.smsCodeInput;
	}

	public static void setCookies(ModifyPassWordCodeActivity activity, Map<InputStream, CookieStore> cookies) {
		activity.cookies = cookies;
	}

	public static Map<InputStream, CookieStore> getCookies(ModifyPassWordCodeActivity activity) {
		return activity.cookies;
	}

	public static void setErrorCode(ModifyPassWordCodeActivity activity, int errorCode) {
		activity.errorCode = errorCode;
	}

	public static int getErrorCode(ModifyPassWordCodeActivity activity) {
		return activity.errorCode;
	}

	public static ImageView getImageCodeView(ModifyPassWordCodeActivity activity) {
		return activity.imageCodeView;
	}

	public static Button getSmsButton(ModifyPassWordCodeActivity activity) {
		return activity.smsButton;
	}

	public static Button getSubmitButton(ModifyPassWordCodeActivity activity) {
		return activity.submitButton;
	}

	public static void setCookieManager(ModifyPassWordCodeActivity activity, HttpSession cookieManager) {
		activity.cookieManager = cookieManager;
	}

	public static HttpSession getCookieManager(ModifyPassWordCodeActivity activity) {
		return activity.cookieManager;
	}

	public static TimerTask getCountdownTask(ModifyPassWordCodeActivity activity) {
		return activity.countdownTask;
	}

	public static String getPhoneNum(ModifyPassWordCodeActivity activity) {
		return activity.phoneNum;
	}

	public static EditText getImageCodeInput(ModifyPassWordCodeActivity activity) {
		return activity.imageCodeInput;
	}

	public static void setImageCode(ModifyPassWordCodeActivity activity, String imageCode) {
		activity.imageCode = imageCode;
	}

	public static String getImageCode(ModifyPassWordCodeActivity activity) {
		return activity.imageCode;
	}

	public static void setSmsCode(ModifyPassWordCodeActivity activity, String smsCode) {
		activity.smsCode = smsCode;
	}

	public static String getSmsCode(ModifyPassWordCodeActivity activity) {
		return activity.smsCode;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_activity_forgetcode_pass);
		this.setTitleText("忘记密码");
		this.hideMenu();
		this.showBackButton();
		// initViews relies on this extra, because it masks the number immediately.
		phoneNum = getIntent().getStringExtra("phoneNum");
		initViews();
	}

	private void initViews() {
		// phoneNum must have at least seven characters or substring throws; an 11-digit
		// 13812345678 shows as 138****5678.
		phoneView = (TextView) findViewById(R.id.textview_phone1);
		// Hide the middle digits of the phone number
		maskedPhone = phoneNum.substring(0, 3) + "****"
				+ phoneNum.substring(7, phoneNum.length());
		phoneView.setText(maskedPhone);
		imageCodeView = (ImageView) findViewById(R.id.iv_yzm_pass);
		smsButton = (Button) findViewById(R.id.bt_getsms_pass);
		imageCodeInput = (EditText) findViewById(R.id.edit_yzm_pass);
		smsCodeInput = (EditText) findViewById(R.id.edit_pass_yzm);
		submitButton = (Button) findViewById(R.id.btnpass_word);
		// The submit button starts unclickable; the text watchers receive this activity and can
		// reach it through getSubmitButton.
		submitButton.setClickable(false);
		imageCodeInput.addTextChangedListener(new ImageCodeWatcher(this));
		smsCodeInput.addTextChangedListener(new SmsCodeWatcher(this));
		// The first captcha loads at startup; later taps on the image call reloadImageCode through
		// the listener.
		loadImageCode();
		imageCodeView.setOnClickListener(new RefreshImageCodeListener(this));
	}

	/**
	 * Static so that listeners and the task can trigger a fresh captcha without touching the
	 * private loadImageCode.
	 */
	public static void reloadImageCode(ModifyPassWordCodeActivity instance) {
		instance.loadImageCode();
	}

	private void loadImageCode() {
		// A new ImageCodeLoader is started on every call, including every reload.
		new ImageCodeLoader(this).start();
	}

	public void onClickGetSMSYzm(View view) {
		// Stored in the field because requestSmsCode builds its URL from imageCode.
		imageCode = imageCodeInput.getText().toString().trim();
		if (imageCode.equals("") || imageCode == null) {
			showMessage("请先输入图形验证码");
		} else {
			// The task constructor calls showLoading again; handleResult calls dismissLoading when
			// the request ends.
			showLoading();
			requestSmsCode();
		}
	}

	private void requestSmsCode() {
		// The phone number and captcha are concatenated into the query string without URL
		// encoding.
		String path = "http://api.service.example/api.aspx?cmd=SendResetPasswordCheckCode&pl=2&phoneNum="
				+ phoneNum + "&vCode=" + imageCode + "&action=NoToken";
		// The requestType "YZM" is what makes requestSendCode actually send the request.
		SendSmsCodeTask sms = new SendSmsCodeTask("YZM", "获取短信验证码中，请稍等...");
		sms.execute(path);
	}

	public void onClickSMSCode(View view) {
		// smsCode is only assigned through setSmsCode; the check here only rejects the empty
		// string.
		if (!smsCode.equals("")) {
			showLoading();
			verifySmsCode();
		} else {
			showMessage("请先输入验证码");
		}
	}

	private void verifySmsCode() {
		RequestParams params = new RequestParams();
		params.put("phoneNum", phoneNum);
		params.put("checkCode", smsCode);
		// The reply is handled by SetDataForBack below, which dismisses the loading indicator.
		this.getDataFromWeb(params, "", this.serviceName, this.methodName, true);
	}

	@Override
	public void SetDataForBack(String dataContent, String msgText) {
		super.SetDataForBack(dataContent, msgText);
		dismissLoading();
		RegisterCodeEntity registerEntity = parseRegisterEntity(dataContent);
		// errorNo 0 shows a success dialog whose button runs VerifySuccessCallback; any other
		// value shows a failure dialog saying the SMS code is wrong.
		if (registerEntity.getErrorNo() == 0) {
			VerifySuccessCallback verifySuccessCallback = new VerifySuccessCallback(
					this);
			CustomAlertDialog pd = new CustomAlertDialog(this, "确定", "验证成功",
					verifySuccessCallback);
			pd.show();
		} else {
			CustomAlertDialog pd = new CustomAlertDialog(this, "确定",
					"验证失败,短信验证码有误");
			pd.show();
		}
	}

	private void startCountdown() {
		// Each call creates a new Timer that is held only locally; the task stays reachable
		// through getCountdownTask.
		Timer timer = new Timer();
		countdown = 90;
		countdownTask = new CountdownTask3(this);
		// The task runs immediately and then every 1000 ms, with countdown starting at 90, while
		// the SMS button is greyed out and made unclickable.
		timer.schedule(countdownTask, 0, 1000);
		smsButton.setBackgroundResource(R.drawable.shapedenglu_grey2);
		smsButton.setClickable(false);
	}

	/**
	 * doInBackground runs the network request off the UI thread, and onPostExecute hands its
	 * string to handleResult on the UI thread.
	 */
	class SendSmsCodeTask extends AsyncTask<String, String, String> {
		private String requestType;
		private ProgressDialog progressDialog;
		private CookieStore cookieStore;

		public SendSmsCodeTask(String requestType, String message) {
			this.requestType = requestType;
			showLoading();
		}

		@Override
		protected String doInBackground(String... params) {
			return requestSendCode(params);
		}

		@Override
		protected void onPostExecute(String result) {
			handleResult(result);
		}

		protected String requestSendCode(String... params) {
			String path = params[0];
			System.out.println("path1======" + path);
			// Any other requestType skips the request and returns whatever resultMessage already
			// holds.
			if (requestType.endsWith("YZM")) {
				try {
					// The cookie store is attached to a fresh DefaultHttpClient so the GET carries
					// the cookies from the shared map.
					this.cookieStore = getCookieManager(ModifyPassWordCodeActivity.this)
							.getCookieStore(getCookies(ModifyPassWordCodeActivity.this));
					HttpClient httpClient = new DefaultHttpClient();
					((AbstractHttpClient) httpClient)
							.setCookieStore(cookieStore);
					HttpGet get = new HttpGet(path);
					// 执行请求并获取返回结果对象
					HttpResponse response = httpClient.execute(get);
					// 获取状态码
					int code = response.getStatusLine().getStatusCode();
					// Any status other than 200 leaves resultMessage unchanged.
					if (code == HttpStatus.SC_OK) {
						// 取出相应字符串
						String strResult = StreamUtils.readAsString(response
								.getEntity().getContent());
						ModifyPassWordEntity entity = parseModifyEntity(strResult);
						// The server message is the default; errorNo 0, -3, -10501 and -2 are
						// replaced with fixed strings. handleResult matches on these, for example
						// -3 becomes the captcha-incorrect text, which leads to a captcha reload.
						resultMessage = entity.getMessage();
						if (entity.getErrorNo() == 0) {
							resultMessage = "OK";
						} else if (entity.getErrorNo() == -3) {
							resultMessage = "图形验证码不正确";
						} else if (entity.getErrorNo() == -10501) {
							resultMessage = "此手机号未被注册";
						} else if (entity.getErrorNo() == -2) {
							resultMessage = "一分钟之内只能发送一次验证码";
						}
						System.out.println("resultData1===" + resultMessage);
					}
				} catch (Exception e) {
					// Failures, including Gson parse errors, are only printed, and the previous
					// resultMessage is returned.
					e.printStackTrace();
				}
			}
			// resultMessage is an activity field, null until the first response is parsed.
			return resultMessage;
		}

		protected void handleResult(String result) {
			super.onPostExecute(result);
			// A null result skips the dialog and only dismisses the loading indicator.
			if (result != null) {
				// "OK" starts the 90-second countdown. The recognised failure messages are
				// reworded and reload the captcha. Any other message is shown unchanged.
				if (result.equals("OK")) {
					result = "发送成功,请稍后";
					smsEnabled = false;
					startCountdown();
				} else if (result.equals("图形验证码不正确")) {
					result = "发送失败，图形验证码不正确！";
					smsEnabled = false;
					reloadImageCode(ModifyPassWordCodeActivity.this);
				} else if (result.equals("此手机号未被注册")) {
					result = "发送失败，此手机号未被注册！";
					smsEnabled = false;
					reloadImageCode(ModifyPassWordCodeActivity.this);
				} else if (result.equals("今日获取验证码的次数已超过最大允许次数")) {
					result = "发送失败,今日获取验证码的次数已超过最大允许次数";
					smsEnabled = false;
					reloadImageCode(ModifyPassWordCodeActivity.this);
				}
				if (!result.equals("验证成功")) {
					CustomAlertDialog pd = new CustomAlertDialog(
							ModifyPassWordCodeActivity.this, "确定", result);
					pd.show();
				}
			}
			// Dismissal runs in every case, including a null result.
			dismissLoading();
		}

	}

	protected RegisterCodeEntity parseRegisterEntity(String jsonAddressString) {
		// A new Gson parses each call; malformed JSON throws JsonSyntaxException.
		Gson gson = new Gson();
		return gson.fromJson(jsonAddressString,
				RegisterCodeEntity.class);
	}

	private ModifyPassWordEntity parseModifyEntity(String jsonAddressString) {
		// Only used inside requestSendCode, whose catch block absorbs parse exceptions.
		Gson gson = new Gson();
		return gson.fromJson(jsonAddressString,
				ModifyPassWordEntity.class);
	}

}
