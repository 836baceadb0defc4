/*
 * Relays the refresh callback from the custom list view to the return-plan activity.
 */
package unnamed;

import com.daldevan.anxindainew.ReturnPlanActivityNew;
import com.daldevan.anxindainew.listview.ZrcListView;

public class ReturnPlanRefreshListener implements ZrcListView.OnRefreshListener {
    final ReturnPlanActivityNew activity;

    public ReturnPlanRefreshListener(ReturnPlanActivityNew activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        // A refresh gesture here calls loadMore on the activity, not a full reload.
        activity.loadMore();
    }
}
