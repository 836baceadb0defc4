/*
 * Click handler for a second tab with the same body as GoldMarketTabClick: it resets the views to
 * the loading state and starts the same normal-type load, passing nothing specific to this tab.
 */
package unnamed;

import android.view.View;

import com.daldevan.anxindainew.ui.GoldMoneyMarketActivity;

public class GoldMarketTabClickTwo implements View.OnClickListener {

	final GoldMoneyMarketActivity activity;

	public GoldMarketTabClickTwo(GoldMoneyMarketActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		GoldMoneyMarketActivity.getEmptyHint(activity)
				.setVisibility(View.GONE);
		GoldMoneyMarketActivity.getEmptyImage(activity).setVisibility(
				View.GONE);
		GoldMoneyMarketActivity.getLoadingView(activity).setVisibility(
				View.VISIBLE);
		GoldMoneyMarketActivity.getListView(activity).setVisibility(
				View.VISIBLE);
		GoldMoneyMarketActivity.loadData(activity,
				GoldMoneyMarketActivity.getNormalType(activity));
	}
}
