/*
 * Declares an empty support-library fragment that any caller can create through a no-argument
 * static factory.
 */
package com.daldevan.anxindainew.ui.fragment;

import android.support.v4.app.Fragment;

/**
 * A page of the ranking host (TabRankfragment), which keeps one per tab.
 */
public class RankListFragment2 extends Fragment {

	public static RankListFragment2 newInstance() {
		return new RankListFragment2();
	}
}
