/*
 * Changes the login password of the logged-in user. Three text watchers manage the submit button.
 * On submit, the fields are checked and a GET URL is built with the user id, the old password as
 * MD5 hex and the new password URL-encoded. PwdChangeTask fetches that URL away from the UI
 * thread. When passLevel is "-2", the old-password field is hidden and the stored "userpwd"
 * preference is sent in its place. On the matching result, the new hash is saved, a local
 * broadcast goes out, and this screen and SetAccountNewActivity are closed.
 */
package com.daldevan.anxindainew;

import android.app.ProgressDialog;
import android.content.Intent;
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
import com.daldevan.anxindainew.ui.BaseOnClickFragmentActivity;
import com.daldevan.anxindainew.ui.SetAccountNewActivity;

import java.net.URLEncoder;

import unnamed.ModLoginPwdFieldsWatcher;
import unnamed.ModLoginPwdDualFieldWatcher;
import unnamed.ModLoginPwdConfirmWatcher;
import unnamed.EmptyLog;
import unnamed.Md5Hasher;
import unnamed.AppPreferences;
import unnamed.XmlDataFetcher;
import unnamed.ExclamationToast;
import unnamed.EventTracker;

public class ModLoginPwdActivity extends BaseOnClickFragmentActivity implements View.OnClickListener
{
	private Button submitButton;
	private EditText oldPwdInput,newPwdInput,confirmPwdInput;
	private AppPreferences prefs;
	private Md5Hasher md5Helper;
	/**
	 * Read from the "userid" preference, defaulting to an empty string; it goes into the URL
	 * unencoded.
	 */
	private String userId;
	private ImageView errorIcon;
	/**
	 * Both are loaded in initViews from the "passLevel" and "userpwd" preferences.
	 */
	private String passLevel, oldPassword;
	private LocalBroadcastManager broadcastManager;
	/**
	 * Each watcher holds this activity and reads the fields through the static getters at the end.
	 */
	TextWatcher oldPwdWatcher = new ModLoginPwdFieldsWatcher(this);
	TextWatcher newPwdWatcher = new ModLoginPwdDualFieldWatcher(this);
	TextWatcher confirmPwdWatcher = new ModLoginPwdConfirmWatcher(this);



	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_activity_modloginpwd);
		broadcastManager = LocalBroadcastManager.getInstance(this);
		showBackButton();
	    setTitleText("\u4fee\u6539\u767b\u5f55\u5bc6\u7801");
	    hideMenu();
	    
	    md5Helper = new Md5Hasher();
	    prefs = new AppPreferences(this);
	    
	    errorIcon = (ImageView) findViewById(R.id.error_pwd);
		errorIcon.setVisibility(View.GONE);
	    userId = prefs.getString("userid", "");
	    
	    
	    
		initViews();
	}

	/**
	 * 初始化视图，绑定
	 */
	private void initViews() 
	{
		submitButton = (Button) findViewById(R.id.modpwd);
		submitButton.setOnClickListener(this);	
		// Starts unclickable; the watchers decide when it can be pressed.
		submitButton.setClickable(false);
		oldPwdInput = (EditText) findViewById(R.id.pwd_old);
		newPwdInput = (EditText) findViewById(R.id.pwd_new);
		confirmPwdInput = (EditText) findViewById(R.id.pwd_new2);
		oldPwdInput.addTextChangedListener(oldPwdWatcher);
		newPwdInput.addTextChangedListener(newPwdWatcher);
		confirmPwdInput.addTextChangedListener(confirmPwdWatcher);
		passLevel = prefs.getString("passLevel", "");
		oldPassword = prefs.getString("userpwd", "");
		EmptyLog.logMessage("passLevel\uff1a"+passLevel);
		// For "-2" the old-password field is hidden, and onClick uses oldPassword instead of the
		// field.
		if(passLevel.equals("-2"))
			oldPwdInput.setVisibility(View.GONE);
		
	}

	public void onClick(View v) 
	{
		switch (v.getId()) 
		{
		case R.id.modpwd:
			String new_pwd_one = newPwdInput.getText().toString();//新密码
			String new_pwd_two = confirmPwdInput.getText().toString();//新密码
			// This value is used only for the empty check; the value sent is worked out separately
			// below.
			String pwd_text_old = !passLevel.equals("-2") ? oldPwdInput.getText().toString() : oldPassword;
			
			
			if (!new_pwd_one.equals("") && !new_pwd_two.equals("") && !pwd_text_old.equals("")) 
			{
				
				// Mismatched new passwords show a toast and send nothing.
				if (!new_pwd_one.equals(new_pwd_two)) 
				{
					ExclamationToast toast = new ExclamationToast(this, Gravity.BOTTOM, false, "\u4e24\u6b21\u8f93\u5165\u7684\u5bc6\u7801\u4e0d\u4e00\u81f4"); 
					toast.showShort();
				}
				else
				{
					// For "-2" the stored value is sent unchanged; otherwise the field is hashed
					// to MD5 hex with spaces removed.
					String pwd_text_old_MD5 = passLevel.equals("-2") ? oldPassword : md5Helper.md5Hex(oldPwdInput.getText().toString()).replace(" ", "");
	                String url_changepwd = "https://www.lender.example/pub/mobilechangepassword.aspx?ct=normal&uid=" + userId + "&oldpwd="+pwd_text_old_MD5 +"&newpwd1=" + URLEncoder.encode(new_pwd_one);
					// An AsyncTask runs only once, so every submit creates a new task.
					PwdChangeTask task = new PwdChangeTask();				
					task.execute(url_changepwd);
				}
				
			} 
			else 
			{
				ExclamationToast toast = new ExclamationToast(this, Gravity.BOTTOM, false, "\u8f93\u5165\u4e0d\u80fd\u4e3a\u7a7a");
		        toast.showShort();
			}
			// Recorded on every tap, whether or not the request was sent.
			EventTracker.trackEvent(this, "accountLoginPwdBtn");
			break;
		default:
			break;
		}
	}

	/**
	 * The constructor shows the progress dialog on the creating thread, here the UI thread, so it
	 * is visible before execute starts the fetch.
	 */
	class PwdChangeTask extends AsyncTask<String, Void, ModData> {
		private ProgressDialog pDialog = new ProgressDialog(ModLoginPwdActivity.this);
		
		public PwdChangeTask() 
		{
			pDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			pDialog.setMessage("\u4fee\u6539\u5bc6\u7801\u4e2d\uff0c\u8bf7\u7a0d\u7b49...");
			pDialog.show();
		}

		@Override
		protected ModData doInBackground(String... params) {
			return requestChange(params);
		}

		@Override
		protected void onPostExecute(ModData result) {
			handleResult(result);
		}

		/**
		 * Runs on the background thread. Any exception is printed and null is returned.
		 */
		protected ModData requestChange(String... url) 
		{
			ModData modData = null;
			try 
			{
				XmlDataFetcher fetcher = new XmlDataFetcher(url[0],ModLoginPwdActivity.this);
				modData = fetcher.fetchChangeInfo();
			} 
			catch (Exception e) 
			{
				e.printStackTrace();
			}
			return modData;
		}
		
		/**
		 * A null result or null message shows no toast, but the dialog is always cancelled at the
		 * end.
		 */
		protected void handleResult(ModData result) 
		{
			super.onPostExecute(result);
			if(result != null )
			{
				String message = result.getResult();
				if(message != null)
				{
					// On the matching result text, the success steps run; any other text is shown
					// in the toast unchanged.
					if(message.equals("\u6210\u529f")) 
					{
						Intent intent = new Intent();
						intent.setAction("com.daldevan.anxindainew.modlogin.login");
						prefs.saveBoolean("isdenglu", true);
						// The new password is read from the field again here, when the request
						// completes.
						String new_pwd_one = getNewPwdInput(ModLoginPwdActivity.this).getText().toString();//新密码
						String pwd_text_new = md5Helper.md5Hex(new_pwd_one).replace(" ", "");
						// Stores the new hash together with the user id and the saved username.
						prefs.saveUserInfo(userId,prefs.getString("username", ""),null, pwd_text_new,true,"");
						broadcastManager.sendBroadcast(intent);

						// Closes the account settings screen through its static reference, if set.
						if(SetAccountNewActivity.currentActivity != null) 
						{
							SetAccountNewActivity.currentActivity.finish();
						}
						
						ModLoginPwdActivity.this.finish();
						ModLoginPwdActivity.this.overridePendingTransition(R.layout.back_in, R.layout.back_out);
						
						// Replaces the server text so the toast below shows this fixed message
						// instead.
						message = "\u4fee\u6539\u767b\u5f55\u5bc6\u7801\u6210\u529f\uff01";
					}
					
					ExclamationToast toast = new ExclamationToast(ModLoginPwdActivity.this, Gravity.BOTTOM, false, message);
					toast.showShort();
				}
			}
			pDialog.cancel();
		}

	}
	/**
	 * Static getters that give the watcher classes access to this instance's views and state.
	 */
	public static EditText getNewPwdInput(ModLoginPwdActivity instance) {
		return instance.newPwdInput;
	}
	public static EditText getConfirmPwdInput(
			ModLoginPwdActivity instance) {
		return instance.confirmPwdInput;
	}
	public static EditText getOldPwdInput(ModLoginPwdActivity instance) {
		return instance.oldPwdInput;
	}
	public static ImageView getErrorIcon(ModLoginPwdActivity instance) {
		return instance.errorIcon;
	}
	public static Button getSubmitButton(ModLoginPwdActivity instance) {
		return instance.submitButton;
	}
	public static String getPassLevel(ModLoginPwdActivity instance) {
		return instance.passLevel;
	}

	public static String getOldPassword(ModLoginPwdActivity instance) {
		return instance.oldPassword;
	}

}
