/*
 * Confirm action for the real-name prompt from RechargeClickListener2; it opens
 * IdCardBindActivity.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;

import com.daldevan.anxindainew.IdCardBindActivity;

class IdCardBindCallback implements CustomAlertDialog.ConfirmCallback
{
	final RechargeClickListener2 parent;
	private final Context context;

	IdCardBindCallback(RechargeClickListener2 parent, Context context) {
		this.parent = parent;
		this.context = context;
	}

	@Override
	public void onConfirm() {
		// Started directly from the stored context with no new-task flag, so that context should
		// be an Activity.
		Intent cttozc = new Intent(this.context, IdCardBindActivity.class);
		this.context.startActivity(cttozc);
	}
}
