/*
 * When a request from the reminder screen fails, closes the screen's loading dialog and shows a
 * short toast at the bottom asking the user to try again later.
 */
package unnamed;

import android.view.Gravity;

import com.daldevan.anxindainew.ui.XinBiaoTiXingActivity;

public class NetErrorCallback implements ApiRequest.FailureCallback {

    final XinBiaoTiXingActivity activity;

    public NetErrorCallback(XinBiaoTiXingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure() {
        XinBiaoTiXingActivity.hideLoadingDialog(activity);
        new ExclamationToast(activity, Gravity.BOTTOM, true, "网络不给力，请稍后再试！").showShort();
    }
}
