/*
 * Click handler that resets the RG screen's empty state. It hides the no-data hint and image,
 * shows the loading view and the list, and then calls loadDataFor with "type_normal". The views
 * change before the request, so loading shows while the request runs.
 */
package unnamed;

import android.view.View;

import com.daldevan.anxindainew.ZhaiQuanRGActivity;

public class ZhaiQuanRGShowNormalAltListener implements View.OnClickListener {

    final ZhaiQuanRGActivity activity;

    public ZhaiQuanRGShowNormalAltListener(ZhaiQuanRGActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        ZhaiQuanRGActivity.getNoDataHint(activity).setVisibility(View.GONE);
        ZhaiQuanRGActivity.getNoDataImage(activity).setVisibility(View.GONE);
        ZhaiQuanRGActivity.getLoadingView(activity).setVisibility(View.VISIBLE);
        ZhaiQuanRGActivity.getListView(activity).setVisibility(View.VISIBLE);
        ZhaiQuanRGActivity.loadDataFor(activity, "type_normal");
    }
}
