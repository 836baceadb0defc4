/*
 * Shows the text passed in the "message" intent extra and offers a single back button, with the
 * title bar's back button hidden.
 */
package com.daldevan.anxindainew;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

public class ApplyDrawErrorActivity extends BaseUnScrollActivity implements View.OnClickListener {

	private Button backButton;
	private TextView descView;
	private String message;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_activity_applydraw_result);
		setTitleText("");
		hideMenu();
		hideBackButton();
		initViews();
	}
	private void initViews() {
		message = getIntent().getStringExtra("message");
		backButton = (Button) findViewById(R.id.btn_back);
		backButton.setOnClickListener(this);
		descView = (TextView) findViewById(R.id.txt_desc);
		descView.setText(message);
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_back :
			// Also closes ApplySetAutoLoanActivity through its static instance when one is set,
			// then closes this screen.
			if (ApplySetAutoLoanActivity.instance != null) {
				ApplySetAutoLoanActivity.instance.finish();
			}
			finish();
		    break;
		default :
			break;
		}
		
	}
	
}
