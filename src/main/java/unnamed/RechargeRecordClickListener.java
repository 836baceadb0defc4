/*
 * Click handler that hides the recharge history screen's no-data view and reloads the history with
 * the activity's normal type. It reaches the activity through the owning
 * RechargeHistoryRefreshCallback.
 */
package unnamed;

import android.view.View;

import com.daldevan.anxindainew.ChongZhiJiLuActivity;

class RechargeRecordClickListener implements View.OnClickListener {
    final RechargeHistoryRefreshCallback owner;

    RechargeRecordClickListener(RechargeHistoryRefreshCallback callback) {
        this.owner = callback;
    }

    @Override
    public void onClick(View v) {
        // The view is hidden before the reload starts.
        ChongZhiJiLuActivity.getNoDataView(this.owner.activity).setVisibility(View.GONE);
        ChongZhiJiLuActivity.loadHistoryFor(this.owner.activity, ChongZhiJiLuActivity.getTypeNormal(this.owner.activity));
    }
}
