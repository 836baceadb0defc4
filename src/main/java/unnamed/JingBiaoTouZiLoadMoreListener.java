/*
 * Forwards the list's load-more event to JingBiaoTouZiActivity.loadMore, keeping no state beyond
 * the activity it was built with.
 */
package unnamed;

import com.daldevan.anxindainew.listview.ZrcListView;
import com.daldevan.anxindainew.ui.JingBiaoTouZiActivity;

public class JingBiaoTouZiLoadMoreListener implements ZrcListView.OnRefreshListener {

	final JingBiaoTouZiActivity activity;	
	public JingBiaoTouZiLoadMoreListener (JingBiaoTouZiActivity jingBiaoTouZiActivity) {
		this.activity = jingBiaoTouZiActivity;
	}
	
	@Override
	public void onRefresh() {
		this.activity.loadMore();
	}

}
