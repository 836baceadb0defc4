/*
 * On click, hides the hint text and empty image, shows the loading view and the list, and asks the
 * fragment for a normal load. Both the list and the loading view are visible until the load
 * completes.
 */
package unnamed;

import android.view.View;

import com.daldevan.anxindainew.ui.fragment.RedBag_BaseFragment;

public class RedBagFilterClickListener implements View.OnClickListener {

	final RedBag_BaseFragment fragment;

	public RedBagFilterClickListener(RedBag_BaseFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		RedBag_BaseFragment.getHintText(fragment).setVisibility(View.GONE);
		RedBag_BaseFragment.getEmptyImage(fragment).setVisibility(View.GONE);
		RedBag_BaseFragment.getLoadingView(fragment).setVisibility(View.VISIBLE);
		RedBag_BaseFragment.getListView(fragment).setVisibility(View.VISIBLE);
		fragment.loadData(RedBag_BaseFragment.getNormalType(fragment));
	}
}
