/*
 * Collects a phone number for password recovery and, once it passes a format check, opens
 * ModifyPassWordCodeActivity with that number and closes itself. The edit text gets a
 * ForgetPhonePasswordWatcher that is handed this activity. The static accessors below let classes
 * holding the activity reach its private views and its phone and flag fields. The clear icon
 * empties the input through onClick.
 */
package com.daldevan.anxindainew;

import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.daldevan.anxindainew.ui.BaseActivity;

import unnamed.ForgetPhonePasswordWatcher;
import unnamed.AppPreferences;
import unnamed.ExclamationToast;

/**
 * 忘记密码手机号输入页
 * 
 */
public class ForgetPhonePassWordActivity extends BaseActivity implements
		View.OnClickListener {

	private EditText phoneEditText;
	private ImageView clearImage;

	private Button submitButton;

	private String phoneNumber;
	private int flag;
	boolean canProceed = true;
	private AppPreferences helper;
	private LocalBroadcastManager localBroadcastManager;

	/**
	 * Static accessors take the activity as an argument, so classes holding a reference to it can
	 * read or change these private fields.
	 */
	public static EditText getPhoneEditText(ForgetPhonePassWordActivity activity) {
		return activity.phoneEditText;
	}

	public static Button getSubmitButton(ForgetPhonePassWordActivity activity) {
		return activity.submitButton;
	}

	public static void setFlag(ForgetPhonePassWordActivity activity, int flag) {
		activity.flag = flag;
	}

	public static int getFlag(ForgetPhonePassWordActivity activity) {
		return activity.flag;
	}

	public static void setPhoneNumber(ForgetPhonePassWordActivity activity,
			String phoneNumber) {
		activity.phoneNumber = phoneNumber;
	}

	public static String getPhoneNumber(ForgetPhonePassWordActivity activity) {
		return activity.phoneNumber;
	}

	public static ImageView getClearImage(ForgetPhonePassWordActivity activity) {
		return activity.clearImage;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.layout_activity_forgetphone_pass);
		helper = new AppPreferences(this);
		this.setTitleText("忘记密码");
		this.hideMenu();
		this.showBackButton();
		initViews();
	}

	private String apiName = "UserApi";
	private String checkMobileMethod = "CheckMobileExist";

	/**
	 * 初始化控件
	 */
	private void initViews() {
		phoneEditText = (EditText) findViewById(R.id.editphone_pass);
		submitButton = (Button) findViewById(R.id.btn_pass);
		// The submit button starts unclickable; nothing in this class turns it back on, and
		// getSubmitButton exposes it to other classes.
		submitButton.setClickable(false);

		clearImage = (ImageView) findViewById(R.id.detel_phone);
		clearImage.setOnClickListener(this);

		phoneEditText.addTextChangedListener(new ForgetPhonePasswordWatcher(this));
	}

	public void OnClickRegisterFinish(View v) {
		// The trimmed input is stored in the field, so getPhoneNumber returns what was last
		// submitted. Empty input gets one toast and a badly formed number another.
		phoneNumber = phoneEditText.getText().toString().trim();
		if (phoneNumber.equals("")) {
			new ExclamationToast(ForgetPhonePassWordActivity.this, Gravity.BOTTOM, true, "手机号码不能为空！").showShort();
		} else if (isValidPhone(phoneNumber)) {
			// canProceed is package-visible and true by default; when it is false, a valid number
			// is ignored without any message.
			if (canProceed) {
				Bundle bundle = new Bundle();
				bundle.putString("phoneNum", phoneNumber);
				// The number travels as the phoneNum extra, and finish removes this page so that
				// going back from the next page skips it.
				openActivityWithExtras(ModifyPassWordCodeActivity.class, bundle);

				this.finish();
			}
		} else {
			new ExclamationToast(ForgetPhonePassWordActivity.this, Gravity.BOTTOM, true, "请检查手机号格式是否正确").showShort();
		}
	}

	/**
	 * 验证手机号的正则表达式
	 * 
	 * @param mobileNo
	 * @return
	 */
	public boolean isValidPhone(String mobileNo) {
		if (TextUtils.isEmpty(mobileNo)) {
			return false;
		} else {
			// Eleven digits: a 1, then one of 3, 4, 5, 7 or 8, then nine more. matches() needs the
			// whole string to fit, so 15000000000 passes while 12000000000 or any 12-digit string
			// fails.
			String regex = "[1][34578]\\d{9}";
			return mobileNo.matches(regex);
		}

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.detel_phone:
			if (phoneEditText != null) {
				phoneEditText.setText("");
			}
			break;

		default:
			break;
		}

	}

}
