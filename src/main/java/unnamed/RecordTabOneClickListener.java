/*
 * Tab click handler. It hides the no-data hint and image, shows the loading view and the list,
 * then requests records. The views are reset first so that an earlier no-data state is hidden
 * while the new request runs.
 */
package unnamed;

import android.view.View;

import com.daldevan.anxindainew.ui.GoldMoneyMarketRecordActivity;

/** Resets the record list views and reloads the records on click. */
public class RecordTabOneClickListener implements View.OnClickListener {
    final GoldMoneyMarketRecordActivity act;
    public RecordTabOneClickListener(GoldMoneyMarketRecordActivity act) {
        this.act = act;
    }
    @Override
    public void onClick(View view) {
        GoldMoneyMarketRecordActivity.getNoDataHint(act).setVisibility(View.GONE);
        GoldMoneyMarketRecordActivity.getNoNumImage(act).setVisibility(View.GONE);
        GoldMoneyMarketRecordActivity.getLoadingView(act).setVisibility(View.VISIBLE);
        GoldMoneyMarketRecordActivity.getListView(act).setVisibility(View.VISIBLE);
        act.requestRecords();
    }
}
