/*
 * Shows the invest list item layout inside a swipe-back activity, with its progress pie set to 30
 * and labelled "30%". A DemoPieViewListener built with this activity receives the pie's progress
 * events, and getProgressView exposes the private view to outside code.
 */
package com.daldevan.anxindainew.ui;

import android.os.Bundle;

import com.daldevan.anxindainew.R;
import com.daldevan.anxindainew.swipeback.SwipeBackActivity;
import com.daldevan.anxindainew.widget.ProgressPieView;

import unnamed.DemoPieViewListener;

public class DemoActivity extends SwipeBackActivity {

	private ProgressPieView progressView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.listview_item_invest);
		progressView = (ProgressPieView) findViewById(R.id.progressPieView);
		progressView.setOnProgressListener(new DemoPieViewListener(this));
		// The text is set separately from the progress value, so the label must be kept in step
		// with it by hand.
		progressView.setProgress(30);
		progressView.setText("30%");
	}

	public static ProgressPieView getProgressView(DemoActivity activity) {
		return activity.progressView;
	}
}
