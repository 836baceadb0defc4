/*
 * Retry handler that shows the loading indicator first and then requests the records again.
 */
package unnamed;

import android.view.View;

import com.daldevan.anxindainew.ui.GoldMoneyMarketRecordActivity;

/** Shows loading and reloads the record list on click. */
public class RecordRefreshClickListener implements View.OnClickListener {
    final GoldMoneyMarketRecordActivity act;
    public RecordRefreshClickListener(GoldMoneyMarketRecordActivity act) {
        this.act = act;
    }
    @Override
    public void onClick(View view) {
        act.showLoading();
        act.requestRecords();
    }
}
