package unnamed;

import com.daldevan.anxindainew.listview.ZrcListView;
import com.daldevan.anxindainew.ui.fragment.SpringPhotoZXSCFragment;

/**
 * Creates and executes a new DelayTask on the fragment for every call.
 */
public class SpringPhotoZXSCLoadMoreListener implements ZrcListView.OnRefreshListener {

	final SpringPhotoZXSCFragment fragment;

	public SpringPhotoZXSCLoadMoreListener(SpringPhotoZXSCFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onRefresh() {
		fragment.new DelayTask().execute();
	}
}
