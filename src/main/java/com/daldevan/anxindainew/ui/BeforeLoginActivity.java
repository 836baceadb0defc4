/*
 * Shows the screen seen before login, with a register button and a login button; each click is
 * handled by its own listener class, built with this activity in initViews after the layout is
 * set.
 */
package com.daldevan.anxindainew.ui;

import android.os.Bundle;
import android.widget.Button;

import com.daldevan.anxindainew.R;

import unnamed.BeforeLoginLoginClick;
import unnamed.BeforeLoginRegisterClick;

public class BeforeLoginActivity extends BaseOnClickFragmentActivity{

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_before_login);
		initViews();
	}

	private void initViews() {
		Button registerButton = (Button) findViewById(R.id.button_register);
		Button loginButton = (Button) findViewById(R.id.button_login);
		registerButton.setOnClickListener(new BeforeLoginRegisterClick(this));
		loginButton.setOnClickListener(new BeforeLoginLoginClick(this));
	}
}
