/*
 * Displays the raw scanned text passed in the capture_string extra, with a back button and
 * EventTracker calls paired to resume and pause.
 */
package com.daldevan.anxindainew;

import android.app.Activity;
import android.os.Bundle;
import android.widget.RelativeLayout;
import android.widget.TextView;

import unnamed.EventTracker;
import unnamed.ResultBackClickListener;

public class CaptureResultActivity extends Activity {

    /** Called when the activity is first created. */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_activity_capture_result);
        RelativeLayout backButton = (RelativeLayout) findViewById(R.id.rela_back);
        backButton.setOnClickListener(new ResultBackClickListener(this));
        String captureText = getIntent().getStringExtra("capture_string");
        TextView textView = (TextView) findViewById(R.id.capture_string);
        // Without the extra, the text view keeps whatever text the layout gives it.
        if (captureText != null) {
        	textView.setText(captureText);
        }
        
    }
    
	@Override
	public void onResume() {
		super.onResume();
		// Paired with the EventTracker.onPause call in onPause.
		EventTracker.onResume(this);
	}
    
    @Override
	public void onPause() {
		super.onPause();
		EventTracker.onPause(this);
	}
    

}
