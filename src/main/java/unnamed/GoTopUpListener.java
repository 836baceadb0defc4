/*
 * A confirm callback that starts ChongZhiActivity from the bound InvesDetialDiYaDaiActivity1 with
 * no extras. Apart from the target class, it matches the RechargeActivity callback.
 */
package unnamed;

import android.content.Intent;

import com.daldevan.anxindainew.ChongZhiActivity;
import com.daldevan.anxindainew.InvesDetialDiYaDaiActivity1;

public class GoTopUpListener implements CustomAlertDialog.ConfirmCallback {
	final InvesDetialDiYaDaiActivity1 activity;

	public GoTopUpListener(final InvesDetialDiYaDaiActivity1 activity) {
		this.activity = activity;
	}

	@Override
	public void onConfirm() {
		Intent intent = new Intent();
		intent.setClass(activity, ChongZhiActivity.class);
		activity.startActivity(intent);
	}
}
