/*
 * Closes the scan screen on click by finishing CaptureActivity and applying the back_in/back_out
 * animations.
 */
package unnamed;

import android.view.View;

import com.daldevan.anxindainew.CaptureActivity;
import com.daldevan.anxindainew.R;

/**
 * 扫描关闭按钮点击监听。
 */
public class CaptureCloseClickListener implements View.OnClickListener {
	
	final CaptureActivity activity;
	
	
	public CaptureCloseClickListener(CaptureActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
		// Called right after finish(), so the closing screen uses these animations instead of the
		// default.
		activity.overridePendingTransition(R.layout.back_in, R.layout.back_out);
	}
}
