/*
 * Forwards the list's load-more event to HuiShouTouZiActivity.loadMore; it keeps no state beyond
 * the activity it was built with.
 */
package unnamed;

import com.daldevan.anxindainew.listview.ZrcListView;
import com.daldevan.anxindainew.ui.HuiShouTouZiActivity;

public class HuiShouTouZiLoadMoreListener implements ZrcListView.OnRefreshListener {

	final HuiShouTouZiActivity activity;	
	public HuiShouTouZiLoadMoreListener (HuiShouTouZiActivity huiShouTouZiActivity) {
		this.activity = huiShouTouZiActivity;
	}

	@Override
	public void onRefresh() {
		this.activity.loadMore();
	}

}
