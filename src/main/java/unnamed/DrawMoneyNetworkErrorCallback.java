/*
 * Failure handler for withdrawal requests. It hides the loading dialog first so the screen is
 * usable again, then shows a bottom toast saying the network is poor.
 */
package unnamed;

import android.view.Gravity;

import com.daldevan.anxindainew.DrawMoneyActivity;

public class DrawMoneyNetworkErrorCallback implements ApiRequest.FailureCallback {
    final DrawMoneyActivity activity;

    public DrawMoneyNetworkErrorCallback(DrawMoneyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure() {
        DrawMoneyActivity.hideLoading(this.activity);
        new ExclamationToast(this.activity, Gravity.BOTTOM, true, "网络不给力，请稍后再试！").showShort();
    }
}
