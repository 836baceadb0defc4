package unnamed;

import com.daldevan.anxindainew.listview.ZrcListView;
import com.daldevan.anxindainew.ui.fragment.RedBag_BaseFragment;

/**
 * Passes the list view's callback on to the fragment's refresh.
 */
public class RedBagRefreshListener implements ZrcListView.OnRefreshListener {

	final RedBag_BaseFragment fragment;

	public RedBagRefreshListener(RedBag_BaseFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onRefresh() {
		fragment.refresh();
	}
}
