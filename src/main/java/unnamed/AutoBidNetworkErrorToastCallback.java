/*
 * Failure callback that closes the loading dialog and then shows a short toast at the bottom of
 * the screen with a fixed poor-network message.
 */
package unnamed;

import android.view.Gravity;

import com.daldevan.anxindainew.ui.ZiDongTouBiaoActivity;

public class AutoBidNetworkErrorToastCallback implements ApiRequest.FailureCallback {
    final ZiDongTouBiaoActivity activity;

    public AutoBidNetworkErrorToastCallback(ZiDongTouBiaoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure() {
        ZiDongTouBiaoActivity.dismissLoadingDialog(activity);
        new ExclamationToast(activity, Gravity.BOTTOM, true, "网络不给力，请稍后再试！")
                .showShort();
    }
}
