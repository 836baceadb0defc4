/*
 * A confirm callback that starts RechargeActivity from the bound InvesDetialDiYaDaiActivity1,
 * using a plain intent that carries no extras.
 */
package unnamed;

import android.content.Intent;

import com.daldevan.anxindainew.InvesDetialDiYaDaiActivity1;
import com.daldevan.anxindainew.RechargeActivity;

public class GoRechargeListener implements CustomAlertDialog.ConfirmCallback {
	final InvesDetialDiYaDaiActivity1 activity;

	public GoRechargeListener(final InvesDetialDiYaDaiActivity1 activity) {
		this.activity = activity;
	}

	@Override
	public void onConfirm() {
		Intent intent = new Intent();
		intent.setClass(activity, RechargeActivity.class);
		activity.startActivity(intent);
	}
}
