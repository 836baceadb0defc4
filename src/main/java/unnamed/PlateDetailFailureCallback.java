/*
 * Failure handler for loading topic details: it shows a network toast, marks the list view's
 * refresh as failed, then sets its refresh text to a load-failed, no-data message.
 */
package unnamed;

import android.view.Gravity;

import com.daldevan.anxindainew.BBSPlateDetailsActivity;
import com.daldevan.anxindainew.retrofit.RetrofitUtils;

public class PlateDetailFailureCallback implements RetrofitUtils.FailureCallBack {
    final BBSPlateDetailsActivity activity;

    public PlateDetailFailureCallback(BBSPlateDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFaliure(String content) {
        new ExclamationToast(activity, Gravity.BOTTOM, true, "网络不给力，请稍后再试！").showShort();
        BBSPlateDetailsActivity.getListView(activity).setRefreshFail();
        BBSPlateDetailsActivity.getListView(activity).setRefreshSuccess("加载失败，暂无网络数据");
    }
}
