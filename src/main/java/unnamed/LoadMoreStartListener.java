/*
 * Routes a ZrcListView load request to one of two owners; exactly one field is non-null, depending
 * on the constructor used.
 */
package unnamed;

import com.daldevan.anxindainew.ui.YuEShengXiListActivity;
import com.daldevan.anxindainew.listview.ZrcListView;
import com.daldevan.anxindainew.ui.fragment.TabBBSFragmentNew;

/**
 * Reaching the end of the forum tab's list loads the next page of hot topics.
 */
public class LoadMoreStartListener implements ZrcListView.OnRefreshListener {
	final TabBBSFragmentNew fragment;
	final YuEShengXiListActivity incomeList;

	public LoadMoreStartListener(TabBBSFragmentNew tbbsfn) {
		fragment = tbbsfn;
		incomeList = null;
	}

	/** The balance-interest income list: the next page, while there are more. */
	public LoadMoreStartListener(YuEShengXiListActivity incomeList) {
		fragment = null;
		this.incomeList = incomeList;
	}

	@Override
	public void onRefresh() {
		// The income list is checked first; otherwise the fragment, always set by the other
		// constructor, loads its next page.
		if (incomeList != null) {
			incomeList.loadMore();
			return;
		}
		fragment.loadNextPage();
	}
}
