/*
 * Failure handler for a DreYuEShengXiActivity request; onFailure does nothing, so a failed request
 * leaves the screen unchanged.
 */
package unnamed;

import com.daldevan.anxindainew.ui.DreYuEShengXiActivity;

public class DreYuEmptyCallback implements ApiRequest.FailureCallback {

	final DreYuEShengXiActivity activity;

	public DreYuEmptyCallback(DreYuEShengXiActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onFailure() {
	}

}
