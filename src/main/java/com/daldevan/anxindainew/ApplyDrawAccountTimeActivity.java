/*
 * Static screen that inflates the account time layout with a back button and no menu; it requests
 * no data.
 */
package com.daldevan.anxindainew;

import android.os.Bundle;

import com.daldevan.anxindainew.ui.BaseOnClickFragmentActivity;

public class ApplyDrawAccountTimeActivity extends BaseOnClickFragmentActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_activity_account_time);
		setTitleText("");
		showBackButton();
		hideMenu();
	}

}
