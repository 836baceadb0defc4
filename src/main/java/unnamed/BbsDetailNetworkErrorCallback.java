/*
 * Error callback that ignores the error text and shows a bottom exclamation toast saying the
 * network is poor and to try again later.
 */
package unnamed;

import android.view.Gravity;

import com.daldevan.anxindainew.ui.BBSDetailAboutTZListActivity;

public class BbsDetailNetworkErrorCallback implements HttpClient2.ErrorCallback {
    final BBSDetailAboutTZListActivity activity;
    public BbsDetailNetworkErrorCallback(BBSDetailAboutTZListActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onError(String s) {
        ExclamationToast toast = new ExclamationToast(activity, Gravity.BOTTOM, true, "网络不给力，请稍后再试！");
        toast.show();
    }
}
