/*
 * On a request error, ends the list view's refresh with the failure text "加载失败，暂无网络数据";
 * errorString is not used.
 */
package unnamed;

import com.daldevan.anxindainew.ui.PublicNoticeActivity;

/**
 * 公告加载失败回调 - 刷新失败提示
 */
public class PublicNoticeLoadFailCallback implements HttpClient2.ErrorCallback {

    private final PublicNoticeActivity activity;

    public PublicNoticeLoadFailCallback(PublicNoticeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(String errorString) {
        PublicNoticeActivity.getListView(activity).setRefreshSuccess("加载失败，暂无网络数据");
    }
}
