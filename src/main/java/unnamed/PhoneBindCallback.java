/*
 * Confirm action for the phone prompt from RechargeClickListener2, opening PhoneBindActivity.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;

import com.daldevan.anxindainew.PhoneBindActivity;

class PhoneBindCallback implements CustomAlertDialog.ConfirmCallback
{
	final RechargeClickListener2 parent;
	private final Context context;

	PhoneBindCallback(RechargeClickListener2 parent, Context context) {
		this.parent = parent;
		this.context = context;
	}

	@Override
	public void onConfirm() {
		// Launched from the stored context without a new-task flag, so that context should be an
		// Activity.
		Intent xgp = new Intent(this.context, PhoneBindActivity.class);
		this.context.startActivity(xgp);
	}
}
