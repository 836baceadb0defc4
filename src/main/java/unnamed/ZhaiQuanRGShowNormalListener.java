/*
 * On click, clears the empty state by hiding the no-data hint and image and showing the loading
 * view and list. It then asks loadDataFor for "type_normal" data. Visibility is set before the
 * load call, so the loading view is already up during the request.
 */
package unnamed;

import android.view.View;

import com.daldevan.anxindainew.ZhaiQuanRGActivity;

public class ZhaiQuanRGShowNormalListener implements View.OnClickListener {

    final ZhaiQuanRGActivity activity;

    public ZhaiQuanRGShowNormalListener(ZhaiQuanRGActivity activity) {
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
