/*
 * Puts the red-bag screen back into a loading state on a tap. It hides the no-data hint and image
 * and shows the loading view and the list, then requests the red bags with the normal type.
 */
package unnamed;

import android.view.View;

import com.daldevan.anxindainew.ui.MyRedBagAboutInvestActivity;

/**
 * 隐藏无数据提示并重新请求红包列表的点击监听器
 */
public class RedBagSecondTabClickListener implements View.OnClickListener {

    private final MyRedBagAboutInvestActivity activity;

    public RedBagSecondTabClickListener(MyRedBagAboutInvestActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        MyRedBagAboutInvestActivity.getNoDataHint(activity).setVisibility(View.GONE);
        MyRedBagAboutInvestActivity.getNoNumImage(activity).setVisibility(View.GONE);
        MyRedBagAboutInvestActivity.getLoadingView(activity).setVisibility(View.VISIBLE);
        MyRedBagAboutInvestActivity.getListView(activity).setVisibility(View.VISIBLE);
        // The views are switched before the request, so the loading state is visible as soon as
        // the request starts.
        activity.requestRedBags(MyRedBagAboutInvestActivity.getNormalType(activity));
    }
}
