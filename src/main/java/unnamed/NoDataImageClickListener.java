/*
 * Resets the income screen's views to loading and calls ShouYiLeiJiActivity.refreshData when the
 * no-data image is tapped.
 */
package unnamed;

import android.view.View;

import com.daldevan.anxindainew.ui.ShouYiLeiJiActivity;

/**
 * Retry after a failed load: hides the no-data views, shows loading and asks again.
 */
public class NoDataImageClickListener implements View.OnClickListener {
    final ShouYiLeiJiActivity activity;

    public NoDataImageClickListener(ShouYiLeiJiActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The views are reset before refreshData, so the loading view is already showing while the
        // request runs.
        ShouYiLeiJiActivity.getNoDataText(activity).setVisibility(View.GONE);
        ShouYiLeiJiActivity.getNoDataImage(activity).setVisibility(View.GONE);
        ShouYiLeiJiActivity.getLoadingView(activity).setVisibility(View.VISIBLE);
        ShouYiLeiJiActivity.refreshData(activity);
    }
}
