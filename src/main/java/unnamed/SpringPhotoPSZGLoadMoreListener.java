package unnamed;

import com.daldevan.anxindainew.listview.ZrcListView;
import com.daldevan.anxindainew.ui.fragment.SpringPhotoPSZGFragment;

/**
 * Creates and executes a new DelayTask on the fragment for every call.
 */
public class SpringPhotoPSZGLoadMoreListener implements ZrcListView.OnRefreshListener {

	final SpringPhotoPSZGFragment fragment;

	public SpringPhotoPSZGLoadMoreListener(SpringPhotoPSZGFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onRefresh() {
		fragment.new DelayTask().execute();
	}
}
