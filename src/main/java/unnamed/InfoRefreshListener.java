/*
 * Answers the list view's pull-to-refresh by calling the fragment's refreshCarousel, with no
 * checks of its own.
 */
package unnamed;

import com.daldevan.anxindainew.listview.ZrcListView;
import com.daldevan.anxindainew.ui.fragment.BaseInfoFragment;

public class InfoRefreshListener implements ZrcListView.OnRefreshListener {

    final BaseInfoFragment fragment;

    public InfoRefreshListener(BaseInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        BaseInfoFragment.refreshCarousel(fragment);
    }
}
