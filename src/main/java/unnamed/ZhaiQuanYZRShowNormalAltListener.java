/*
 * Click handler for the YZR screen's empty state. It hides the no-data hint and image, shows the
 * loading view and the list, then calls loadDataFor with "type_normal". Switching visibility first
 * means the loading view shows while the data is requested.
 */
package unnamed;

import android.view.View;

import com.daldevan.anxindainew.ZhaiQuanYZRActivity;

public class ZhaiQuanYZRShowNormalAltListener implements View.OnClickListener {

    final ZhaiQuanYZRActivity activity;

    public ZhaiQuanYZRShowNormalAltListener(ZhaiQuanYZRActivity activity) {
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
