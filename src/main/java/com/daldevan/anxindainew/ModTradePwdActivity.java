/*
 * Changes the withdrawal password. The user enters the old password, a new one and a confirmation,
 * and the user id comes from the stored preferences. A valid tap hashes the old password,
 * URI-encodes the new one and runs `ChangeTradePwdTask` against the change-password endpoint with
 * ct=Draw. The "forget" link opens a reset screen when a phone number is stored and otherwise
 * offers phone binding. The watchers and other code reach the views through the static getters and
 * the static `instance`.
 */
package com.daldevan.anxindainew;

import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.daldevan.anxindainew.domain.ModData;
import com.daldevan.anxindainew.ui.BaseOnClickFragmentActivity;

import unnamed.AppPreferences;
import unnamed.CancelBindListener;
import unnamed.ConfirmBindListener;
import unnamed.ConfirmPwdWatcher;
import unnamed.CustomAlertDialog;
import unnamed.EventTracker;
import unnamed.ExclamationToast;
import unnamed.Md5Hasher;
import unnamed.NewPwdWatcher;
import unnamed.OldPwdWatcher;
import unnamed.XmlDataFetcher;

public class ModTradePwdActivity extends BaseOnClickFragmentActivity implements
		View.OnClickListener {
	private EditText oldPwdEdit;
	private EditText newPwdEdit;
	private EditText confirmPwdEdit;
	private String userId;
	private Md5Hasher encoder;
	private Button modifyButton;
	private TextView forgetPwdText;

	private ImageView errorIcon;

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_activity_modtradepwd);
		// Points the static `instance` at the screen being created, so code outside this class can
		// reach it.
		instance = this;
		// 设置顶部标题栏
		showBackButton();
		setTitleText("修改提现密码");
		hideMenu();

		encoder = new Md5Hasher();

		AppPreferences prefs = new AppPreferences(this);

		errorIcon = (ImageView) findViewById(R.id.error_pwd);
		errorIcon.setVisibility(View.GONE);

		// If no id is stored, the default "" is sent as an empty uid.
		userId = prefs
				.getString("userid", "");
		bindViews();

	}

	public static ModTradePwdActivity instance;
	TextWatcher oldPwdWatcher = new OldPwdWatcher(this);
	TextWatcher newPwdWatcher = new NewPwdWatcher(this);
	TextWatcher confirmPwdWatcher = new ConfirmPwdWatcher(this);

	private void bindViews() {

		modifyButton = (Button) findViewById(R.id.modpwd);
		modifyButton.setOnClickListener(this);
		// Starts unclickable. Nothing in this class turns it back on, and `getModifyButton`
		// exposes it to the watchers.
		modifyButton.setClickable(false);

		oldPwdEdit = (EditText) findViewById(R.id.pwd_old);
		newPwdEdit = (EditText) findViewById(R.id.pwd_new);
		confirmPwdEdit = (EditText) findViewById(R.id.pwd_new2);

		forgetPwdText = (TextView) findViewById(R.id.forgetpwd);
		forgetPwdText.setOnClickListener(this);

		oldPwdEdit.addTextChangedListener(oldPwdWatcher);
		newPwdEdit.addTextChangedListener(newPwdWatcher);
		confirmPwdEdit.addTextChangedListener(confirmPwdWatcher);
	}

	public static EditText getNewPwdEdit(ModTradePwdActivity activity) {
		return activity.newPwdEdit;
	}

	public static EditText getConfirmPwdEdit(ModTradePwdActivity activity) {
		return activity.confirmPwdEdit;
	}

	public static EditText getOldPwdEdit(ModTradePwdActivity activity) {
		return activity.oldPwdEdit;
	}

	public static ImageView getErrorIcon(ModTradePwdActivity activity) {
		return activity.errorIcon;
	}

	public static Button getModifyButton(ModTradePwdActivity activity) {
		return activity.modifyButton;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.modpwd:
			String pwd = newPwdEdit.getText().toString();
			String pwd2 = confirmPwdEdit.getText().toString();
			String pwd_old = oldPwdEdit.getText().toString();
			// All three fields must be non-empty, and then the two new entries must match.
			if (!pwd.equals("") && !pwd2.equals("") && !pwd_old.equals("")) {

				if (pwd.equals(pwd2)) {

					String pwdStr = oldPwdEdit.getText().toString();

					// The old password is sent as an MD5 hex digest with spaces removed, while the
					// new password is only URI-encoded, so the server gets the two in different
					// forms.
					String md5hex1 = encoder.md5Hex(pwdStr).replace(" ", "");

					// This differs from the login-password request only in ct=Draw and in the old
					// password being hashed.
					String url = "http://www.lendapp.example/pub/mobilechangepassword.aspx?ct=Draw&uid="
							+ userId + "&oldpwd=" + md5hex1 + "&newpwd1=" + Uri.encode(pwd);
					new ChangeTradePwdTask().execute(url);

				} else {
					new ExclamationToast(this, Gravity.BOTTOM, false,
							"两次输入的密码不一致").showShort();
				}

			} else {
				new ExclamationToast(this, Gravity.BOTTOM, false, "输入不能为空")
						.showShort();
			}
			// Tracked on every tap of the button, including taps that fail validation.
			EventTracker.trackEvent(this, "accountDrawPwdBtn");
			break;

		case R.id.forgetpwd:
			AppPreferences info = new AppPreferences(ModTradePwdActivity.this);
			String phone = info.getString("telphone",
					null);
			// A null or empty stored phone means no number is bound, so the bind prompt is used
			// instead of the reset screen.
			if (phone != null && !phone.equals("")) {
				Intent intent = new Intent(this, ForgetWithDarwCodeActivity.class);
				startActivity(intent);
				overridePendingTransition(R.layout.main_in, R.layout.main_out);
			} else {
				CancelBindListener cancel = new CancelBindListener(this);
				ConfirmBindListener confirm = new ConfirmBindListener(this);
				// The dialog is made non-cancelable, so the user must pick one of the two buttons.
				new CustomAlertDialog(this, confirm, cancel, "取消", "确定",
						"设置新标提醒前须进行手机绑定，是否绑定？")
						.setCancelable(false);
			}
			break;
		default:
			break;
		}

	}

	/**
	 * Builds and shows its spinner dialog in the constructor, on the UI thread, before `execute`.
	 * The dialog is cancelled in `handleResult` whatever the outcome.
	 */
	class ChangeTradePwdTask extends AsyncTask<String, Integer, ModData> {
		private ModData data;
		private ProgressDialog progressDialog = new ProgressDialog(
				ModTradePwdActivity.this);

		public ChangeTradePwdTask() {
			progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			progressDialog.setMessage("修改密码中，请稍等...");
			progressDialog.show();
		}

		// 该方法是用来执行耗时操作的
		@Override
		protected ModData doInBackground(String... params) {

			String url = params[0];

			// Any exception leaves `data` null. A null result then closes the dialog without a
			// message.
			try {
				data = new XmlDataFetcher(url, ModTradePwdActivity.this)
						.fetchChangeInfo();

			} catch (Exception e) {
				e.printStackTrace();

			}
			return data;

		}

		// 这个方法是在doInBackground的操作完成后被调用
		// 并将其返回的值传给它，可以通过该方法修改UI的内容
		@Override
		protected void onPostExecute(ModData result) {
			// 关闭对话框并提示结果
			handleResult(result);
		}

		// 处理网络返回的结果数据

		protected void handleResult(ModData result) {
			super.onPostExecute(result);
			if (result == null) {
				// 当修改过程中遇到问题时，返回null

			} else {

				String msg = result.getResult();
				if (msg != null) {
					// On success the message is replaced and the screen finishes, but the toast
					// below still shows the new text. Any other server text is shown unchanged.
					if (msg.equals("成功")) {
						msg = "修改提现密码成功！";
						ModTradePwdActivity.this.finish();
						overridePendingTransition(R.layout.back_in,
								R.layout.back_out);

					}
					new ExclamationToast(ModTradePwdActivity.this,
							Gravity.BOTTOM, false, msg).showShort();
				}


			}

			// Closes the spinner on every path, including a null result.
			progressDialog.cancel();

		}

	}


}
