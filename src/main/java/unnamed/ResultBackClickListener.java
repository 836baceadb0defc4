/*
 * Back button of the scan-result page. It finishes CaptureResultActivity and applies the
 * back_in/back_out animations.
 */
package unnamed;

import android.view.View;

import com.daldevan.anxindainew.CaptureResultActivity;
import com.daldevan.anxindainew.R;

/**
 * 返回键点击的监听。
 */
public class ResultBackClickListener implements View.OnClickListener {
	
	final CaptureResultActivity activity;
	
	
	public ResultBackClickListener(CaptureResultActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.finish();
		// Follows finish() directly, so the exit uses these animations instead of the default
		// ones.
		activity.overridePendingTransition(R.layout.back_in, R.layout.back_out);
	}

}
