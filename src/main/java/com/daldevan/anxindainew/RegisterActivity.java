/*
 * Runs a one-screen sign-up form: it checks the user name, password, email, password confirmation
 * and agreement box, then sends the values to the server as one DES-encrypted hex parameter in a
 * GET request and shows the plain-text reply. onClick checks connectivity and starts a
 * RegisterTask. That task's constructor shows a spinner, doInBackground calls submitRegister, and
 * onPostExecute compares the returned text with fixed success and duplicate-name replies.
 * submitRegister also stores userName and password in fields, which onPostExecute later reads to
 * save the user.
 */
package com.daldevan.anxindainew;

import android.app.ProgressDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import com.daldevan.anxindainew.ui.BaseSwipeBackActivity;
import com.daldevan.anxindainew.widget.LoadingView;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

import unnamed.RegisterPasswordWatcher;
import unnamed.RegisterAgreementClickListener;
import unnamed.DesCrypto;
import unnamed.AppPreferences;
import unnamed.ExclamationToast;

public class RegisterActivity extends BaseSwipeBackActivity  implements
		OnClickListener {
	Handler handler;
	private EditText nameEdit;
	private EditText pwdEdit;
	private EditText emailEdit;
	private EditText pwd2Edit;

	ImageButton closeButton;

	Button loginButton;

	private String userInfo;

	private String userName, password;

	/**
	 * These static accessors give the password watcher created below access to both password
	 * fields while the fields themselves stay private.
	 */
	public static EditText getPwdEdit(RegisterActivity activity) {
		return activity.pwdEdit;
	}

	public static EditText getPwd2Edit(RegisterActivity activity) {
		return activity.pwd2Edit;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_activity_register);
		initViews();
		
	}

	private void initViews() {
		TextView textView = (TextView) this.findViewById(R.id.fuwu_text);
		// The <u> tag passed through Html.fromHtml draws the agreement label underlined.
		String uline = "<u>示例投资服务协议</u>";
		textView.setText(Html.fromHtml(uline));
		textView.setOnClickListener(new RegisterAgreementClickListener(this));

		nameEdit = (EditText) this.findViewById(R.id.editName);
		nameEdit.requestFocus();
		nameEdit.setText("");
		pwdEdit = (EditText) this.findViewById(R.id.editPwd);
		pwdEdit.setText("");
		emailEdit = (EditText) this.findViewById(R.id.editEmail);
		emailEdit.setText("");
		pwd2Edit = (EditText) this.findViewById(R.id.editPwd2);
		pwd2Edit.setText("");

		pwd2Edit.addTextChangedListener(pwdWatcher);

	}

	/**
	 * Each branch sets resultString to one of four things: a validation message, the whole
	 * response body, a fixed failure text for a non-200 status, or the exception's toString.
	 */
	String submitRegister() {
		String resultString = null;
		// replace removes every space, not just the outer ones, so "ab c" becomes "abc" both for
		// checks and for sending.
		userName = nameEdit.getText().toString().replace(" ", "");
		password = pwdEdit.getText().toString().replace(" ", "");
		String email = emailEdit.getText().toString().replace(" ", "");
		String pwd2 = pwd2Edit.getText().toString().replace(" ", "");

		String params = "u=" + userName + "&p=" + password + "&e=" + email
				+ "&pf=2";
		// Encryption runs before validation, so it happens even when the input is then rejected;
		// the hex result becomes the single s parameter.
		String pre_sign = DesCrypto.encryptToHex(params, "CHANGEME");

		// The first rule that fails sets the message: an empty field, then name length, then
		// mismatched passwords, then the agreement box.
		if (userName.equals("") || password.equals("") || email.equals("")
				|| pwd2.equals("")) {
			resultString = "有未填项!";
		} else if (userName.length() < 6 || userName.length() > 16) {
			resultString = "用户名必须为： 6-16 位字母或者数字!";
		} else if (!password.equals(pwd2)) {
			resultString = "两次密码不一致!";
		} else {
			CheckBox mChecjBox1 = (CheckBox) findViewById(R.id.checkBox1);
			boolean isCheckBox1Checked = mChecjBox1.isChecked();
			if (!isCheckBox1Checked) {
				resultString = "必须同意示例理财用户协议!";
			} else {
				try {

					String path = "https://www.lender.example/pub/mobiledefault.aspx?cmd=reg&s="
							+ pre_sign;
					URL url = new URL(path);
					// the query carries the encrypted credentials, so it is kept out of the log
					Log.i("ddd", url.getProtocol() + "://" + url.getHost() + url.getPath());
					HttpURLConnection urlConn = (HttpURLConnection) url.openConnection();
					// The body is read only on HTTP 200; any other status gives the generic
					// failure text.
					if (urlConn.getResponseCode() == HttpURLConnection.HTTP_OK) {
						InputStream in = urlConn.getInputStream();
						BufferedReader br = new BufferedReader(new InputStreamReader(
								in, "utf-8"));
						StringBuilder strbu = new StringBuilder();
						String line = null;
						while ((line = br.readLine()) != null) {
							// Each line gets "\n" appended, so a one-line reply "X" becomes "X\n";
							// onPostExecute compares against texts that end in "\n" for this
							// reason.
							strbu.append(line + "\n");
						}
						in.close();
						resultString = strbu.toString();
					} else {
						resultString = "注册失败，请稍后再试!";
					}
				} catch (Exception e) {
					// Any exception is returned as text and later shown in the toast.
					resultString = e.toString();
				}
			}
		}
		Log.i("zhucedd", resultString);
		return resultString;
	}

	/**
	 * Attached to the confirmation field in initViews.
	 */
	TextWatcher pwdWatcher = new RegisterPasswordWatcher(this);

	/**
	 * A new task is created for each click; its constructor runs on the calling thread and shows
	 * the spinner that onPostExecute cancels.
	 */
	class RegisterTask extends AsyncTask<String, Void, String> {
		private ProgressDialog pg;
		private LoadingView loadingView;

		public RegisterTask() {

			pg = new ProgressDialog(RegisterActivity.this);
			pg.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			pg.setMessage("正在" + "注册，请稍等...");
			pg.show();
		}

		@Override
		protected String doInBackground(String... params) {
			return submitRegister();
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			if (result != null) {
				// The match must be exact, including the trailing newline added by the read loop.
				if (result.equals("注册成功！\n")) {
					AppPreferences sharePref = new AppPreferences(
							RegisterActivity.this);
					// Only the user name is saved; the other values are empty strings and the flag
					// is false.
					sharePref.saveUserInfo("", userName, "", "", false, "");
					new ExclamationToast(RegisterActivity.this, Gravity.BOTTOM,
							false, result).showShort();
					finish();
				} else if (result.equals("用户名已存在。\n")) {
					// A red background marks the name field when the name is taken; the screen
					// stays open.
					nameEdit.setBackgroundResource(R.drawable.bg_edittext_red);
					new ExclamationToast(RegisterActivity.this, Gravity.BOTTOM,
							false, result).showShort();

				} else {
					new ExclamationToast(RegisterActivity.this, Gravity.BOTTOM,
							false, result).showShort();
				}
			}
			// Runs after every result, null included, so the spinner always closes.
			pg.cancel();
		}
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.btnLogin) {
			ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo networkInfo = connectivityManager
					.getActiveNetworkInfo();
			// With no usable network, no task is started and a toast is shown instead.
			if (networkInfo != null && networkInfo.isAvailable()) {
				new RegisterTask().execute("");
			}else{
				new ExclamationToast(RegisterActivity.this, Gravity.BOTTOM,
						false, "无网络连接").showShort();
			}
		}
	}

}
