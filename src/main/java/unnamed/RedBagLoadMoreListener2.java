/*
 * Forwards each onRefresh callback from the ZrcListView it is registered on to the fragment's
 * loadMore method; it keeps no state besides the fragment.
 */
package unnamed;

import com.daldevan.anxindainew.listview.ZrcListView;
import com.daldevan.anxindainew.ui.fragment.RedBag_BaseFragment;

public class RedBagLoadMoreListener2 implements ZrcListView.OnRefreshListener {

	final RedBag_BaseFragment fragment;

	public RedBagLoadMoreListener2(RedBag_BaseFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onRefresh() {
		fragment.loadMore();
	}
}
