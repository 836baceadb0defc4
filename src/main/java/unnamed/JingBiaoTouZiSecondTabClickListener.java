/*
 * On click, hides JingBiaoTouZiActivity's empty text and image, shows the loading view and list,
 * then calls loadData with the normal-type tag.
 */
package unnamed;

import android.view.View;

import com.daldevan.anxindainew.ui.JingBiaoTouZiActivity;

public class JingBiaoTouZiSecondTabClickListener implements View.OnClickListener {

	final JingBiaoTouZiActivity activity;	
	public JingBiaoTouZiSecondTabClickListener (JingBiaoTouZiActivity jingBiaoTouZiActivity) {
		this.activity = jingBiaoTouZiActivity;
	}
	
	@Override
	public void onClick(View view) {
		JingBiaoTouZiActivity.emptyTextOf(this.activity).setVisibility(View.GONE);
		JingBiaoTouZiActivity.emptyImageOf(this.activity).setVisibility(View.GONE);
		// Both empty-state views are cleared before loading, so an earlier empty result does not
		// stay on screen.
		JingBiaoTouZiActivity.loadingViewOf(this.activity).setVisibility(View.VISIBLE);
		JingBiaoTouZiActivity.listViewOf(this.activity).setVisibility(View.VISIBLE);
		this.activity.loadData(JingBiaoTouZiActivity.normalTypeOf(this.activity));
	}

}
