/*
 * Confirm callback for the bank-card prompt. It opens BankBindActivity with the context of the
 * InvestDialog, which it reaches through the stored recharge listener.
 */
package unnamed;

import android.content.Intent;

import com.daldevan.anxindainew.BankBindActivity;

class BankBindCallback3 implements CustomAlertDialog.ConfirmCallback{
	final RechargeClickListener3 listener;

	BankBindCallback3(RechargeClickListener3 rechargeClickListener) {
		this.listener=rechargeClickListener;
	}

	@Override
	public void onConfirm() {
		Intent intent=new Intent(listener.investDialog.context, BankBindActivity.class);
		listener.investDialog.context.startActivity(intent);
	}
}
