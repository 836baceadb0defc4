/*
 * Answers the list view's pull-to-refresh by calling refresh on the BaseInfoFragmentNew it was
 * built with, and does nothing more.
 */
package unnamed;

import com.daldevan.anxindainew.listview.ZrcListView;
import com.daldevan.anxindainew.ui.fragment.BaseInfoFragmentNew;

public class NewInfoRefreshListener implements ZrcListView.OnRefreshListener {

    final BaseInfoFragmentNew fragment;

    public NewInfoRefreshListener(BaseInfoFragmentNew fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        fragment.refresh();
    }

}
