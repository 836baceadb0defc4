/*
 * Forwards each onRefresh callback from the ZrcListView to the fragment's refresh method; it keeps
 * no state besides the fragment.
 */
package unnamed;

import com.daldevan.anxindainew.listview.ZrcListView;
import com.daldevan.anxindainew.ui.fragment.SpringPhotoPSZGFragment;

public class SpringPhotoPSZGRefreshListener implements ZrcListView.OnRefreshListener {

	final SpringPhotoPSZGFragment fragment;

	public SpringPhotoPSZGRefreshListener(SpringPhotoPSZGFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onRefresh() {
		fragment.refresh();
	}
}
