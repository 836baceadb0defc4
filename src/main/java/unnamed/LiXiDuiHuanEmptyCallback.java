/*
 * A success callback for LiXiDuiHuanActivity requests whose response is ignored: onSuccess does
 * nothing with it.
 */
package unnamed;

import com.daldevan.anxindainew.ui.LiXiDuiHuanActivity;

public class LiXiDuiHuanEmptyCallback implements ApiRequest.SuccessCallback {

	final LiXiDuiHuanActivity activity;
	
	public LiXiDuiHuanEmptyCallback (LiXiDuiHuanActivity liXiDuiHuanActivity) {
		this.activity = liXiDuiHuanActivity;
	}
	
	@Override
	public void onSuccess(String response) {
		
	}

}
