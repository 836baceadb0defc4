/*
 * Shows the calendar pager layout in a window without a title bar.
 */
package com.daldevan.anxindainew.ui;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;

import com.daldevan.anxindainew.R;

public class CalendarActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// requestWindowFeature must run before setContentView, or the window feature request
		// fails.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.calendar_pager);
	}
}
