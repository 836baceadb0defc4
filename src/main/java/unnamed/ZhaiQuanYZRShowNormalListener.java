/*
 * Resets the YZR empty state on click. The no-data hint and image become gone, and the loading
 * view and list become visible. loadDataFor is then called with "type_normal", so the loading view
 * is already showing during the request.
 */
package unnamed;

import android.view.View;

import com.daldevan.anxindainew.ZhaiQuanYZRActivity;

public class ZhaiQuanYZRShowNormalListener implements View.OnClickListener {

    final ZhaiQuanYZRActivity activity;

    public ZhaiQuanYZRShowNormalListener(ZhaiQuanYZRActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        ZhaiQuanYZRActivity.getNoDataHint(activity).setVisibility(View.GONE);
        ZhaiQuanYZRActivity.getNoDataImage(activity).setVisibility(View.GONE);
        ZhaiQuanYZRActivity.getLoadingView(activity).setVisibility(View.VISIBLE);
        ZhaiQuanYZRActivity.getListView(activity).setVisibility(View.VISIBLE);
        ZhaiQuanYZRActivity.loadDataFor(activity, "type_normal");
    }
}
