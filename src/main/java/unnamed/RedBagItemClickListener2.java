/*
 * Opens the invest detail screen when any list row is tapped, but only while the fragment's type
 * id is 0. The tapped position and id are not used.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.daldevan.anxindainew.InvestDetailKindActivity;
import com.daldevan.anxindainew.R;
import com.daldevan.anxindainew.listview.ZrcListView;
import com.daldevan.anxindainew.ui.fragment.RedBag_BaseFragment;

public class RedBagItemClickListener2 implements ZrcListView.ItemClickCallback {

	final RedBag_BaseFragment fragment;

	public RedBagItemClickListener2(RedBag_BaseFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(ZrcListView parent, View view, int position, long id) {
		if (RedBag_BaseFragment.getTypeId(fragment) == 0) {
			Intent intent = new Intent(fragment.getActivity(), InvestDetailKindActivity.class);
			fragment.startActivity(intent);
			// The transition override comes right after startActivity so that it applies to this
			// launch.
			RedBag_BaseFragment.getHostActivity(fragment).overridePendingTransition(R.layout.back_in, R.layout.back_out);
		}

	}
}
