/*
 * Opens InvesDetialNewActivity5 for the tapped row of HuiShouTouZiActivity's adapter. It passes
 * the loan's borrow id and interest rate, plays the main_in/main_out transition and records the
 * accountLoanRecycleList event through EventTracker.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.daldevan.anxindainew.InvesDetialNewActivity5;
import com.daldevan.anxindainew.R;
import com.daldevan.anxindainew.listview.ZrcListView;
import com.daldevan.anxindainew.ui.HuiShouTouZiActivity;

public class HuiShouTouZiItemClickListener implements ZrcListView.ItemClickCallback {

	final HuiShouTouZiActivity activity;	
	public HuiShouTouZiItemClickListener (HuiShouTouZiActivity huiShouTouZiActivity) {
		this.activity = huiShouTouZiActivity;
	}
	
	@Override
	public void onItemClick(ZrcListView parent, View view, int position, long id) {
		Intent intent = new Intent(this.activity, InvesDetialNewActivity5.class);
		intent.putExtra("id", HuiShouTouZiActivity.getAdapter(this.activity).loans.get(position).getBorrowId());
		// Every ".00" substring is removed from the rate text, so "12.00" becomes "12" while
		// "12.50" is passed as it is.
		intent.putExtra("invest_content_percent", HuiShouTouZiActivity.getAdapter(this.activity).loans.get(position).getInterestRate().replace(".00", ""));
		this.activity.startActivity(intent);
		this.activity.overridePendingTransition(R.layout.main_in, R.layout.main_out);
		EventTracker.trackEvent(this.activity, "accountLoanRecycleList");
	}

}
