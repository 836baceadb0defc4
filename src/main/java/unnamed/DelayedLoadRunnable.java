/*
 * Work posted for the forum tab: it fills the tab from the cache, then starts the network load.
 */
package unnamed;

import com.daldevan.anxindainew.ui.fragment.TabBBSFragmentNew;

/**
 * Runs shortly after the forum tab is created: shows the cached topics at once, then asks the server
 * for the user card and the first page of hot topics.
 */
public class DelayedLoadRunnable implements Runnable {
	final TabBBSFragmentNew fragment;

	public DelayedLoadRunnable(TabBBSFragmentNew tbbsfn) {
		fragment = tbbsfn;
	}

	@Override
	public void run() {
		// The cache is loaded first, so the list is not empty while the request is pending.
		TabBBSFragmentNew.loadCache(fragment);
		TabBBSFragmentNew.loadTopics(fragment, false);
	}
}
