/*
 * Handles network failure of the auto-bid list load. It closes the loading dialog and, for the
 * normal tab only, replaces the list with the no-network hint.
 */
package unnamed;

import android.view.View;

import com.daldevan.anxindainew.R;
import com.daldevan.anxindainew.ui.ZiDongTouBiaoActivity;

public class AutoBidNetErrorCallback implements ApiRequest.FailureCallback {
    final ZiDongTouBiaoActivity activity;
    private final String tabName;

    public AutoBidNetErrorCallback(ZiDongTouBiaoActivity activity, String tabName) {
        this.activity = activity;
        this.tabName = tabName;
    }

    @Override
    public void onFailure() {
        ZiDongTouBiaoActivity.dismissLoadingDialog(activity);
        // For the refresh tab, and for any other value, the list already on screen is left as it
        // is.
        if (tabName.equals(ZiDongTouBiaoActivity.getNormalType(activity))) {
            ZiDongTouBiaoActivity.getLoadingView(activity).setVisibility(View.GONE);
            ZiDongTouBiaoActivity.getListView(activity).setVisibility(View.GONE);
            ZiDongTouBiaoActivity.getNoDataHint(activity).setVisibility(View.VISIBLE);
            // The hint text comes from the not_net_hint string resource rather than a literal in
            // code.
            ZiDongTouBiaoActivity.getNoDataHint(activity).setText(
                    activity.getResources().getString(R.string.not_net_hint));
        } else if (tabName.equals(ZiDongTouBiaoActivity.getRefreshType(activity))) {
        }
    }
}
