/*
 * Failure handler that schedules the activity's scroll and shows a bottom network-error toast; the
 * failure content string is not used.
 */
package unnamed;

import android.view.Gravity;

import com.daldevan.anxindainew.BBSPlateDetailsActivity;
import com.daldevan.anxindainew.retrofit.RetrofitUtils;

public class PlateLoadFailureCallback implements RetrofitUtils.FailureCallBack {
    final BBSPlateDetailsActivity activity;

    public PlateLoadFailureCallback(BBSPlateDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFaliure(final String content) {
        BBSPlateDetailsActivity.invokeScheduleScroll(activity);
        new ExclamationToast(activity.context, Gravity.BOTTOM, true, "网络不给力，请稍后再试！").showShort();
    }
}
