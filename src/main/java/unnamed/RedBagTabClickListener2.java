/*
 * On a tab click, switches the views to the loading state with the list shown, then asks the
 * fragment for a normal load. It takes the same steps as the filter listener.
 */
package unnamed;

import android.view.View;

import com.daldevan.anxindainew.ui.fragment.RedBag_BaseFragment;

public class RedBagTabClickListener2 implements View.OnClickListener {

	final RedBag_BaseFragment fragment;

	public RedBagTabClickListener2(RedBag_BaseFragment fragment) {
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
