/*
 * On click, opens GoldMoneyMarketAddressListActivity from the user-center activity for a result,
 * with request code 0 and the main_in/main_out transition.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.daldevan.anxindainew.R;
import com.daldevan.anxindainew.ui.GoldMoneyMarketAddressListActivity;
import com.daldevan.anxindainew.ui.GoldMoneyMarketUserCenterActivity;

public class UserCenterAddressClickListener implements View.OnClickListener {

	final GoldMoneyMarketUserCenterActivity activity;
	
	public UserCenterAddressClickListener (GoldMoneyMarketUserCenterActivity goldMoneyMarketUserCenterActivity) {
		this.activity = goldMoneyMarketUserCenterActivity;
	}
	
	@Override
	public void onClick(View v) {
		Intent intent = new Intent(this.activity, GoldMoneyMarketAddressListActivity.class);
		// Request code 0 differs from the 2 used when opening an order, so the two returned
		// results can be told apart.
		this.activity.startActivityForResult(intent, 0);
		this.activity.overridePendingTransition(R.layout.main_in, R.layout.main_out);
	}

}
