/*
 * Confirm callback for the real-name prompt. It opens IdCardBindActivity with the context of the
 * InvestDialog, which it reaches through the stored recharge listener.
 */
package unnamed;

import android.content.Intent;

import com.daldevan.anxindainew.IdCardBindActivity;

class IdCardBindCallback2 implements CustomAlertDialog.ConfirmCallback{
	final RechargeClickListener3 listener;

	IdCardBindCallback2(RechargeClickListener3 rechargeClickListener) {
		this.listener=rechargeClickListener;
	}

	@Override
	public void onConfirm() {
		Intent intent=new Intent(listener.investDialog.context, IdCardBindActivity.class);
		listener.investDialog.context.startActivity(intent);
	}
}
