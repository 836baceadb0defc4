/*
 * Test page with one edit text and one button. The button's HuoDongUrlClickListener is handed this
 * activity, and getDemoEditText lets classes holding the activity read the private field.
 */
package com.daldevan.anxindainew;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.daldevan.anxindainew.ui.BaseOnClickFragmentActivity;

import unnamed.HuoDongUrlClickListener;

public class HuoDongDemoActivity extends BaseOnClickFragmentActivity {

	private EditText demoEditText;

	public static EditText getDemoEditText(HuoDongDemoActivity activity) {
		return activity.demoEditText;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_activity_huodong_demo);
		setTitleText("活动Demo");
		hideMenu();
		showBackButton();
		demoEditText = (EditText) findViewById(R.id.editText1);
		Button demoButton = (Button) findViewById(R.id.button1);
		View.OnClickListener listener = new HuoDongUrlClickListener(HuoDongDemoActivity.this);
		demoButton.setOnClickListener(listener);
	}

}
