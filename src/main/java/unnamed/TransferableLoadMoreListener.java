/*
 * Forwards the list view's refresh callback to the fragment's refresh() method; it keeps only the
 * fragment passed at construction and adds no logic of its own.
 */
package unnamed;

import com.daldevan.anxindainew.listview.ZrcListView;
import com.daldevan.anxindainew.ui.fragment.TransferableFragment;

public class TransferableLoadMoreListener implements ZrcListView.OnRefreshListener {
    final TransferableFragment fragment;
    public TransferableLoadMoreListener(TransferableFragment transferableFragment1)
    {
        fragment = transferableFragment1;

    }

    @Override
    public void onRefresh()
    {
        fragment.refresh();
    }
}
