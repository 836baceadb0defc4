/*
 * Load-more click handler for the system-message list that shows the loading view, raises the page
 * size by 50 and asks loadMessages for a refresh.
 */
package unnamed;

import android.view.View;

import com.daldevan.anxindainew.ui.SetXiTongXiaoXiActivity;

/**
 * 加载更多消息点击监听器
 * 增加请求条数后重新请求数据
 */
public class SystemMessageLoadMoreListener implements View.OnClickListener {
    final SetXiTongXiaoXiActivity activity;

    public SystemMessageLoadMoreListener(SetXiTongXiaoXiActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        SetXiTongXiaoXiActivity.showLoading(activity);
        // Example: a page size of 50 becomes 100, so the next request asks for a larger batch
        // rather than a following page.
        SetXiTongXiaoXiActivity.setPageSize(activity, SetXiTongXiaoXiActivity.getPageSize(activity) + 50);
        SetXiTongXiaoXiActivity.loadMessages(activity, "refresh");
    }
}
