/*
 * Dialog confirm handler on the withdrawal screen: confirming opens BankCardInfoActivity with the
 * main_in/main_out transition and does not finish the withdrawal screen, which stays on the back
 * stack.
 */
package unnamed;

import android.content.Intent;

import com.daldevan.anxindainew.BankCardInfoActivity;
import com.daldevan.anxindainew.R;
import com.daldevan.anxindainew.ui.DrawMoneyNewActivity;

public class DrawMoneyBankCardCallback implements CustomAlertDialog.ConfirmCallback {

	final DrawMoneyNewActivity activity;

	public DrawMoneyBankCardCallback(DrawMoneyNewActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onConfirm() {
		Intent i = new Intent(activity, BankCardInfoActivity.class);
		activity.startActivity(i);
		activity.overridePendingTransition(R.layout.main_in, R.layout.main_out);
	}
}
