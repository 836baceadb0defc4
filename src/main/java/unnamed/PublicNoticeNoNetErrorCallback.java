/*
 * On a request error, hides both the loading view and the list and shows the no-data hint with the
 * not_net_hint string. errorString is not used.
 */
package unnamed;

import android.view.View;

import com.daldevan.anxindainew.R;
import com.daldevan.anxindainew.ui.PublicNoticeActivity;

/**
 * 公告加载无网络错误回调
 */
public class PublicNoticeNoNetErrorCallback implements HttpClient2.ErrorCallback {

    private final PublicNoticeActivity activity;

    public PublicNoticeNoNetErrorCallback(PublicNoticeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(String errorString) {
        PublicNoticeActivity.getLoadingView(activity).setVisibility(View.GONE);
        PublicNoticeActivity.getListView(activity).setVisibility(View.GONE);
        PublicNoticeActivity.getNoDataHint(activity).setVisibility(View.VISIBLE);
        // The text is read through hostActivity's resources, so hostActivity must be set before
        // this callback can fire.
        PublicNoticeActivity.getNoDataHint(activity)
                .setText(activity.hostActivity.getResources().getString(R.string.not_net_hint));
    }
}
