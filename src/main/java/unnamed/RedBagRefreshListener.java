/*
 * Forwards list refresh callbacks to one of two owners: a RedBag_BaseFragment, whose refresh runs,
 * or a MyRedBagAboutInvestActivity1, whose refreshList runs.
 */
package unnamed;

import com.daldevan.anxindainew.ui.MyRedBagAboutInvestActivity1;
import com.daldevan.anxindainew.listview.ZrcListView;
import com.daldevan.anxindainew.ui.fragment.RedBag_BaseFragment;

public class RedBagRefreshListener implements ZrcListView.OnRefreshListener {

	final RedBag_BaseFragment fragment;
	final MyRedBagAboutInvestActivity1 older;

	/**
	 * Each constructor sets one owner field and leaves the other null.
	 */
	public RedBagRefreshListener(RedBag_BaseFragment fragment) {
		this.fragment = fragment;
		this.older = null;
	}

	/** The older red-bag picker reloads its first page. */
	public RedBagRefreshListener(MyRedBagAboutInvestActivity1 older) {
		this.fragment = null;
		this.older = older;
	}

	@Override
	public void onRefresh() {
		// older is checked first, so the fragment path runs only for a listener built with the
		// fragment constructor.
		if (older != null) {
			older.refreshList();
			return;
		}
		fragment.refresh();
	}
}
