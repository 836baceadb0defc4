/*
 * Load-more listener for the notice list that starts a new LoadMoreTask on the activity each time
 * the list asks for more rows; each call builds a fresh task instance.
 */
package unnamed;

import com.daldevan.anxindainew.listview.ZrcListView;
import com.daldevan.anxindainew.ui.PublicNoticeActivity;

/**
 * 公告列表加载更多监听器
 * 处理上拉加载更多事件
 */
public class NoticeLoadMoreListener implements ZrcListView.OnRefreshListener {
    final PublicNoticeActivity activity;

    public NoticeLoadMoreListener(PublicNoticeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        // 上拉加载更多
        activity.new LoadMoreTask().execute();
    }
}
