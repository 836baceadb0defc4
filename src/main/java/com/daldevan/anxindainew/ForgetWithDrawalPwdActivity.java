/*
 * Last step of resetting the withdrawal password: the user types a new password twice, and if both
 * match it is sent along with the check code received from the previous page. Two text watchers
 * are handed this activity, and the static setters let such classes store newPwd and confirmPwd,
 * which the submit handler compares. Clicking either row clears its input. A successful reply
 * shows an uncancelable dialog carrying FinishAllActivitiesCallback.
 */
package com.daldevan.anxindainew;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;

import com.google.gson.Gson;
import com.daldevan.anxindainew.entity.DrawalPwdEntity;
import com.daldevan.anxindainew.ui.BaseActivity;
import com.loopj.android.http.RequestParams;

import unnamed.CustomAlertDialog;
import unnamed.FinishAllActivitiesCallback;
import unnamed.PwdMatchReverseWatcher;
import unnamed.PwdMatchWatcher;

/**
 * 忘记提现密码设置新密码页
 */
public class ForgetWithDrawalPwdActivity extends BaseActivity implements View.OnClickListener{

	private Button submitButton;
	private EditText newPwdEditText;
	private EditText confirmEditText;
	
	private String newPwd;
	private String confirmPwd;
	private int state;
	private DrawalPwdEntity pwdEntity;
	private String checkCode;
	private RelativeLayout setPwdLayout;
	private RelativeLayout surePwdLayout;
	private String apiName= "UserCenter";
	private String updatePwdMethod= "UpdateDrawPwdByMobile";
	
	/**
	 * Static accessors let classes given this activity read and set its private views and fields.
	 */
	public static Button getSubmitButton(ForgetWithDrawalPwdActivity activity) {
		return activity.submitButton;
	}

	public static EditText getNewPwdEditText(ForgetWithDrawalPwdActivity activity) {
		return activity.newPwdEditText;
	}

	public static EditText getConfirmEditText(ForgetWithDrawalPwdActivity activity) {
		return activity.confirmEditText;
	}

	public static void setNewPwd(ForgetWithDrawalPwdActivity activity, String newPwd) {
		activity.newPwd = newPwd;
	}

	public static void setConfirmPwd(ForgetWithDrawalPwdActivity activity,
			String confirmPwd) {
		activity.confirmPwd = confirmPwd;
	}

	public static String getNewPwd(ForgetWithDrawalPwdActivity activity) {
		return activity.newPwd;
	}

	public static String getConfirmPwd(ForgetWithDrawalPwdActivity activity) {
		return activity.confirmPwd;
	}

	public static void setState(ForgetWithDrawalPwdActivity activity, int state) {
		activity.state = state;
	}

	public static int getState(ForgetWithDrawalPwdActivity activity) {
		return activity.state;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.layout_activity_forget_withdrawal_pwd);
		this.setTitleText("忘记密码");
		this.hideMenu();
		this.showBackButton();
		// checkCode comes from the launching intent's extra and is sent unchanged with the new
		// password; if the extra is absent it is null.
		checkCode =getIntent().getStringExtra("checkCode");
		initViews();
	}
	
	private void initViews(){
		setPwdLayout=(RelativeLayout) findViewById(R.id.set_pwd1);
		setPwdLayout.setOnClickListener(this);
		
		surePwdLayout=(RelativeLayout) findViewById(R.id.sure_pwd1);
		surePwdLayout.setOnClickListener(this);
		
		newPwdEditText = (EditText) findViewById(R.id.edit_withdrawal_pwd2);
		confirmEditText = (EditText) findViewById(R.id.edit_withdrawal_pwd3);
		
		submitButton = (Button) findViewById(R.id.btn_withdrawal2);
		// Starts unclickable; this class never enables it again itself.
		submitButton.setClickable(false);
		 
		newPwdEditText.addTextChangedListener(new PwdMatchWatcher(this));
		confirmEditText.addTextChangedListener(new PwdMatchReverseWatcher(this));
	}
	
	public void OnClickWithDrawal(View v){

		// Compares the stored fields, not the edit texts, so whatever the setters last wrote
		// decides. Equal strings send the request; anything else shows a mismatch message.
		if(confirmPwd.equals(newPwd)){
			showLoading();
			requestUpdatePwd();
		}else{
			showMessage("输入密码不一致");
		}
	}
	
	private void requestUpdatePwd(){
		
		RequestParams params = new RequestParams();
		params.put("newPwd", newPwd);
		params.put("checkCode",checkCode);
		
		// The empty task name is enough because this page makes only one kind of request, so
		// SetDataForBack does not branch on it.
		getDataFromWeb(params, "", apiName ,updatePwdMethod,true);
	}
	
	@Override
	public void SetDataForBack(final String string,String taskName) {
		super.SetDataForBack(string,taskName);
		dismissLoading();
		// Every reply is parsed as DrawalPwdEntity. Error number 0 is success; anything else shows
		// a plain failure dialog with no callback.
		pwdEntity = parsePwdEntity(string);
		if(pwdEntity.getErrorNo() == 0){
			
			FinishAllActivitiesCallback callback = new FinishAllActivitiesCallback(this);
			CustomAlertDialog dialog = new CustomAlertDialog(this, "确定", "修改成功", callback);
			// Not cancelable, so the back key and touches outside do not dismiss it.
			dialog.setCancelable(false);
			dialog.show();
		}else{
			CustomAlertDialog dialog = new CustomAlertDialog(this, "确定", "修改失败!");
			dialog.show();
		}
	
	}
	
	/**
	 * 解析返回数据JSON
	 * 
	 * @param responseString
	 * @return
	 */
	
	private DrawalPwdEntity parsePwdEntity(String responseString) {
		DrawalPwdEntity result = null;
		Gson gson = new Gson();
		result = gson.fromJson(responseString, DrawalPwdEntity.class);
		return result;
	}
	
	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.set_pwd1:
			// Each row's click empties its field and resets a background to edittext_selector.
			if(newPwdEditText!=null){
				newPwdEditText.setText("");
				newPwdEditText.setBackgroundResource(R.drawable.edittext_selector);
			}
			break;
		case R.id.sure_pwd1:
			if(confirmEditText!=null){
				confirmEditText.setText("");
				newPwdEditText.setBackgroundResource(R.drawable.edittext_selector);
			}
			break;
		}

	}

}
