/*
 * On a request error, stops the list view's load-more state with stopLoadMore. The error text is
 * ignored and no message is shown.
 */
package unnamed;

import com.daldevan.anxindainew.ui.PublicNoticeActivity;

/**
 * 公告列表加载更多失败回调
 */
public class PublicNoticeStopRefreshCallback implements HttpClient2.ErrorCallback {

    private final PublicNoticeActivity activity;

    public PublicNoticeStopRefreshCallback(PublicNoticeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(String errorString) {
        PublicNoticeActivity.getListView(activity).stopLoadMore();
    }
}
