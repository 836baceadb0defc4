/*
 * A confirm callback that opens RealNameAuthActivity from InvesDetialDiYaDaiActivity1. It passes
 * typeActivity as the string "0" and isPay as whatever getHasPayed2 returns for that activity.
 */
package unnamed;

import android.content.Intent;

import com.daldevan.anxindainew.InvesDetialDiYaDaiActivity1;
import com.daldevan.anxindainew.RealNameAuthActivity;

public class GoRealNameAuthListener implements CustomAlertDialog.ConfirmCallback {
	final InvesDetialDiYaDaiActivity1 activity;

	public GoRealNameAuthListener(final InvesDetialDiYaDaiActivity1 activity) {
		this.activity = activity;
	}

	@Override
	public void onConfirm() {
		Intent intent = new Intent(activity, RealNameAuthActivity.class);
		intent.putExtra("typeActivity", "0");
		intent.putExtra("isPay", InvesDetialDiYaDaiActivity1.getHasPayed2(activity));
		activity.startActivity(intent);
	}
}
