/*
 * Collects a phone number on a registration screen, checks it locally, then asks the server
 * whether the number is already registered before moving on. initWidget wires a clear button, an
 * agreement link and a text watcher, all built with this activity. The static getters expose the
 * private input, next button and clear button to code outside the class. OnClickRegisterFinish
 * stores the trimmed number in phoneNum and calls requestPhoneCheck, whose reply arrives in
 * SetDataForBack. That callback reads phoneNum again, so the field must stay unchanged between
 * request and reply.
 */
package com.daldevan.anxindainew;

import android.os.Bundle;
import android.os.IBinder;
import android.support.v4.content.LocalBroadcastManager;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.daldevan.anxindainew.entity.RegistTestPhoneEntity;
import com.daldevan.anxindainew.ui.BaseActivity;
import com.loopj.android.http.RequestParams;

import unnamed.CustomAlertDialog;
import unnamed.ExclamationToast;
import unnamed.RegisterNewPhoneAgreementClickListener;
import unnamed.RegisterNewPhoneClearClickListener;
import unnamed.RegisterNewPhoneTextWatcher;

/**
 * 手机注册界面
 */
public class RegisterNewPhoneActivity extends BaseActivity {

	private EditText phoneInput;
	private TextView serviceText;
	private CheckBox agreementCheckBox; // 复选框
	private Button nextButton;
	private String serviceName = "UserApi";
	private String methodName = "CheckMobileExist";
	private ImageView clearButton;
	private String phoneNum;// 注册手机号
	private RegistTestPhoneEntity registTestResult; // 手机号码是否重复提交
	private IBinder binderToken; // 绑定令牌
	/**
	 * 本地广播管理器
	 */
	private LocalBroadcastManager localBroadcastManager;

	/**
	 * Gates the server request in OnClickRegisterFinish; while false, a valid number with the
	 * agreement checked produces neither a request nor a message.
	 */
	boolean needServerCheck = true; // 需要进行服务器端验证

	public static EditText getPhoneInput(RegisterNewPhoneActivity activity) {
		return activity.phoneInput;
	}

	public static Button getNextButton(RegisterNewPhoneActivity activity) {
		return activity.nextButton;
	}

	public static ImageView getClearButton(RegisterNewPhoneActivity activity) {
		return activity.clearButton;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.layout_activity_register_new);

		localBroadcastManager = LocalBroadcastManager.getInstance(this);

		setTitleText("注册");

		hideMenu();

		showBackButton();

		initWidget();

	}

	/**
	 * 初始化
	 */
	private void initWidget() {
		phoneInput = (EditText) findViewById(R.id.editphone2);
		serviceText = (TextView) this.findViewById(R.id.fuwu_text2);
		agreementCheckBox = (CheckBox) this.findViewById(R.id.checkBox2);
		nextButton = (Button) findViewById(R.id.btnnext);
		// Starts unclickable, and nothing in this class makes it clickable again.
		nextButton.setClickable(false);
		clearButton = (ImageView) findViewById(R.id.detel);

		// 清空输入框
		clearButton.setOnClickListener(new RegisterNewPhoneClearClickListener(
				this));

		// 点击查看服务协议
		serviceText.setText(Html.fromHtml("《安心投资服务协议》"));
		serviceText.setOnClickListener(new RegisterNewPhoneAgreementClickListener(
				this));
		phoneInput.addTextChangedListener(new RegisterNewPhoneTextWatcher(this));
	}

	/**
	 * 完成注册
	 * 
	 * @param v
	 */
	public void OnClickRegisterFinish(View v) {
		phoneNum = phoneInput.getText().toString().trim();
		// Checks run in a fixed order: empty number, then unchecked agreement, then format, so
		// only the first failing rule is reported.
		if (phoneNum.equals("")) {// 手机号是空，则提示
			new ExclamationToast(RegisterNewPhoneActivity.this, Gravity.BOTTOM,
					true, "手机号码不能为空！").showShort();
		} else if (!agreementCheckBox.isChecked()) {// 没有勾选复选框

			new ExclamationToast(RegisterNewPhoneActivity.this, Gravity.BOTTOM,
					true, "必须同意安心理财用户协议!").showShort();

		} else if (isValidPhone(phoneNum)) { // 判断手机号码是否符合规则
			if (needServerCheck) { // 需要进行服务器端检查
				requestPhoneCheck();

			}

		} else {
			new ExclamationToast(RegisterNewPhoneActivity.this, Gravity.BOTTOM,
					true, "请检查手机号格式是否正确").showShort();

		}

	}

	/**
	 * 判断手机号是否重复
	 */
	private void requestPhoneCheck() {

		RequestParams params = new RequestParams();
		params.put("phoneNum", phoneNum);

		// The URL argument is empty; the call is named by serviceName and methodName, UserApi and
		// CheckMobileExist, given to getDataFromWeb.
		String helloUrl = "";

		getDataFromWeb(params, helloUrl, serviceName, methodName, false);
	}

	/**
	 * 网络数据返回，分析
	 */
	@Override
	public void SetDataForBack(String result, String serviceName) {

		super.SetDataForBack(result, serviceName);
		registTestResult = parseResult(result);
		// A null entity, from a caught JsonParseException or from Gson returning nothing, ends the
		// callback with no message to the user.
		if (registTestResult == null) { // 返回数据为空或无法解析
			return;
		}
		// errorNo 0 means the number is free, so it goes to RegisterNewCodeActivity under the key
		// phoneNum and this screen closes; any other code shows the server message in a dialog.
		if (registTestResult.getErrorNo() == 0) { // 手机号码可用
			Bundle bundle = new Bundle();
			bundle.putString("phoneNum", phoneNum); // 输入的手机号
			openActivityWithExtras(RegisterNewCodeActivity.class, bundle);
			finish();

		} else { // 提示返回的错误信息
			new CustomAlertDialog(RegisterNewPhoneActivity.this, "确定",
					registTestResult.getMessage()).show();

		}

	}

	/**
	 * 验证手机号
	 */
	public boolean isValidPhone(String number) {
		if (TextUtils.isEmpty(number)) {
			return false;
		} else {
			// matches needs the whole string to fit: a 1, then one of 3, 4, 5, 7 or 8, then nine
			// digits, 11 in all; 13812345678 passes, while 16812345678 and the 10-digit 1381234567
			// fail.
			return number.matches("[1][34578]\\d{9}");// 限制长度
		}

	}

	/**
	 * 解析请求返回的JSON数据
	 */
	protected RegistTestPhoneEntity parseResult(String result) {

		Gson gson = new Gson();
		RegistTestPhoneEntity tmpResultEntity;
		try {
			tmpResultEntity = gson.fromJson(result,
					RegistTestPhoneEntity.class);
		} catch (JsonParseException e) {
			return null;
		}
		return tmpResultEntity;
	}

}
