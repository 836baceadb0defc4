/*
 * Forwards the list view's refresh callback to the fragment's onLoadMore() method, so whichever
 * list event it is registered for ends up in onLoadMore().
 */
package unnamed;

import com.daldevan.anxindainew.listview.ZrcListView;
import com.daldevan.anxindainew.ui.fragment.XinHuoQi_MingXIFragment;

public class XinHuoQiRefreshListener
    implements ZrcListView.OnRefreshListener
{
    final XinHuoQi_MingXIFragment fragment;
    public XinHuoQiRefreshListener(XinHuoQi_MingXIFragment xinHuoQi_MingXIFragment1)
    {
        fragment = xinHuoQi_MingXIFragment1;

    }

    @Override
    public void onRefresh()
    {
        fragment.onLoadMore();
    }
}
