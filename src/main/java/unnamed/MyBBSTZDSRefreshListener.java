/*
 * Pull-to-refresh on the list calls the fragment's refreshData, connecting the list gesture to the
 * fragment's refresh request.
 */
package unnamed;

import com.daldevan.anxindainew.listview.ZrcListView;
import com.daldevan.anxindainew.ui.fragment.MyBBSTZDSFragment;

public class MyBBSTZDSRefreshListener implements ZrcListView.OnRefreshListener {

    private final MyBBSTZDSFragment fragment;

    public MyBBSTZDSRefreshListener(MyBBSTZDSFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        fragment.refreshData();
    }
}
