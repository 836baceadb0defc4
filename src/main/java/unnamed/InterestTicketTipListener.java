/*
 * Click handler that setJiaxiVisible(false) installs on the interest-ticket row. A tap only shows
 * a bottom toast saying tickets need an investment above 10000.
 */
package unnamed;

import android.view.Gravity;
import android.view.View;

class InterestTicketTipListener implements View.OnClickListener {
	final InvestDialog investDialog;
	InterestTicketTipListener(InvestDialog investDialog) {
		this.investDialog = investDialog;
	}
	
	public void onClick(View v) {
		new ExclamationToast(investDialog.context, Gravity.BOTTOM, true, "投资10000以上才能使用加息券").showShort();
	}
	
}
