/*
 * Pull-to-refresh listener for the notice list that passes each refresh request straight to
 * PublicNoticeActivity.refresh for the activity it was built with.
 */
package unnamed;

import com.daldevan.anxindainew.listview.ZrcListView;
import com.daldevan.anxindainew.ui.PublicNoticeActivity;

/**
 * 公告列表刷新监听器
 * 处理下拉刷新事件
 */
public class NoticeRefreshListener implements ZrcListView.OnRefreshListener {
    final PublicNoticeActivity activity;

    public NoticeRefreshListener(PublicNoticeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        // 下拉刷新
        PublicNoticeActivity.refresh(activity);
    }
}
