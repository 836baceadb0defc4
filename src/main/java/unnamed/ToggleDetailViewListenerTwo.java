/*
 * Retry click listener for the second detail screen: it dismisses the loading indicator, hides the
 * no-data view and then reloads the detail, in that order.
 */
package unnamed;

import android.view.View;

import com.daldevan.anxindainew.InvesDetialNewActivity4;

public class ToggleDetailViewListenerTwo implements View.OnClickListener {

    final InvesDetialNewActivity4 activity;

    public ToggleDetailViewListenerTwo(final InvesDetialNewActivity4 activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        InvesDetialNewActivity4.dismissLoadingFor(activity);
        InvesDetialNewActivity4.getNoDataView(activity).setVisibility(
                View.GONE);
        InvesDetialNewActivity4.reloadDetail(activity);
    }

}
