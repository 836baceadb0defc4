/*
 * Shows the first unbind step, a form with name and ID card fields, and gives the next button an
 * UnbindStepOneClickListener holding this activity, with static getters exposing both fields to
 * code outside the class.
 */
package com.daldevan.anxindainew;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;

import com.daldevan.anxindainew.ui.BaseOnClickFragmentActivity;

import unnamed.UnbindStepOneClickListener;

public class BankUnbindingOneActivity extends BaseOnClickFragmentActivity {
	/**
	 * Set in onCreate to the newest instance; nothing in this class clears it.
	 */
	public static Activity activeInstance;
	private EditText nameEdit, idCardEdit;
	private Button nextButton;
	
	public static EditText getNameEdit(BankUnbindingOneActivity bankUnbindingOneActivity){
		return bankUnbindingOneActivity.nameEdit;
	}
	public static EditText getIdCardEdit(BankUnbindingOneActivity bankUnbindingOneActivity){
		return bankUnbindingOneActivity.idCardEdit;
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_bank_unband_one);
		activeInstance = this;
		setTitleText("解绑银行卡");
		hideMenu();
		showBackButton();
		initViews();
	}
	private void initViews(){
		nameEdit = (EditText) findViewById(R.id.editName);
		idCardEdit = (EditText) findViewById(R.id.editidcard);
		nextButton = (Button) findViewById(R.id.btn_next);
		// The listener receives this activity, so it can read both fields through the static
		// getters once the user taps next.
		nextButton.setOnClickListener(new UnbindStepOneClickListener(BankUnbindingOneActivity.this));
	}
}
