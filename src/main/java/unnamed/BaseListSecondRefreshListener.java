/*
 * Passes each onRefresh fired by the list view to the base list activity's onLoadMore; its
 * behaviour matches BaseListRefreshListener exactly.
 */
package unnamed;

import com.daldevan.anxindainew.listview.ZrcListView;
import com.daldevan.anxindainew.ui.BaseZrcListViewActivity;

public class BaseListSecondRefreshListener implements ZrcListView.OnRefreshListener {
    final BaseZrcListViewActivity activity;

    public BaseListSecondRefreshListener(BaseZrcListViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        activity.onLoadMore();
    }
}
