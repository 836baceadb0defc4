/*
 * Confirm action for the bank-card prompt raised by RechargeClickListener2; it opens
 * BankBindActivity.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;

import com.daldevan.anxindainew.BankBindActivity;

class BankBindCallback2 implements CustomAlertDialog.ConfirmCallback
{
	final RechargeClickListener2 parent;
	private final Context context;

	BankBindCallback2(RechargeClickListener2 parent, Context context) {
		this.parent = parent;
		this.context = context;
	}

	@Override
	public void onConfirm() {
		// Started from the stored context with no new-task flag, so that context is expected to be
		// an Activity.
		Intent gitobc = new Intent(this.context, BankBindActivity.class);
		this.context.startActivity(gitobc);
	}
}
