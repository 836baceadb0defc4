/*
 * Error callback for comment requests on the BBS detail list; it settles the list indicator that
 * matches the action string it was built with.
 */
package unnamed;

import com.daldevan.anxindainew.ui.fragment.BBSDetailListFragment;

public class BbsDetailCommentsErrorHandler implements HttpClient2.ErrorCallback {
    final BBSDetailListFragment fragment;
    private final String tabName;

    public BbsDetailCommentsErrorHandler(BBSDetailListFragment fragment, String tabName) {
        this.fragment = fragment;
        this.tabName = tabName;
    }

    @Override
    public void onError(String errorString) {
        // A load-more error just stops the load-more footer. A refresh error ends the pull with a
        // failure text passed through setRefreshSuccess. Any other action, such as the receiver
        // action, changes nothing.
        if (tabName.equals(BBSDetailListFragment.getLoadMoreAction(fragment))) {
            BBSDetailListFragment.getListView(fragment).stopLoadMore();
        } else if (tabName.equals(BBSDetailListFragment.getRefreshAction(fragment))) {
            BBSDetailListFragment.getListView(fragment).setRefreshSuccess("加载失败，暂无网络数据");
        }
    }
}
