/*
 * Retry click listener that dismisses any loading indicator, hides the no-data text and reloads
 * the detail of the investment screen, in that order.
 */
package unnamed;

import android.view.View;

import com.daldevan.anxindainew.InvesDetialNewActivity3;

public class ToggleDetailViewListener implements View.OnClickListener {

    final InvesDetialNewActivity3 activity;

    public ToggleDetailViewListener(final InvesDetialNewActivity3 activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        InvesDetialNewActivity3.dismissLoadingOf(activity);
        InvesDetialNewActivity3.getNoDataText(activity).setVisibility(View.GONE);
        InvesDetialNewActivity3.reloadDetail(activity);
    }

}
