/*
 * Lets a user set a new password: it reads user id, name, old password and mode flags from the
 * launching intent, checks the entered fields on button press, and sends a change request on a
 * background task. The text watchers reach this activity's views through the static accessors. On
 * a success reply it broadcasts a login intent carrying the user name and the MD5 hex of the new
 * password, then closes the screen. Any other reply text is shown as a toast.
 */
package com.daldevan.anxindainew;

import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.daldevan.anxindainew.domain.ModData;
import com.daldevan.anxindainew.ui.BaseActivity;

import unnamed.AppPreferences;
import unnamed.ExclamationToast;
import unnamed.Md5Hasher;
import unnamed.ModThirdLoginNewPwdWatcher;
import unnamed.ModThirdLoginPwdWatcher;
import unnamed.XmlDataFetcher;

public class ModThirdLoginPwdActivity extends BaseActivity implements
		View.OnClickListener {
	private EditText newPwdEdit;
	private EditText confirmPwdEdit;

	private Md5Hasher encoder;
	private AppPreferences prefs;

	private Button modifyButton;

	private String userId;

	private LocalBroadcastManager mLocalBroadcastManager;
	private String oneKeyNewPwd;

	private ImageView errorIcon;
	/**
	 * Boolean intent key read after a successful change; when it is absent it defaults to true,
	 * which selects the third-party login action.
	 */
	public static String fromOneKeyExtra = "fromOneKey";
	private String userName;
	String oldPassword;// 旧密码

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_activity_setnewpwd);
		mLocalBroadcastManager = LocalBroadcastManager.getInstance(this);
		Intent intent = getIntent();
		// When this extra equals "onekey_new_pwd", the confirm field is hidden and only the new
		// password is checked.
		oneKeyNewPwd = intent.getStringExtra("onekey_new_pwd");

		setTitleText("设置密码");
		showBackButton();
		hideMenu();

		encoder = new Md5Hasher();
		prefs = new AppPreferences(this);

		errorIcon = (ImageView) findViewById(R.id.error_pwd);
		errorIcon.setVisibility(View.GONE);
		userId = getIntent().getStringExtra("userId");
		userName = getIntent().getStringExtra("userName");
		oldPassword = getIntent().getStringExtra("oldUserpwd");
		bindViews();
	}

	/**
	 * Both watchers are built with this activity before onCreate runs, so the static accessors
	 * they use return null until bindViews has assigned the views.
	 */
	TextWatcher confirmPwdWatcher = new ModThirdLoginPwdWatcher(this);
	TextWatcher newPwdWatcher = new ModThirdLoginNewPwdWatcher(this);

	private void bindViews() {
		newPwdEdit = (EditText) findViewById(R.id.pwd_new);
		confirmPwdEdit = (EditText) findViewById(R.id.pwd_new2);

		newPwdEdit.addTextChangedListener(newPwdWatcher);
		confirmPwdEdit.addTextChangedListener(confirmPwdWatcher);

		modifyButton = (Button) findViewById(R.id.modpwd);
		modifyButton.setOnClickListener(this);

		// Hiding the confirm field matches onClick, which ignores its text in this mode.
		if ("onekey_new_pwd".equals(oneKeyNewPwd)) {

			confirmPwdEdit.setVisibility(View.GONE);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.modpwd:
			String pwd = newPwdEdit.getText().toString();
			String pwd2 = confirmPwdEdit.getText().toString();
			// 第二次输的密码不用验证
			if ("onekey_new_pwd".equals(oneKeyNewPwd)) {
				// In one-key mode only an empty new password is rejected.
				if (!pwd.equals("")) {
					// Only the new password is URI-encoded; the user id and old password are
					// appended exactly as received.
					String url = "https://www.lendapp.example/pub/mobilechangepassword.aspx?ct=normal&uid="
							+ userId
							+ "&oldpwd="
							+ oldPassword
							+ "&newpwd1="
							+ Uri.encode(pwd);
					new ChangePwdTask().execute(url);
				} else {
					new ExclamationToast(ModThirdLoginPwdActivity.this,
							Gravity.BOTTOM, false, "输入不能为空").showShort();
				}
			} else {
				// In normal mode the new, confirm and old passwords must all be non-empty before
				// the two new entries are compared.
				if (!pwd.equals("") && !pwd2.equals("")
						&& !oldPassword.equals("")) {
					if (pwd.equals(pwd2)) {

						String url = "https://www.lendapp.example/pub/mobilechangepassword.aspx?ct=normal&uid="
								+ userId
								+ "&oldpwd="
								+ oldPassword
								+ "&newpwd1=" + Uri.encode(pwd);
						new ChangePwdTask().execute(url);

					} else {
						new ExclamationToast(ModThirdLoginPwdActivity.this,
								Gravity.BOTTOM, false, "两次输入的密码不一致").showShort();
					}
				} else {
					new ExclamationToast(ModThirdLoginPwdActivity.this,
							Gravity.BOTTOM, false, "输入不能为空").showShort();
				}
			}
			break;

		default:
			break;
		}
	}

	/**
	 * Static accessors for the watchers.
	 */
	public static EditText getNewPwdEdit(ModThirdLoginPwdActivity activity) {
		return activity.newPwdEdit;
	}

	public static EditText getConfirmPwdEdit(ModThirdLoginPwdActivity activity) {
		return activity.confirmPwdEdit;
	}

	public static ImageView getErrorIcon(ModThirdLoginPwdActivity activity) {
		return activity.errorIcon;
	}

	public static Button getModifyButton(ModThirdLoginPwdActivity activity) {
		return activity.modifyButton;
	}

	public static String getOneKeyNewPwd(ModThirdLoginPwdActivity modThirdLoginPwdActivity) {

		return modThirdLoginPwdActivity.oneKeyNewPwd;
	}

	/**
	 * Created in onClick on the UI thread, so the constructor shows the loading indicator there.
	 * handleResult dismisses it once the request completes.
	 */
	class ChangePwdTask extends AsyncTask<String, Integer, ModData> {
		private ModData data;

		public ChangePwdTask() {
			showLoading();
		}

		// 该方法是用来执行耗时操作的
		@Override
		protected ModData doInBackground(String... params) {

			String url = params[0];

			// Any exception while fetching leaves data null, and handleResult then only dismisses
			// the loading indicator.
			try {
				data = new XmlDataFetcher(url, ModThirdLoginPwdActivity.this)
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

				// A null result message shows nothing and leaves the screen open.
				String msg = result.getResult();
				if (msg != null) {
					if (msg.equals("成功")) {
						String pwdStr = getNewPwdEdit(
								ModThirdLoginPwdActivity.this).getText()
								.toString();
						// The text is read back from the new-password field, hashed, and stripped
						// of spaces before it goes into the broadcast.
						String newPwdStr = encoder.md5Hex(pwdStr).replace(" ",
								"");
						Intent intent = new Intent();
						// For example, a launch without the extra gets true, so the receiver
						// listening for the "sanfang" action gets the broadcast.
						if (getIntent().getBooleanExtra(fromOneKeyExtra, true)) {
							intent.setAction("com.daldevan.anxindainew.zhanghu.login.new.sanfang");
						} else {
							intent.setAction("com.daldevan.anxindainew.zhanghu.login.new");
						}

						// The isfirstregister flag is always true here.
						intent.putExtra("register_username", userName);
						intent.putExtra("register_userpwd", newPwdStr);
						intent.putExtra("isfirstregister", true);
						mLocalBroadcastManager.sendBroadcast(intent);
						ModThirdLoginPwdActivity.this.finish();
						overridePendingTransition(R.layout.back_in,
								R.layout.back_out);

					} else {
						new ExclamationToast(ModThirdLoginPwdActivity.this,
								Gravity.BOTTOM, false, msg).showShort();
					}

				}

			}
			// Runs for every outcome (null data, null message, success or failure text), so the
			// loading indicator is always closed.
			dismissLoading();
		}

	}

}
