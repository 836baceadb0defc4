/*
 * On click, hides the no-data hint and empty-state image, shows the loading view and reloads the
 * auto-bid list with the normal type, the value on which AutoBidLoadResponseHandler builds a new
 * adapter.
 */
package unnamed;

import android.view.View;

import com.daldevan.anxindainew.ui.ZiDongTouBiaoActivity;

public class AutoBidRefreshClickListener implements View.OnClickListener {
    final ZiDongTouBiaoActivity activity;

    public AutoBidRefreshClickListener(ZiDongTouBiaoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        ZiDongTouBiaoActivity.getNoDataHint(activity).setVisibility(View.GONE);
        ZiDongTouBiaoActivity.getNoNumImage(activity).setVisibility(View.GONE);
        // The loading view is shown before the request starts so the screen is not left empty
        // while it runs.
        ZiDongTouBiaoActivity.getLoadingView(activity).setVisibility(View.VISIBLE);
        activity.loadAutoLoanList(ZiDongTouBiaoActivity.getNormalType(activity));
    }
}
