/*
 * One listener type serves two screens: the constructor used sets its own screen and leaves the
 * other field null, and onRefresh picks the screen by which field is set.
 */
package unnamed;

import com.daldevan.anxindainew.ui.YuEShengXiListActivity;
import com.daldevan.anxindainew.listview.ZrcListView;
import com.daldevan.anxindainew.ui.fragment.TabBBSFragmentNew;

/**
 * Pull-to-refresh of the forum tab: reloads page 1 of the hot topics and the user card. The list
 * also starts refreshing as the tab opens, before anything is shown; the first load
 * (DelayedLoadRunnable) then fills it, so nothing is asked twice.
 */
public class RefreshStartListener implements ZrcListView.OnRefreshListener {
	final TabBBSFragmentNew fragment;
	final YuEShengXiListActivity incomeList;

	public RefreshStartListener(TabBBSFragmentNew tbbsfn) {
		fragment = tbbsfn;
		incomeList = null;
	}

	/** The balance-interest income list: pull-to-refresh reloads its first page. */
	public RefreshStartListener(YuEShengXiListActivity incomeList) {
		fragment = null;
		this.incomeList = incomeList;
	}

	@Override
	public void onRefresh() {
		// The income list is checked first; when it is set, its refresh is the whole action.
		if (incomeList != null) {
			incomeList.refresh();
			return;
		}
		// A pull that comes before the forum tab's adapter exists is ignored instead of reloading
		// topics.
		if (TabBBSFragmentNew.getListAdapter(fragment) != null) {
			fragment.refreshTopics();
		}
	}
}
