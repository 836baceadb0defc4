/*
 * Click handler for the interest-ticket row of InvestDialog. It reads hikeTicketNum at tap time,
 * so it uses the count last stored through setHikeTicketNum.
 */
package unnamed;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.view.Gravity;
import android.view.View;

import com.daldevan.anxindainew.ui.MyHikeTicketAboutInvestActivity;

class HikeTicketClickListener implements View.OnClickListener {
	final InvestDialog investDialog;
	HikeTicketClickListener(InvestDialog investDialog) {
		this.investDialog = investDialog;
	}
	
	@Override
	public void onClick(View view) {
		// If the count equals this literal, the tap does nothing. A count of 0 shows a bottom
		// toast saying no ticket is usable. Any other count opens MyHikeTicketAboutInvestActivity
		// with the count as hike_ticket_num, for a result with request code 2008. The context must
		// be a FragmentActivity for the cast.
		if (investDialog.hikeTicketNum != 1123456) {
			if (investDialog.hikeTicketNum == 0) {
				new ExclamationToast(investDialog.context, Gravity.BOTTOM, true, "暂无可使用的加息券！").showShort();
			} else {
				Intent intent = new Intent(investDialog.context, MyHikeTicketAboutInvestActivity.class);
				intent.putExtra("hike_ticket_num", investDialog.hikeTicketNum);
				FragmentActivity parentActivity = (FragmentActivity)investDialog.context;
				parentActivity.startActivityForResult(intent, 2008);
			}
		}
	}
	
}
