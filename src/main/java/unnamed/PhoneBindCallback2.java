/*
 * Confirm callback for the phone-binding prompt. It opens PhoneBindActivity with the context of
 * the InvestDialog, which it reaches through the stored recharge listener.
 */
package unnamed;

import android.content.Intent;

import com.daldevan.anxindainew.PhoneBindActivity;

class PhoneBindCallback2 implements CustomAlertDialog.ConfirmCallback{
	final RechargeClickListener3 listener;

	PhoneBindCallback2(
			RechargeClickListener3 rechargeClickListener) {
		this.listener=rechargeClickListener;
	}

	@Override
	public void onConfirm() {
		Intent intent=new Intent(listener.investDialog.context, PhoneBindActivity.class);
		listener.investDialog.context.startActivity(intent);
	}
}
