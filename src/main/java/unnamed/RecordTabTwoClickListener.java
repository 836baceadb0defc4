/*
 * Second tab's click handler. It does the same reset as the first tab's handler, hiding the
 * no-data hint and image and showing the loading view and list, then requests records. Nothing
 * here stores which tab was chosen.
 */
package unnamed;

import android.view.View;

import com.daldevan.anxindainew.ui.GoldMoneyMarketRecordActivity;

/** Resets the record list views and reloads the records on click. */
public class RecordTabTwoClickListener implements View.OnClickListener {
    final GoldMoneyMarketRecordActivity act;
    public RecordTabTwoClickListener(GoldMoneyMarketRecordActivity act) {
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
