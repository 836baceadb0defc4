/*
 * On click, hides the empty-state text and image, shows the loading view and list, then calls
 * requestList with the normal-type tag.
 */
package unnamed;

import android.view.View;

import com.daldevan.anxindainew.ui.HuoDongListActivity;

public class HuoDongListSecondTabClickListener implements View.OnClickListener {

	final HuoDongListActivity activity;
	
	public HuoDongListSecondTabClickListener (HuoDongListActivity huoDongListActivity) {
		this.activity = huoDongListActivity;
	}
	
	@Override
	public void onClick(View view) {
		HuoDongListActivity.getTextView(this.activity).setVisibility(View.GONE);
		HuoDongListActivity.getImageView(this.activity).setVisibility(View.GONE);
		// Making the list visible again undoes the GONE set on it by the empty-state and failure
		// handling.
		HuoDongListActivity.getLoadingView(this.activity).setVisibility(View.VISIBLE);
		HuoDongListActivity.getListView(this.activity).setVisibility(View.VISIBLE);
		this.activity.requestList(HuoDongListActivity.getNormalType(this.activity));
	}

}
