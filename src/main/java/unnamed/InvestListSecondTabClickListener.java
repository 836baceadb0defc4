package unnamed;

import android.view.View;

import com.daldevan.anxindainew.ui.InvestListActivity;

/**
 * Hides the empty-list text and image and shows the loading view and the list.
 */
public class InvestListSecondTabClickListener implements View.OnClickListener {

	final InvestListActivity activity;
	
	public InvestListSecondTabClickListener (InvestListActivity investListActivity) {
		this.activity = investListActivity;
	}
	
	@Override
	public void onClick(View arg0) {
		// The order of these changes has no effect; only the final visibility matters.
		InvestListActivity.getTextView(this.activity).setVisibility(View.GONE);
		InvestListActivity.getImageView(this.activity).setVisibility(View.GONE);
		InvestListActivity.getLoadingView(this.activity).setVisibility(View.VISIBLE);
		InvestListActivity.getListView(this.activity).setVisibility(View.VISIBLE);
	}

}
