/*
 * Forwards the list view's refresh callback to the fragment's onLoadMore() method, so whichever
 * list event it is registered for ends up in onLoadMore().
 */
package unnamed;

import com.daldevan.anxindainew.listview.ZrcListView;
import com.daldevan.anxindainew.ui.fragment.TransferingFragment;

public class TransferingRefreshListener
    implements ZrcListView.OnRefreshListener
{
    final TransferingFragment fragment;
    public TransferingRefreshListener(TransferingFragment transferingFragment1)
    {
        fragment = transferingFragment1;

    }


    @Override
    public void onRefresh()
    {
        fragment.onLoadMore();
    }
}
