/*
 * The cancel side of the bind-phone prompt; closing the dialog is all it does.
 */
package unnamed;

import com.daldevan.anxindainew.ModTradePwdActivity;

/**
 * "取消" in the bind-phone prompt of ModTradePwdActivity: the dialog just closes.
 */
public class CancelBindListener implements CustomAlertDialog.DismissCallback {
	final ModTradePwdActivity activity;

	public CancelBindListener(ModTradePwdActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onDismissed() {
	}
}
