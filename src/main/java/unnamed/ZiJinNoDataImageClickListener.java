/*
 * Swaps the empty-state views for the loading view and the list, then requests data again.
 */
package unnamed;

import android.view.View;

import com.daldevan.anxindainew.ZiJInZhouZhuanDetailsActivity;

/**
 * Retry from the empty state: hides the no-data hint and image, shows loading and the list, then
 * loads with "type_normal".
 */
public class ZiJinNoDataImageClickListener implements View.OnClickListener {
    final ZiJInZhouZhuanDetailsActivity activity;

    public ZiJinNoDataImageClickListener(ZiJInZhouZhuanDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        ZiJInZhouZhuanDetailsActivity.getNoDataHint(activity).setVisibility(View.GONE);
        ZiJInZhouZhuanDetailsActivity.getNoDataImage(activity).setVisibility(View.GONE);
        // The views change before loadData is called, so the loading view is visible while the
        // request runs.
        ZiJInZhouZhuanDetailsActivity.getLoadingView(activity).setVisibility(View.VISIBLE);
        ZiJInZhouZhuanDetailsActivity.getListView(activity).setVisibility(View.VISIBLE);
        // The "type_normal" type requests the data the same way as a first load.
        ZiJInZhouZhuanDetailsActivity.loadData(activity, "type_normal");
    }
}
