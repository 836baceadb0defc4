/*
 * Checks the answers to two security questions whose labels come from the "text1" and "text2"
 * extras. Two text watchers manage the bind button, which starts unclickable. OnClickToSet sends
 * both trimmed, URL-encoded answers through the base class getDataFromWeb, using module
 * "UserCenter" and action "CheckSafeAnswer". The reply arrives in SetDataForBack or SetErrorBack,
 * both of which hide the loading dialog. An error number of 0 opens PwdProActivity and closes this
 * screen; any other number shows the server message in an alert.
 */
package com.daldevan.anxindainew;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;
import com.daldevan.anxindainew.entity.SafeResultEntrty;
import com.daldevan.anxindainew.ui.BaseOnClickFragmentActivity;
import com.loopj.android.http.RequestParams;

import java.net.URLEncoder;

import unnamed.ModQuestionFirstFieldWatcher;
import unnamed.ModQuestionSecondFieldWatcher;
import unnamed.AppPreferences;
import unnamed.LoadingDialog;
import unnamed.CustomAlertDialog;
import unnamed.ExclamationToast;
import unnamed.EventTracker;

public class ModQuestionActivity extends BaseOnClickFragmentActivity 
{

	private EditText answer1Input,answer2Input;
	private TextView answer1Label, answer2Label;
	private Button bindButton; 
	/**
	 * The action and module names passed to getDataFromWeb.
	 */
	private String checkAction = "CheckSafeAnswer";
	private String moduleName = "UserCenter";
	/**
	 * Static handle to the newest instance, set first in onCreate.
	 */
	public static Activity ownerActivity;
	private LoadingDialog loadingDialog = null;

	TextWatcher answer1Watcher = new ModQuestionFirstFieldWatcher(this);
	TextWatcher answer2Watcher = new ModQuestionSecondFieldWatcher(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		ownerActivity = this;
		setContentView(R.layout.layout_activity_modquestion);
		showBackButton();
	    setTitleText("\u4fee\u6539\u5bc6\u4fdd");
	    hideMenu();
		AppPreferences prefs = new AppPreferences(ModQuestionActivity.this);
		String userId = prefs.getString("userid", null);
        String userPWD = prefs.getString("userpwd", null);
		initViews();
	}
	
	/**
	 * 初始化视图，绑定
	 */
	private void initViews() 
	{
		bindButton = (Button) findViewById(R.id.btnbind);
		bindButton.setClickable(false);
		answer1Label = (TextView) findViewById(R.id.textview_answer1);
		answer2Label = (TextView) findViewById(R.id.textview_answer2);
		answer1Input = (EditText) findViewById(R.id.edittext_answer1);
		answer2Input = (EditText) findViewById(R.id.edittext_answer2);
		
		String question_1 = getIntent().getStringExtra("text1");
		String question_2 = getIntent().getStringExtra("text2") ;
		// The labels are replaced only when both extras are present; otherwise both keep their
		// layout text.
		if(question_1 != null && question_2 != null)
		{
			answer1Label.setText(question_1);
			answer2Label.setText(question_2);
		}
		answer1Input.addTextChangedListener(answer1Watcher);
		answer2Input.addTextChangedListener(answer2Watcher);
	}

	public void OnClickToSet(View v) 
	{
		// Trimming makes an answer of only spaces count as empty.
		String answer1 = answer1Input.getText().toString().trim();
		String answer2 = answer2Input.getText().toString().trim();
		
		if(!answer1.equals("") && !answer2.equals("")) 
		{
			showLoading();
			RequestParams params = new RequestParams();
			params.put("answer1", URLEncoder.encode(answer1));
			params.put("answer2", URLEncoder.encode(answer2));
			
			// The loading dialog stays up until one of the two callbacks below runs.
			getDataFromWeb(params,null,moduleName,checkAction,true );
		}
		else 
		{
			ExclamationToast toast = new ExclamationToast(this, Gravity.BOTTOM, true, "\u586b\u5199\u4e0d\u80fd\u4e3a\u7a7a\uff01");
			toast.showShort();
		}
		// Recorded on every call, including calls with empty answers.
		EventTracker.trackEvent(this, "accountProtectPwdNextBtn");
	}

	@Override
	public void SetDataForBack(String scope, String data) 
	{
		super.SetDataForBack(scope, data);
		hideLoading();
		try 
		{
			// The result is read from the scope argument. A parse failure or a null result throws,
			// and the catch below only prints it; the loading dialog is already hidden at that
			// point.
			SafeResultEntrty entrty = parseResult(scope);
			if(entrty.getErrorNo() == 0 )
			{
				Intent intent=new Intent(ModQuestionActivity.this, PwdProActivity.class);
				ModQuestionActivity.this.startActivity(intent);
				overridePendingTransition(R.layout.main_in, R.layout.main_out);
				// Finishing here keeps Back from returning to the question screen.
				finish();
			}
			else
			{
				CustomAlertDialog dialog = new CustomAlertDialog(this, "\u786e\u5b9a", entrty.getMessage());
				dialog.show();
			}
		} 
		catch (Exception e) 
		{
			e.printStackTrace();
		}
	}

	@Override
	public void SetErrorBack(String response) 
	{
		super.SetErrorBack(response);
		hideLoading();
	}

	
	/**
	 * Gson maps the JSON onto SafeResultEntrty and returns null for null or empty input.
	 */
	private SafeResultEntrty parseResult(String result) 
	{
		Gson gson=new Gson();  
        return gson.fromJson(result, SafeResultEntrty.class);  
	}
	
	/**
	 * Reuses the current dialog if there is one, or creates one.
	 */
	private void showLoading()
	{		
		if(loadingDialog == null )
		{
			loadingDialog = LoadingDialog.create(this);
		}
		loadingDialog.show();
	}
	
	/**
	 * Does nothing when no dialog exists; setting the field to null means the next call builds a
	 * new dialog.
	 */
	private void hideLoading()
	{
		if(loadingDialog != null )
		{
			loadingDialog.dismiss();
			loadingDialog = null;
		}
	}

	/**
	 * Static getters used by the two watcher classes.
	 */
	public static EditText getAnswer1Input(ModQuestionActivity instance) {
		return instance.answer1Input;
	}

	public static EditText getAnswer2Input(ModQuestionActivity instance) {
		return instance.answer2Input;
	}

	public static Button getBindButton(ModQuestionActivity instance) {
		return instance.bindButton;
	}

}
