/*
 * On a failed record request, puts GoldMoneyMarketRecordActivity into its no-network state. It
 * hides the loading view and the list, dismisses the loading dialog, and shows the no-data hint
 * with the not_net_hint string.
 */
package unnamed;

import android.view.View;

import com.daldevan.anxindainew.R;
import com.daldevan.anxindainew.ui.GoldMoneyMarketRecordActivity;

public class GoldMoneyMarketRecordErrorCallback implements ApiRequest.FailureCallback {

	final GoldMoneyMarketRecordActivity activity;
	
	public GoldMoneyMarketRecordErrorCallback (GoldMoneyMarketRecordActivity goldMoneyMarketRecordActivity) {
		this.activity = goldMoneyMarketRecordActivity;
	}
	
	@Override
	public void onFailure() {
		GoldMoneyMarketRecordActivity.getLoadingView(this.activity).setVisibility(View.GONE);
		GoldMoneyMarketRecordActivity.getListView(this.activity).setVisibility(View.GONE);
		this.activity.dismissLoading();
		// The title row is hidden only when it is VISIBLE, so a title that is already INVISIBLE or
		// GONE keeps its state.
		if (GoldMoneyMarketRecordActivity.getTitleLayout(this.activity).getVisibility() == View.VISIBLE) {
			GoldMoneyMarketRecordActivity.getTitleLayout(this.activity).setVisibility(View.GONE);
		}
		GoldMoneyMarketRecordActivity.getNoDataHint(this.activity).setVisibility(View.VISIBLE);
		GoldMoneyMarketRecordActivity.getNoDataHint(this.activity).setText(this.activity.getResources().getString(R.string.not_net_hint));
	}

}
