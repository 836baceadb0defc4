package unnamed;

import android.view.View;

import com.daldevan.anxindainew.ZhaiQuanZRZActivity;

public class ZhaiQuanNoDataHintClickListener implements View.OnClickListener {

    final ZhaiQuanZRZActivity activity;

    public ZhaiQuanNoDataHintClickListener(ZhaiQuanZRZActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Retry from the empty state: hides the no-data hint and image, shows loading and the
        // list, then loads with "type_normal".
        ZhaiQuanZRZActivity.getNoDataHint(activity).setVisibility(View.GONE);
        ZhaiQuanZRZActivity.getNoDataImage(activity).setVisibility(View.GONE);
        ZhaiQuanZRZActivity.getLoadingView(activity).setVisibility(View.VISIBLE);
        ZhaiQuanZRZActivity.getListView(activity).setVisibility(View.VISIBLE);
        ZhaiQuanZRZActivity.loadData(activity, "type_normal");
    }
}
