package unnamed;

import android.view.View;

import com.daldevan.anxindainew.ui.fragment.TabBBSFragmentNew;

/**
 * Tapping the forum tab's no-data hint loads the user card and the hot topics again.
 */
public class NoDataClickListener implements View.OnClickListener {
	final TabBBSFragmentNew fragment;

	public NoDataClickListener(TabBBSFragmentNew tbbsfn) {
		fragment = tbbsfn;
	}

	@Override
	public void onClick(View v) {
		TabBBSFragmentNew.getNoDataHint(fragment).setVisibility(View.GONE);
		TabBBSFragmentNew.getLoadingView(fragment).setVisibility(View.VISIBLE);
		TabBBSFragmentNew.getListView(fragment).setVisibility(View.VISIBLE);
		TabBBSFragmentNew.loadTopics(fragment, false);
	}
}
