/*
 * Forwards the list view's refresh callback to the fragment's onRefresh() method; it holds only
 * the fragment given at construction and adds no logic of its own.
 */
package unnamed;

import com.daldevan.anxindainew.listview.ZrcListView;
import com.daldevan.anxindainew.ui.fragment.XinHuoQi_MingXIFragment;

public class XinHuoQiLoadMoreListener
        implements ZrcListView.OnRefreshListener {
    final XinHuoQi_MingXIFragment fragment;
    public XinHuoQiLoadMoreListener(XinHuoQi_MingXIFragment xinHuoQi_MingXIFragment1)
    {
        fragment = xinHuoQi_MingXIFragment1;

    }

    @Override
    public void onRefresh()
    {
        fragment.onRefresh();
    }
}
