/*
 * Forwards the list's refresh event to HuiShouTouZiActivity.refresh and holds only the activity it
 * was built with.
 */
package unnamed;

import com.daldevan.anxindainew.listview.ZrcListView;
import com.daldevan.anxindainew.ui.HuiShouTouZiActivity;

public class HuiShouTouZiRefreshListener implements ZrcListView.OnRefreshListener {

	final HuiShouTouZiActivity activity;	
	public HuiShouTouZiRefreshListener (HuiShouTouZiActivity huiShouTouZiActivity) {
		this.activity = huiShouTouZiActivity;
	}
	
	@Override
	public void onRefresh() {
		this.activity.refresh();
	}

}
