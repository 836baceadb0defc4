/*
 * Click handler for the red-bag row of InvestDialog. It reads redBagNum at tap time and keeps the
 * investment amount string it was given at construction.
 */
package unnamed;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.view.Gravity;
import android.view.View;

import com.daldevan.anxindainew.ui.MyRedBagAboutInvestActivity;

class RedBagClickListener implements View.OnClickListener {
	final InvestDialog investDialog;
	private final String touziJine;
	
	RedBagClickListener(InvestDialog investDialog, String touziJine) {
		this.investDialog = investDialog;
		this.touziJine = touziJine;
	}
	
	@Override
	public void onClick(View view) {
		// 123456 is the dialog's starting count, so taps do nothing until setRedBagNum stores
		// another value; a count of 0 shows a no-red-bag toast.
		if (investDialog.redBagNum != 123456) {
			if (investDialog.redBagNum == 0) {
				new ExclamationToast(investDialog.context, Gravity.BOTTOM, true, "暂无可使用的红包！").showShort();
			} else {
				Intent intent = new Intent(investDialog.context, MyRedBagAboutInvestActivity.class);
				intent.putExtra("wherefrom", "from_invest_hike");
				// The amount must be an integer string: "5000" gives 50.0 as a double extra, while
				// "5000.00" or an empty string throws NumberFormatException. The result returns
				// with request code 2009 to the context, which must be a FragmentActivity.
				intent.putExtra("kedikou_money", (Integer.parseInt(touziJine))*0.01);
				intent.putExtra("red_bag_num", investDialog.redBagNum);
				FragmentActivity parentActivity = (FragmentActivity)investDialog.context;
				parentActivity.startActivityForResult(intent, 2009);
			}
		}
	}
	
}
