/*
 * On click, hides InvestListActivity's empty-state image and text and shows the loading view and
 * list. It only switches views and starts no request itself.
 */
package unnamed;

import android.view.View;

import com.daldevan.anxindainew.ui.InvestListActivity;

public class InvestListFirstTabClickListener implements View.OnClickListener {

	final InvestListActivity activity;
	
	public InvestListFirstTabClickListener (InvestListActivity investListActivity) {
		this.activity = investListActivity;
	}
	
	@Override
	public void onClick(View v) {
		InvestListActivity.getImageView(this.activity).setVisibility(View.GONE);
		InvestListActivity.getTextView(this.activity).setVisibility(View.GONE);
		InvestListActivity.getLoadingView(this.activity).setVisibility(View.VISIBLE);
		InvestListActivity.getListView(this.activity).setVisibility(View.VISIBLE);
	}

}
