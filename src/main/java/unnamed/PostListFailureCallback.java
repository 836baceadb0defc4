/*
 * Failure handler for loading a topic's posts: after scheduling the scroll it shows a network
 * toast, marks the list refresh failed with a no-data message, removes the loading footer and sets
 * the related-comment text to a no-network label.
 */
package unnamed;

import android.view.Gravity;

import com.daldevan.anxindainew.BBSPlateDetailsActivity;
import com.daldevan.anxindainew.retrofit.RetrofitUtils;

public class PostListFailureCallback implements RetrofitUtils.FailureCallBack {
    final BBSPlateDetailsActivity activity;

    public PostListFailureCallback(BBSPlateDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFaliure(String content) {
        BBSPlateDetailsActivity.invokeScheduleScroll(activity);
        new ExclamationToast(activity, Gravity.BOTTOM, true, "网络不给力，请稍后再试！").showShort();
        BBSPlateDetailsActivity.getListView(activity).setRefreshFail();
        BBSPlateDetailsActivity.getListView(activity).setRefreshSuccess("加载失败，暂无网络数据");
        BBSPlateDetailsActivity.getListView(activity).removeFooterView(BBSPlateDetailsActivity.getLoadingView(activity));
        BBSPlateDetailsActivity.getRelatedCommentText(activity).setText("暂无网络");
    }
}
