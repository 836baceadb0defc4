/*
 * When the dialog is confirmed, reloads the user's VIP info by calling
 * ToupLevelActivity.loadVipInfo with the GetUserVipInfo tag.
 */
package unnamed;

import com.daldevan.anxindainew.ToupLevelActivity;

public class VipInfoCallback implements CustomAlertDialog.ConfirmCallback {
	
	final ToupLevelActivity activity;
	
	public VipInfoCallback(ToupLevelActivity activity){
		this.activity = activity;
	}

	@Override
	public void onConfirm() {
		ToupLevelActivity.loadVipInfo(activity, "GetUserVipInfo");
	}

}
