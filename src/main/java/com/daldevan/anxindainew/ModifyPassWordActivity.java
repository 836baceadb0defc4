/*
 * Resets the account password using a phone number and check code passed in the intent.
 * `OnClickPassWord` reads and compares the two fields, then `requestReset` sends the phone number,
 * the code and the MD5 of the new password through the base class's `getDataFromWeb` as service
 * "UserApi" and action "ResetPasswordByMobile". The reply comes back in `SetDataForBack` as JSON.
 * An `errorNo` of 0 opens the login screen, and anything else shows a failure dialog. The static
 * accessors let the external watchers read and set the fields, the saved strings and `state`.
 */
package com.daldevan.anxindainew;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;

import com.google.gson.Gson;
import com.daldevan.anxindainew.entity.ForgetPassWordEntity;
import com.daldevan.anxindainew.ui.BaseActivity;
import com.loopj.android.http.RequestParams;

import unnamed.AppPreferences;
import unnamed.CustomAlertDialog;
import unnamed.ExclamationToast;
import unnamed.Md5Hasher;
import unnamed.ModifyConfirmPwdWatcher;
import unnamed.ModifyNewPwdWatcher;

public class ModifyPassWordActivity extends BaseActivity implements
		View.OnClickListener {

	private EditText newPwdEdit;
	private EditText confirmPwdEdit;
	/**
	 * Together with `actionName`, this names the remote call that `requestReset` passes to
	 * `getDataFromWeb`.
	 */
	private String serviceName = "UserApi";
	private String actionName = "ResetPasswordByMobile";
	private Button submitButton;
	private String phone;
	private String checkCode;
	private String newPwd;
	private String confirmPwd;
	/**
	 * Only read and written through the static accessors, never inside this class.
	 */
	private int state;
	private AppPreferences prefs;
	private Md5Hasher encoder;
	private String phoneNum;
	private String encodedPwd;

	private RelativeLayout setPwdLayout;
	private RelativeLayout surePwdLayout;

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_activity_forgetpass_word);
		prefs = new AppPreferences(this);
		encoder = new Md5Hasher();
		setTitleText("忘记密码");
		hideMenu();
		showBackButton();

		bindViews();
		Intent intent=getIntent();
		// These are read after `bindViews`, which is fine because they are first used in
		// `requestReset`.
		phoneNum=intent.getStringExtra("phoneNum");
		checkCode=intent.getStringExtra("checkCode");

	}


	private void bindViews() {

		newPwdEdit = (EditText) findViewById(R.id.edit_pwd5);
		newPwd = newPwdEdit.getText().toString().trim();
		encodedPwd = encoder.md5Hex(newPwd).replace(" ", "");
		setPwdLayout = (RelativeLayout) findViewById(R.id.set_pwd);
		setPwdLayout.setOnClickListener(this);

		surePwdLayout = (RelativeLayout) findViewById(R.id.sure_pwd);
		surePwdLayout.setOnClickListener(this);

		confirmPwdEdit = (EditText) findViewById(R.id.edit_pwd_modif);
		submitButton = (Button) findViewById(R.id.btn_pass_word);
		// Starts unclickable. The watchers get the button through `getSubmitButton`.
		submitButton.setClickable(false);

		newPwdEdit.addTextChangedListener(new ModifyNewPwdWatcher(this));
		confirmPwdEdit.addTextChangedListener(new ModifyConfirmPwdWatcher(this));

	}
	public static EditText getNewPwdEdit(ModifyPassWordActivity activity) {

		return activity.newPwdEdit;
	}


	public static EditText getConfirmPwdEdit(ModifyPassWordActivity activity) {

		return activity.confirmPwdEdit;
	}
	public static Button getSubmitButton(ModifyPassWordActivity activity) {

		return activity.submitButton;
	}

	public static void setNewPwd(ModifyPassWordActivity activity,String newPwd) {

		activity.newPwd=newPwd;
	}
	public static void setConfirmPwd(ModifyPassWordActivity activity,String confirmPwd) {

		activity.confirmPwd=confirmPwd;
	}
	public static String getConfirmPwd(ModifyPassWordActivity activity) {

		return activity.confirmPwd;
	}

	public static String getNewPwd(ModifyPassWordActivity activity) {

		return activity.newPwd;
	}

	public static void setState(ModifyPassWordActivity activity,int state) {

		activity.state=state;
	}

	public static int getState(ModifyPassWordActivity activity) {

		return activity.state;
	}

	public static RelativeLayout getSetPwdLayout(ModifyPassWordActivity activity) {

		return activity.setPwdLayout;
	}
	public static RelativeLayout getSurePwdLayout(ModifyPassWordActivity activity) {

		return activity.surePwdLayout;
	}
	public void OnClickPassWord(View view) {

		// Both values are trimmed, so input made only of spaces counts as empty.
		newPwd = newPwdEdit.getText().toString().trim();

		confirmPwd = confirmPwdEdit.getText().toString().trim();

		// The empty toast appears only when both fields are empty. For example, new "abc" with an
		// empty confirm field is unequal, so it reaches the mismatch branch instead.
		if (newPwd.equals("") && confirmPwd.equals("")) {
			new ExclamationToast(this, Gravity.BOTTOM, true, "密码不能为空！")
					.showShort();

		} else {
			if (newPwd.equals(confirmPwd)) {

				// The loading view shown here is hidden in `SetDataForBack` once the reply
				// arrives.
				showLoading();
				requestReset();
			} else {
				// A mismatch shows no message and only greys out and disables the button.
				submitButton.setBackgroundResource(R.drawable.shapedenglu_grey2);
				submitButton.setClickable(false);
			}

		}
	}

	private void requestReset() {

		RequestParams params = new RequestParams();
		params.put("phoneNum", phoneNum);
		params.put("checkCode", checkCode);
		// Only the password is hashed, as an MD5 hex digest with spaces removed. The phone number
		// and check code are sent as received.
		params.put("pwd", encoder.md5Hex(newPwd).replace(" ",""));
		getDataFromWeb(params, "", serviceName, actionName, false);

	}


	@Override
	public void SetDataForBack(String result, String op) {
		super.SetDataForBack(result, op);
		dismissLoading();
		if (parseResult(result).getErrorNo() == 0) {
			new ExclamationToast(this, Gravity.BOTTOM, true, "修改成功,请登录.")
					.showShort();

			Bundle bundle=new Bundle();
			// Opens the login screen with an empty bundle and finishes this one, so back does not
			// return here.
			openActivityWithExtras(LoginActivityNew.class,bundle);
			finish();
		} else {
			new CustomAlertDialog(this, "确定", "修改失败!").show();
		}
	}

	protected ForgetPassWordEntity parseResult(String result) {
		return new Gson().fromJson(result, ForgetPassWordEntity.class);
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// Tapping either layout clears the matching field, which also notifies that field's
		// watcher.
		case R.id.set_pwd:
			if (newPwdEdit != null) {
				newPwdEdit.setText("");

			}
			break;
		case R.id.sure_pwd:
			if (confirmPwdEdit != null) {
				confirmPwdEdit.setText("");

			}
			break;
		default:
			break;
		}

	}
	

}
