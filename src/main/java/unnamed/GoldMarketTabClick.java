/*
 * Tab click handler for the gold market screen: it hides the empty hint and empty image, shows the
 * loading view and the list, then starts a normal-type load, so the screen is back in its loading
 * state before the new data arrives.
 */
package unnamed;

import android.view.View;

import com.daldevan.anxindainew.ui.GoldMoneyMarketActivity;

public class GoldMarketTabClick implements View.OnClickListener {

	final GoldMoneyMarketActivity activity;

	public GoldMarketTabClick(GoldMoneyMarketActivity activity) {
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
