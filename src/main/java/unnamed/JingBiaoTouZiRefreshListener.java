/*
 * Forwards the list's refresh event to the activity's own onRefresh method, keeping no state
 * beyond the activity reference.
 */
package unnamed;

import com.daldevan.anxindainew.listview.ZrcListView;
import com.daldevan.anxindainew.ui.JingBiaoTouZiActivity;

public class JingBiaoTouZiRefreshListener implements ZrcListView.OnRefreshListener {

	final JingBiaoTouZiActivity activity;	
	public JingBiaoTouZiRefreshListener (JingBiaoTouZiActivity jingBiaoTouZiActivity) {
		this.activity = jingBiaoTouZiActivity;
	}
	
	@Override
	public void onRefresh() {
		this.activity.onRefresh();
	}

}
