/*
 * Forwards the list's refresh event to HuoDongListActivity.reloadList and holds only the activity
 * it was built with.
 */
package unnamed;

import com.daldevan.anxindainew.listview.ZrcListView;
import com.daldevan.anxindainew.ui.HuoDongListActivity;

public class HuoDongListRefreshListener implements ZrcListView.OnRefreshListener {

	final HuoDongListActivity activity;
	
	public HuoDongListRefreshListener (HuoDongListActivity huoDongListActivity) {
		this.activity = huoDongListActivity;
	}
	
	@Override
	public void onRefresh() {
		this.activity.reloadList();
	}

}
