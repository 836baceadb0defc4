/*
 * Each pull-down builds a new RefreshTask, an inner class of the fragment held here, and starts it
 * with execute, so every pull gets its own task object.
 */
package unnamed;

import com.daldevan.anxindainew.PullToRefresh.PullToRefreshListView;
import com.daldevan.anxindainew.fragment.BBsCommentAllFragment;

/**
 * Pull-down on the comment list: the fragment's refresh task closes the refresh after its pause.
 */
public class RefreshListener implements PullToRefreshListView.OnRefreshListener {

    final BBsCommentAllFragment fragment;

    public RefreshListener(BBsCommentAllFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        fragment.new RefreshTask().execute();
    }
}
