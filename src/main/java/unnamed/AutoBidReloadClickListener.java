/*
 * Click listener that resets the empty-state views and shows the loading view. It then requests
 * the auto-bid list again with the normal type, so the list is rebuilt rather than refreshed in
 * place.
 */
package unnamed;

import android.view.View;

import com.daldevan.anxindainew.ui.ZiDongTouBiaoActivity;

public class AutoBidReloadClickListener implements View.OnClickListener {
    final ZiDongTouBiaoActivity activity;

    public AutoBidReloadClickListener(ZiDongTouBiaoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        ZiDongTouBiaoActivity.getNoDataHint(activity).setVisibility(View.GONE);
        ZiDongTouBiaoActivity.getNoNumImage(activity).setVisibility(View.GONE);
        // The loading view becomes visible before the load call; the response or failure callback
        // hides it again.
        ZiDongTouBiaoActivity.getLoadingView(activity).setVisibility(View.VISIBLE);
        activity.loadAutoLoanList(ZiDongTouBiaoActivity.getNormalType(activity));
    }
}
