/*
 * Second failure handler for withdrawal requests with the same effect as
 * DrawMoneyNetworkErrorCallback: it hides the loading dialog, then shows a bottom toast about a
 * poor network.
 */
package unnamed;

import android.view.Gravity;

import com.daldevan.anxindainew.DrawMoneyActivity;

public class DrawMoneyTimeoutCallback implements ApiRequest.FailureCallback {
    final DrawMoneyActivity activity;

    public DrawMoneyTimeoutCallback(DrawMoneyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure() {
        DrawMoneyActivity.hideLoading(this.activity);
        new ExclamationToast(this.activity, Gravity.BOTTOM, true, "网络不给力，请稍后再试！").showShort();
    }
}
