/*
 * Confirm callback that retries loading VIP info with the same GetUserVipInfo tag each time the
 * dialog's confirm button is pressed.
 */
package unnamed;

import com.daldevan.anxindainew.ToupLevelActivity;

public class VipInfoRetryCallback implements CustomAlertDialog.ConfirmCallback {
	
	final ToupLevelActivity activity;
	
	public VipInfoRetryCallback(ToupLevelActivity activity){
		this.activity = activity;
	}

	@Override
	public void onConfirm() {
		ToupLevelActivity.loadVipInfo(activity, "GetUserVipInfo");
	}

}
