/*
 * Leaves the empty state: the no-data hint and image are hidden, and the loading view and list are
 * shown. Then data of type "type_normal" is requested through loadDataFor. The order matters: the
 * visibility changes come first so the loading view appears before the request starts. Its steps
 * match the Alt listener.
 */
package unnamed;

import android.view.View;

import com.daldevan.anxindainew.ZhaiQuanKZRActivity;

public class ZhaiQuanKZRShowNormalListener implements View.OnClickListener {

    final ZhaiQuanKZRActivity activity;

    public ZhaiQuanKZRShowNormalListener(ZhaiQuanKZRActivity activity) {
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
