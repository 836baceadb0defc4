/*
 * Retries the older red-bag picker's list when the refresh image is tapped.
 */
package unnamed;

import android.view.View;

import com.daldevan.anxindainew.ui.MyRedBagAboutInvestActivity1;

/**
 * The older red-bag picker's empty or failed list: a tap loads the red bags again.
 */
public class RedBagImageClickListener implements View.OnClickListener {
    final MyRedBagAboutInvestActivity1 activity;

    public RedBagImageClickListener(MyRedBagAboutInvestActivity1 activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The refresh image and message are hidden and the loading view and list are shown before
        // requestRedBagList runs with the activity's normal type.
        MyRedBagAboutInvestActivity1.getRefreshImage(activity).setVisibility(View.GONE);
        MyRedBagAboutInvestActivity1.getMessageView(activity).setVisibility(View.GONE);
        MyRedBagAboutInvestActivity1.getLoadingView(activity).setVisibility(View.VISIBLE);
        MyRedBagAboutInvestActivity1.getListView(activity).setVisibility(View.VISIBLE);
        activity.requestRedBagList(MyRedBagAboutInvestActivity1.getNormalType(activity));
    }
}
