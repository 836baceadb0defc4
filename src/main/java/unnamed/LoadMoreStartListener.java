package unnamed;

import com.daldevan.anxindainew.listview.ZrcListView;
import com.daldevan.anxindainew.ui.fragment.TabBBSFragmentNew;

/**
 * Reaching the end of the forum tab's list loads the next page of hot topics.
 */
public class LoadMoreStartListener implements ZrcListView.OnRefreshListener {
	final TabBBSFragmentNew fragment;

	public LoadMoreStartListener(TabBBSFragmentNew tbbsfn) {
		fragment = tbbsfn;
	}

	@Override
	public void onRefresh() {
		fragment.loadNextPage();
	}
}
