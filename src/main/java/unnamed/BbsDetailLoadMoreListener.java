package unnamed;

import com.daldevan.anxindainew.listview.ZrcListView;
import com.daldevan.anxindainew.ui.fragment.BBSDetailListFragment;

public class BbsDetailLoadMoreListener implements ZrcListView.f {
    final BBSDetailListFragment fragment;

    public BbsDetailLoadMoreListener(BBSDetailListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void a() {
        fragment.refreshComments();
    }
}
