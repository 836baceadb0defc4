/*
 * On click, hides HuiShouTouZiActivity's empty-state hint and image, shows the loading view and
 * list, then calls loadData with the activity's normal-type tag.
 */
package unnamed;

import android.view.View;

import com.daldevan.anxindainew.ui.HuiShouTouZiActivity;

public class HuiShouTouZiFirstTabClickListener implements View.OnClickListener {

	final HuiShouTouZiActivity activity;	
	public HuiShouTouZiFirstTabClickListener (HuiShouTouZiActivity huiShouTouZiActivity) {
		this.activity = huiShouTouZiActivity;
	}
	
	@Override
	public void onClick(View v) {
		// Both empty-state views are cleared before loading, so an earlier empty or failed result
		// does not stay on screen.
		HuiShouTouZiActivity.getNoDataHint(this.activity).setVisibility(View.GONE);
		HuiShouTouZiActivity.getNoNumImage(this.activity).setVisibility(View.GONE);
		HuiShouTouZiActivity.getLoadingView(this.activity).setVisibility(View.VISIBLE);
		HuiShouTouZiActivity.getListView(this.activity).setVisibility(View.VISIBLE);
		this.activity.loadData(HuiShouTouZiActivity.getNormalType(this.activity));
	}

}
