/*
 * A tap calls initHeader to load the notice header again. The clicked view is not used.
 */
package unnamed;

import android.view.View;

import com.daldevan.anxindainew.ui.PublicNoticeActivity;

/**
 * 公告页面点击监听器 - 重新初始化头部
 */
public class PublicNoticeRetryClickListener implements View.OnClickListener {

    private final PublicNoticeActivity activity;

    public PublicNoticeRetryClickListener(PublicNoticeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        PublicNoticeActivity.initHeader(activity);
    }
}
