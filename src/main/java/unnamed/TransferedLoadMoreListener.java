/*
 * Forwards the list view's refresh callback to the fragment's onRefresh() method; it holds only
 * the fragment passed in and adds no logic of its own.
 */
package unnamed;

import com.daldevan.anxindainew.listview.ZrcListView;
import com.daldevan.anxindainew.ui.fragment.TransferedFragment;

public class TransferedLoadMoreListener  implements ZrcListView.OnRefreshListener {
    final TransferedFragment fragment;
    public TransferedLoadMoreListener(TransferedFragment transferedFragment1)
    {
        fragment = transferedFragment1;

    }

    @Override
    public void onRefresh()
    {
        fragment.onRefresh();
    }
}
