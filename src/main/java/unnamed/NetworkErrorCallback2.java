/*
 * On any request error it shows a bottom toast saying the network is poor; the error string passed
 * in is not used in the message.
 */
package unnamed;

import android.view.Gravity;

import com.daldevan.anxindainew.ui.BBSDetailListActivity;

/**
 * 网络错误 Toast 回调
 */
public class NetworkErrorCallback2 implements HttpClient2.ErrorCallback {
    final BBSDetailListActivity activity;

    public NetworkErrorCallback2(BBSDetailListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(String error) {
        new ExclamationToast(activity, Gravity.BOTTOM, true, "网络不给力，请稍后再试！").showShort();
    }
}
