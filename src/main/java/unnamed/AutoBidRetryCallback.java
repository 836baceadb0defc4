/*
 * Failure callback that only closes the activity's loading dialog, leaving the list and its
 * empty-state views exactly as they were.
 */
package unnamed;

import com.daldevan.anxindainew.ui.ZiDongTouBiaoActivity;

public class AutoBidRetryCallback implements ApiRequest.FailureCallback {
    final ZiDongTouBiaoActivity activity;

    public AutoBidRetryCallback(ZiDongTouBiaoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure() {
        ZiDongTouBiaoActivity.dismissLoadingDialog(activity);
    }
}
