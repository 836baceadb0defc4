/*
 * On click, shows InvestUserListActivity's loading state and then reloads its data, in that order,
 * through the activity's static helpers.
 */
package unnamed;

import android.view.View;

import com.daldevan.anxindainew.ui.InvestUserListActivity;

public class InvestUserListClickListener implements View.OnClickListener {

	final InvestUserListActivity activity;
	
	public InvestUserListClickListener (InvestUserListActivity investUserListActivity) {
		this.activity = investUserListActivity;
	}
	
	@Override
	public void onClick(View v) {
		InvestUserListActivity.displayLoading(this.activity);
		InvestUserListActivity.reloadData(this.activity);
	}

}
