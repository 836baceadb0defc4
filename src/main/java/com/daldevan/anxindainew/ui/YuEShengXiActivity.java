/*
 * Shows the seven-day return rate of the interest-on-balance feature and lets a user who has not
 * opened it yet do so with a pay password. onCreate shows a loader and requests the summary under
 * the tag "info". SetDataForBack and SetErrorBack receive the reply and branch on that tag. If the
 * summary says the feature is already open, the activity starts YuEShengXiYIKaiTongActivity and
 * finishes. Otherwise OnClickKaiTong builds a password dialog whose listener classes reach this
 * activity through the public static accessors, and openWithPassword sends the "post" request
 * whose result appears in a dialog.
 */
package com.daldevan.anxindainew.ui;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;
import com.daldevan.anxindainew.R;
import com.daldevan.anxindainew.entity.YuEShengXiEntity;
import com.daldevan.anxindainew.entity.YuEShengXiEntity.Data;
import com.loopj.android.http.RequestParams;

import java.util.Timer;

import unnamed.ActivityDelayTask;
import unnamed.DismissDialogListener;
import unnamed.SubmitPasswordListener;
import unnamed.PasswordResultCallback;
import unnamed.AppPreferences;
import unnamed.LoadingDialog;
import unnamed.CustomAlertDialog;
import unnamed.ExclamationToast;

public class YuEShengXiActivity extends BaseOnClickFragmentActivity implements View.OnClickListener {

	private LoadingDialog loadingDialog;
	private TextView sevenDayRateView;
	/**
	 * Passed with moduleName to getDataFromWeb: summaryMethod fetches the summary and openMethod
	 * opens the feature.
	 */
	private String summaryMethod = "GetInterestRiseSummary";
	private String openMethod = "OpenInterestRise";
	private String moduleName = "UserCenter";
	private LocalBroadcastManager broadcastManager;
	/**
	 * Created in OnClickKaiTong; the "post" branches of both callbacks dismiss it, so it must
	 * already exist when openWithPassword sends its request.
	 */
	private AlertDialog alertDialog;
	private EditText edt_shurupaypassword;
	private String paypassword;
	private CheckBox sure;
	private AppPreferences store;

	// 供监听器类访问的方法
	public static EditText getPasswordEdit(YuEShengXiActivity activity) {
		return activity.edt_shurupaypassword;
	}

	public static void setPayPassword(YuEShengXiActivity activity, String paypassword) {
		activity.paypassword = paypassword;
	}

	public static CheckBox getAgreeCheckBox(YuEShengXiActivity activity) {
		return activity.sure;
	}

	public static void submitPassword(YuEShengXiActivity activity, String paypassword) {
		activity.openWithPassword(paypassword);
	}

	public static String getPayPassword(YuEShengXiActivity activity) {
		return activity.paypassword;
	}

	public static void showLoadingDialog(YuEShengXiActivity activity) {
		activity.showLoading();
	}

	public static AlertDialog getAlertDialog(YuEShengXiActivity activity) {
		return activity.alertDialog;
	}

	public static LocalBroadcastManager getBroadcastManager(YuEShengXiActivity activity) {
		return activity.broadcastManager;
	}

	private void initSevenDayRateView() {
		sevenDayRateView = (TextView) findViewById(R.id.tv_last_seven_rate);
	}

	private void showSevenDayRate(Data data) {
		double rate = data.getSevenDayReturnRates();
		String text = roundToFourDecimals(rate) + "";
		sevenDayRateView.setText(text);
	}

	private Double roundToFourDecimals(Double value) {
		// Rounds half up to four places by scaling, adding 0.5 and truncating with the int cast,
		// e.g. 2.34567 gives 23456.7 + 0.5 = 23457.2, then 23457, then 2.3457.
		Double result = (int) (value * 10000 + 0.5) / 10000.0;
		return result;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_yueshengxi);

		setTitleText("余额生息");

		broadcastManager = LocalBroadcastManager.getInstance(this);

		hideMenu();
		showBackButton();
		initSevenDayRateView();

		// The loader stays up until one of the two callbacks calls hideLoading.
		showLoading();
		loadSummary();
	}

	private void showLoading() {
		if (loadingDialog == null) {
			loadingDialog = LoadingDialog.createDialog(this);
		}
		loadingDialog.show();
	}

	private void hideLoading() {
		if (loadingDialog != null) {
			loadingDialog.dismiss();
			// Clearing the field makes the next showLoading create a new dialog rather than reuse
			// the dismissed one.
			loadingDialog = null;
		}
	}

	private void loadSummary() {
		// The tag "info" comes back as the method in SetDataForBack and as the errorString in
		// SetErrorBack, and both switches route on it.
		getDataFromWeb(null, "info", moduleName, summaryMethod, true);
	}

	@Override
	public void SetDataForBack(String string, String method) {
		super.SetDataForBack(string, method);
		switch (method) {
		case "info":
			hideLoading();
			try {
				YuEShengXiEntity entity = parseEntity(string);
				if (entity != null && entity.getData() != null) {
					// A hasOpened value of 1 sends the user to the opened-account screen, and
					// finish removes this screen from the back stack.
					if (entity.getData().getHasOpened()==1) {
						Intent intent = new Intent(this,
								YuEShengXiYIKaiTongActivity.class);
						startActivity(intent);
						finish();
						return;
					}
					showSevenDayRate(entity.getData());
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;
		case "post":
			hideLoading();
			// Closes the password dialog before the result dialog is shown.
			alertDialog.dismiss();
			try {
				YuEShengXiEntity entity = parseEntity(string);
				if (entity != null && entity.getData() != null) {
					showSevenDayRate(entity.getData());
				}
				// If entity is null, getErrorNo below throws; the catch then prints it and no
				// result dialog appears.
				PasswordResultCallback callback = new PasswordResultCallback(this, entity);
				// An errorNo of 0 shows the success text; any other value shows the server's
				// message.
				CustomAlertDialog c = new CustomAlertDialog(this, "确定",
						entity.getErrorNo() == 0 ? "开通成功！" : entity
								.getMessage(), callback);
				// The dialog cannot be cancelled, so the user must press the button that triggers
				// the callback.
				c.setDialogCancelable(false);
				c.showDialog();
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;
		default:
			break;
		}
	}

	@Override
	public void SetErrorBack(String errorString) {
		super.SetErrorBack(errorString);
		// "info" and "post" failures show the network message.
		switch (errorString) {
		// A failed "post" also closes the password dialog, then runs the same loader and toast
		// steps as "info".
		case "post":
			alertDialog.dismiss();
			// falls through
		case "info":
			hideLoading();
			ExclamationToast m = new ExclamationToast(this, Gravity.BOTTOM, true,
					"网络不给力，请稍后再试！");
			m.showMessage();
			break;

		default:
			break;
		}
	}

	protected YuEShengXiEntity parseEntity(String string) {
		Gson gson = new Gson();
		YuEShengXiEntity entity = gson
				.fromJson(string, YuEShengXiEntity.class);
		return entity;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		default:
			break;
		}
	}

	// 开通余额生息
	public void OnClickKaiTong(View v) {

		LayoutInflater inflater = LayoutInflater.from(this);
		final View layout = inflater.inflate(R.layout.dialog_password, null);

		alertDialog = new AlertDialog.Builder(this).create();
		alertDialog.setView(layout);
		alertDialog.show();// 显示对话框

		Window window = alertDialog.getWindow();
		// 设置窗口里的内容，需要放在显示对话框代码的后面
		window.setContentView(R.layout.dialog_password);

		Timer timer = new Timer();
		// Runs ActivityDelayTask once, 200 ms later, on the Timer's own thread, not on the UI
		// thread.
		timer.schedule(new ActivityDelayTask(this), 200);

		// The views are looked up in the window because its content was replaced with the layout
		// above.
		edt_shurupaypassword = (EditText) window
				.findViewById(R.id.et_paypassword);
		Button bt_baocun = (Button) window.findViewById(R.id.bt_baocun);
		TextView callwebtwo = (TextView) window.findViewById(R.id.callwebtwo);
		// Kept in fields so the listener classes can read the password and the agree box through
		// the static accessors.
		sure = (CheckBox) window.findViewById(R.id.sure);

		callwebtwo.setOnClickListener(new DismissDialogListener(this));
		bt_baocun.setOnClickListener(new SubmitPasswordListener(this));
	}

	private void openWithPassword(String paypassword) {
		store = new AppPreferences(this);

		RequestParams params = new RequestParams();
		// The password is sent under the key "drawPwd"; the reply arrives in SetDataForBack with
		// the tag "post".
		params.put("drawPwd", paypassword);

		getDataFromWeb(params, "post", moduleName, openMethod, true);
	}

}
