/*
 * Error callback for HttpClient2 requests from BBSPlateDetailsActivity. It ignores the error text
 * and shows a short bottom toast saying the network is poor and to try again later.
 */
package unnamed;

import android.view.Gravity;

import com.daldevan.anxindainew.BBSPlateDetailsActivity;

public class BbsNetworkErrorCallback implements HttpClient2.ErrorCallback {

    final BBSPlateDetailsActivity activity;

    public BbsNetworkErrorCallback(BBSPlateDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(String s) {
        ExclamationToast ext = new ExclamationToast(activity.context,
                Gravity.BOTTOM, true, "网络不给力，请稍后再试！");
        ext.showShort();
    }
}
