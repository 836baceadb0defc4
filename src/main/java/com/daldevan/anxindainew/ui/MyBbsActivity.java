/*
 * Opens the user hall page in the normal web-view layout, with a back button, no menu and a fixed
 * title.
 */
package com.daldevan.anxindainew.ui;

import android.os.Bundle;

import com.daldevan.anxindainew.R;

public class MyBbsActivity extends BaseOnClickFragmentActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_activity_normalwebview);
		showBackButton();
		hideMenu();
		setTitleText("用户大堂");
	}
}
