/*
 * Click handler that leaves the empty state and reloads. It hides the no-data hint and image,
 * shows the loading view and the list, then calls loadDataFor with "type_normal". The views are
 * switched before the load call, so the loading view is already visible while the data is
 * requested.
 */
package unnamed;

import android.view.View;

import com.daldevan.anxindainew.ZhaiQuanKZRActivity;

public class ZhaiQuanKZRShowNormalAltListener implements View.OnClickListener {

    final ZhaiQuanKZRActivity activity;

    public ZhaiQuanKZRShowNormalAltListener(ZhaiQuanKZRActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        ZhaiQuanKZRActivity.getNoDataHint(activity).setVisibility(View.GONE);
        ZhaiQuanKZRActivity.getNoDataImage(activity).setVisibility(View.GONE);
        ZhaiQuanKZRActivity.getLoadingView(activity).setVisibility(View.VISIBLE);
        ZhaiQuanKZRActivity.getListView(activity).setVisibility(View.VISIBLE);
        ZhaiQuanKZRActivity.loadDataFor(activity, "type_normal");
    }
}
