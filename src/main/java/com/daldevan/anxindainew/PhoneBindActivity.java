/*
 * Binds a phone number to the account using an SMS code. On creation it requests the deposit
 * status. "Get code" sends the phone number, and the reply starts a 60-second timer while
 * canRequestCode blocks new requests. "Bind" sends the number with the code. Each reply arrives in
 * SetDataForBack, keyed by a request-type constant, and network errors arrive in SetErrorBack.
 * Static accessors and public fields let PhoneBindHandler, PhoneTextWatcher, CountdownTask4 and
 * BindConfirmListener reach this activity's private views and state.
 */
package com.daldevan.anxindainew;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.google.gson.Gson;
import com.daldevan.anxindainew.entity.BaseJsonEntity;
import com.daldevan.anxindainew.entity.DepositEntity;
import com.daldevan.anxindainew.ui.BaseActivity;
import com.loopj.android.http.RequestParams;

import java.util.Timer;
import java.util.TimerTask;

import unnamed.AppPreferences;
import unnamed.BindConfirmListener;
import unnamed.CountdownTask4;
import unnamed.CustomAlertDialog;
import unnamed.DepositGuard;
import unnamed.ExclamationToast;
import unnamed.PhoneBindHandler;
import unnamed.PhoneTextWatcher;

public class PhoneBindActivity extends BaseActivity {

	/**
	 * These accessors give helper classes access to private fields; each returns null until
	 * onCreate has run.
	 */
	public static EditText getPhoneEdit(PhoneBindActivity activity) {
		return activity.phoneEdit;
	}

	public static Button getBindButton(PhoneBindActivity activity) {
		return activity.bindButton;
	}

	public static Button getGetCodeButton(PhoneBindActivity activity) {
		return activity.getCodeButton;
	}

	public static String getUserId(PhoneBindActivity activity) {
		return activity.userId;
	}

	public static TimerTask getCountdownTask(PhoneBindActivity activity) {
		return activity.countdownTask;
	}

	public static LocalBroadcastManager getBroadcastManager(PhoneBindActivity activity) {
		return activity.broadcastManager;
	}

	/**
	 * Each constant is both the request action and the request type that SetDataForBack switches
	 * on.
	 */
	private static final String GET_IS_CUN_GUAN_ACTION = "GetIsCunGuan";

	private static final String SEND_MSG_CHECK_CODE_ACTION = "SendMsgCheckCode";

	private static final String MOBILE_CHECK_ACTION = "MobileCheck";

	private EditText phoneEdit;
	/**
	 * Static, so it always points to the code field of the most recently created instance, which
	 * initViews assigns.
	 */
	public static EditText phoneCodeEdit;

	/**
	 * Seconds left in the resend countdown; startCountdown sets it to 60.
	 */
	public int countdown;
	private TimerTask countdownTask;
	private String phoneNum;
	private String checkCode;
	private String userId;
	private DepositGuard depositPanel;
	private DepositEntity deposit;

	/**
	 * Blocks new code requests; SetDataForBack clears it after any code reply, and nothing in this
	 * class sets it back to true.
	 */
	public boolean canRequestCode = true;

	private Button getCodeButton;
	private Button bindButton;
	private ImageView errorPhoneIcon;
	private LocalBroadcastManager broadcastManager;
	TextWatcher textWatcher = new PhoneTextWatcher(this);
	@SuppressLint("HandlerLeak")
	public Handler messageHandler = new PhoneBindHandler(this);

	@Override
	protected void onStart() {
		super.onStart();
		showBackButton();
		this.setTitleText("手机认证");
		hideMenu();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_activity_phonebind);
		broadcastManager = LocalBroadcastManager.getInstance(this);

		initViews();
		loadDepositStatus();
	}

	private void initViews() {
		// Defaults to an empty string when no user id is stored.
		userId = new AppPreferences(PhoneBindActivity.this).getString("userid", "");
		getCodeButton = (Button) findViewById(R.id.btngetyzm);
		phoneEdit = (EditText) findViewById(R.id.editphone);
		phoneCodeEdit = (EditText) findViewById(R.id.edit_yzm);
		errorPhoneIcon = (ImageView) findViewById(R.id.error_phone);
		errorPhoneIcon.setVisibility(View.GONE);
		bindButton = (Button) findViewById(R.id.btnbind);
		phoneCodeEdit.addTextChangedListener(textWatcher);
	}

	private void requestVerificationCode() {
		showLoading();
		RequestParams params = new RequestParams();
		params.put("phoneNum", phoneNum);
		// The same constant is passed as the action and as the request type, so the reply reaches
		// the SEND_MSG_CHECK_CODE_ACTION case.
		getDataFromWeb(params, SEND_MSG_CHECK_CODE_ACTION, "UserCenter",
				SEND_MSG_CHECK_CODE_ACTION, true);
	}

	private void submitBinding() {
		showLoading();
		RequestParams params = new RequestParams();
		params.put("phoneNum", phoneNum);
		params.put("checkCode", checkCode);
		getDataFromWeb(params, MOBILE_CHECK_ACTION, "UserCenter",
				MOBILE_CHECK_ACTION, true);
	}

	public void OnClickToBind(View view) {
		phoneNum = phoneEdit.getText().toString();
		checkCode = phoneCodeEdit.getText().toString();
		// Only emptiness is checked; any non-empty text, even spaces, is sent to the server.
		if (!phoneNum.equals("") && !checkCode.equals("")) {
			this.submitBinding();
		} else {
			ExclamationToast toast = new ExclamationToast(PhoneBindActivity.this,
					Gravity.BOTTOM, true, "填写不能为空！");
			toast.showShort();
		}
	}

	public void OnClickTogetyzm(View view) {
		phoneNum = phoneEdit.getText().toString();
		if (phoneNum.equals("")) {
			ExclamationToast toast = new ExclamationToast(PhoneBindActivity.this,
					Gravity.BOTTOM, true, "手机号不能为空！");
			toast.showShort();
		} else {
			// While the countdown gate is closed, a tap does nothing and shows no message.
			if (canRequestCode) {
				requestVerificationCode();
			}
		}
	}

	@Override
	public void SetDataForBack(String result, String requestType) {
		super.SetDataForBack(result, requestType);
		dismissLoading();
		Gson gson = new Gson();

		switch (requestType) {
		// The timer starts whether the send succeeded or failed; on failure the server's message
		// is shown as well.
		case SEND_MSG_CHECK_CODE_ACTION: {
			BaseJsonEntity message = gson.fromJson(result, BaseJsonEntity.class);
			if (message.getErrorNo() == 0) {
				canRequestCode = false;
				this.startCountdown();
			} else {
				canRequestCode = false;
				this.startCountdown();
				CustomAlertDialog dialog = new CustomAlertDialog(PhoneBindActivity.this,
						"确定", message.getMessage());
				dialog.show();
			}
			break;
		}

		case MOBILE_CHECK_ACTION: {
			BaseJsonEntity message = gson.fromJson(result, BaseJsonEntity.class);
			if (message.getErrorNo() == 0) {
				// Only a successful bind attaches BindConfirmListener to the dialog's button.
				BindConfirmListener listener = new BindConfirmListener(PhoneBindActivity.this);
				CustomAlertDialog dialog = new CustomAlertDialog(PhoneBindActivity.this,
						"确定", message.getMessage(), listener);
				dialog.show();
			} else {
				CustomAlertDialog dialog = new CustomAlertDialog(PhoneBindActivity.this,
						"确定", message.getMessage());
				dialog.show();
			}
			break;
		}

		case GET_IS_CUN_GUAN_ACTION :
			deposit = this.parseDeposit(result);
			// Here errorNo is compared as the string "0", unlike the integer check above. The
			// guard is built only when a data block is present.
			if (deposit != null && deposit.getErrorNo().equals("0")
					&& deposit.getData() != null) {
				depositPanel = new DepositGuard(this, deposit);
			}
		}
	}

	@Override
	public void SetErrorBack(String requestType) {
		super.SetErrorBack(requestType);
		ExclamationToast toast = new ExclamationToast(PhoneBindActivity.this,
				Gravity.BOTTOM, true, "网络不给力");
		toast.showShort();
	}

	public void loadDepositStatus() {
		getDataFromWeb(null, GET_IS_CUN_GUAN_ACTION, "UserCenter2016",
				GET_IS_CUN_GUAN_ACTION, true);
	}

	public DepositEntity parseDeposit(String json) {
		Gson gson = new Gson();
		return gson.fromJson(json, DepositEntity.class);
	}

	private void startCountdown() {
		// Each call makes a new Timer that runs the task at once and then every 1000 ms, and greys
		// out the code button.
		Timer timer = new Timer();
		countdown = 60;
		countdownTask = new CountdownTask4(PhoneBindActivity.this);
		timer.schedule(countdownTask, 0, 1000);
		getCodeButton.setBackgroundResource(R.drawable.shapedenglu_grey);
	}
}
