/*
 * Failure callback for ApiRequest in BBsDetailActivity that undoes a pending submit. It allows
 * submitting again and closes the progress dialog if one exists.
 */
package unnamed;

import android.view.Gravity;

import com.daldevan.anxindainew.BBsDetailActivity;

public class BbsNetworkErrorCallbackAlt implements ApiRequest.FailureCallback {

    final BBsDetailActivity activity;

    public BbsNetworkErrorCallbackAlt(BBsDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure() {
        // This is reset before the dialog check, so submitting is re-allowed even when no progress
        // dialog exists.
        BBsDetailActivity.setCanSubmit(activity, true);
        if (BBsDetailActivity.getProgressDialog(activity) != null) {
            BBsDetailActivity.getProgressDialog(activity).cancel();
        }
        // Shows a short bottom toast saying the network is poor and to try again later.
        ExclamationToast ext = new ExclamationToast(activity,
                Gravity.BOTTOM, true, "网络不给力，请稍后再试！");
        ext.showShort();
    }
}
