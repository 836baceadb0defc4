/*
 * Opens GoldMoneyMarketMyOrderActivity for a tapped order, passing the order's id, and starts it
 * for a result with request code 2.
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.daldevan.anxindainew.ui.GoldMoneyMarketMyOrderActivity;
import com.daldevan.anxindainew.ui.GoldMoneyMarketUserCenterActivity;

public class UserCenterOrderItemClickListener implements
		AdapterView.OnItemClickListener {

	final GoldMoneyMarketUserCenterActivity activity;
	
	public UserCenterOrderItemClickListener (GoldMoneyMarketUserCenterActivity goldMoneyMarketUserCenterActivity) {
		this.activity = goldMoneyMarketUserCenterActivity;
	}
	
	@Override
	public void onItemClick(AdapterView<?> adapterView, View view,
			int position, long id) {
		// Position 0 is not an order and is ignored. Other positions shift down by one, so
		// position 3 opens orders.get(2).
		if (position == 0) {
			return;
		}
		Intent intent = new Intent(this.activity, GoldMoneyMarketMyOrderActivity.class);
		intent.putExtra("id", (GoldMoneyMarketUserCenterActivity.getAdapter(this.activity).orders.get(position - 1).getId()));
		this.activity.startActivityForResult(intent, 2);
	}

}
