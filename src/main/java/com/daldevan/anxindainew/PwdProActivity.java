/*
 * Lets the user pick two security questions from drop-down tabs, type an answer to each and save
 * them to the server. initViews pairs each ExpandTabView with a ViewQuestion picker and default
 * question text, bindListeners attaches the selection listeners, and OnClickToSet validates the
 * input and then sends it through getDataFromWeb. The reply comes back in SetDataForBack or
 * SetErrorBack, both of which close the loading dialog; on success the dialog's button runs
 * PwdProFinishListener.
 */
package com.daldevan.anxindainew;

import android.os.Bundle;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.google.gson.Gson;
import com.daldevan.anxindainew.entity.SafeResultEntrty;
import com.daldevan.anxindainew.ui.BaseOnClickFragmentActivity;
import com.daldevan.anxindainew.widget.ExpandTabView;
import com.daldevan.anxindainew.widget.ViewQuestion;
import com.loopj.android.http.RequestParams;

import java.net.URLEncoder;

import unnamed.CustomAlertDialog;
import unnamed.ExclamationToast;
import unnamed.LoadingDialog;
import unnamed.PwdProFinishListener;
import unnamed.PwdProFirstInputWatcher;
import unnamed.PwdProFirstQuestionListener;
import unnamed.PwdProSecondInputWatcher;
import unnamed.PwdProSecondQuestionListener;

public class PwdProActivity extends BaseOnClickFragmentActivity {
	private ExpandTabView answerOneEdit;
	private ExpandTabView questionTabOne;

	private ViewQuestion questionViewOne;
	private ViewQuestion questionViewTwo;
	private EditText answerOneInput;
	private EditText answerTwoInput;
	private Button saveButton;
	private LoadingDialog loadingDialog;
	/**
	 * Action and module names are passed to getDataFromWeb for the save request.
	 */
	private String actionName = "InsertQuestion";
	private String moduleName = "UserCenter";

	public static ExpandTabView getAnswerOneEdit(PwdProActivity activity) {
		return activity.answerOneEdit;
	}

	public static ExpandTabView getQuestionTabOne(PwdProActivity activity) {
		return activity.questionTabOne;
	}

	public static EditText getAnswerOneInput(PwdProActivity activity) {
		return activity.answerOneInput;
	}

	public static EditText getAnswerTwoInput(PwdProActivity activity) {
		return activity.answerTwoInput;
	}

	public static Button getSubmitButton(PwdProActivity activity) {
		return activity.saveButton;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_activity_pwdpro);
		showBackButton();
		setTitleText("设置密保");
		hideMenu();
		initViews();
		bindListeners();
	}

	private void initViews() {
		saveButton = (Button) findViewById(R.id.btnbind);
		// Starts non-clickable; getSubmitButton exposes it to other classes.
		saveButton.setClickable(false);

		answerOneEdit = (ExpandTabView) findViewById(R.id.expandtab_view);
		questionTabOne = (ExpandTabView) findViewById(R.id.expandtab_view2);
		answerOneInput = (EditText) findViewById(R.id.edittext_answer1);
		answerTwoInput = (EditText) findViewById(R.id.edittext_answer2);
		answerOneInput.addTextChangedListener(answerOneWatcher);
		answerTwoInput.addTextChangedListener(answerTwoWatcher);
		questionViewTwo = new ViewQuestion(this);
		questionViewOne = new ViewQuestion(this);
		// The pairing is crosswise: answerOneEdit shows the first question through
		// questionViewTwo, and questionTabOne shows the second through questionViewOne;
		// bindListeners follows the same pairing.
		answerOneEdit.setValue("您父亲的姓名是？", questionViewTwo);
		questionTabOne.setValue("您母亲的姓名是？", questionViewOne);
	}

	private void bindListeners() {

		questionViewTwo.setOnSelectListener(new PwdProFirstQuestionListener(this));

		questionViewOne.setOnSelectListener(new PwdProSecondQuestionListener(this));
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// isPopupShown is a static flag on ExpandTabView; when it is set, both popups are
			// closed instead of leaving. Back is always consumed in this branch.
			if (ExpandTabView.isPopupShown && ExpandTabView.isPopupShown) {
				answerOneEdit.closePopup();
				questionTabOne.closePopup();
			} else {
				this.finish();
				this.overridePendingTransition(R.layout.back_in,
						R.layout.back_out);
			}

			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}

	public void OnClickToSet(View view) {
		// getTitle(0) gives the question each tab currently shows, and that text is what is sent
		// as question1 and question2.
		String answer1Content = answerOneEdit.getTitle(0);
		String answer2Content = questionTabOne.getTitle(0);
		if (answer1Content.equals(answer2Content)) {
			new ExclamationToast(this, Gravity.BOTTOM, false,
					"两次问题不能相同").showLong();
		} else {
			String answerOne = answerOneInput.getText().toString().trim();
			String answerTwo = answerTwoInput.getText().toString().trim();
			if (answerOne.equals("") || answerTwo.equals("")) {
				new ExclamationToast(this, Gravity.BOTTOM, true, "填写不能为空！")
						.showShort();
			} else {
				showLoading();
				RequestParams requestParams = new RequestParams();
				// The single-argument URLEncoder.encode uses the platform default charset.
				requestParams.put("question1", URLEncoder.encode(answer1Content));
				requestParams.put("question2", URLEncoder.encode(answer2Content));
				requestParams.put("answer1", URLEncoder.encode(answerOne));
				requestParams.put("answer2", URLEncoder.encode(answerTwo));
				getDataFromWeb(requestParams, null, moduleName, actionName,true);
			}
		}
	}

	@Override
	public void SetDataForBack(String result, String action) {
		super.SetDataForBack(result, action);
		hideLoading();
		try {
			SafeResultEntrty entrty = parseResult(result);
			// An errorNo of 0 means success. The server message is shown either way, but only the
			// success dialog carries the finish listener; a parse failure is printed and no dialog
			// appears.
			if (entrty.getErrorNo() == 0) {
				CustomAlertDialog alertDialog = new CustomAlertDialog(this,
						"确定",
						entrty.getMessage(), new PwdProFinishListener(this));
				alertDialog.show();
			} else {
				new CustomAlertDialog(this, "确定",
						entrty.getMessage()).show();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	@Override
	public void SetErrorBack(String result) {
		super.SetErrorBack(result);
		hideLoading();
	}

	/**
	 * Field initializers run at construction, before onCreate, so these watchers already exist
	 * when initViews attaches them.
	 */
	TextWatcher answerOneWatcher = new PwdProFirstInputWatcher(this);
	TextWatcher answerTwoWatcher = new PwdProSecondInputWatcher(this);

	private SafeResultEntrty parseResult(String result) {
		Gson gson = new Gson();
		return gson.fromJson(result, SafeResultEntrty.class);

	}

	private void showLoading() {
		if (loadingDialog == null) {
			loadingDialog = LoadingDialog.create(this);
		}
		loadingDialog.show();
	}

	/**
	 * Nulling the dialog makes showLoading create a fresh one next time; with no dialog open, this
	 * call does nothing.
	 */
	private void hideLoading() {
		if (loadingDialog != null) {
			loadingDialog.dismiss();
			loadingDialog = null;
		}
	}
}
