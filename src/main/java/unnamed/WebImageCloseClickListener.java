/*
 * Close button listener that finishes the web image viewer activity, whichever view was tapped.
 */
package unnamed;

import android.view.View;

import com.daldevan.anxindainew.BbsShowWebImageActivity;

public class WebImageCloseClickListener implements View.OnClickListener {
	final BbsShowWebImageActivity owner;

	public WebImageCloseClickListener(BbsShowWebImageActivity activity) {
		owner = activity;
	}

	@Override
	public void onClick(View v) {
		owner.finish();
	}
}
