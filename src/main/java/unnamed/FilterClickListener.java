/*
 * Click handler for the filter button on the kind screen.
 */
package unnamed;

import android.view.Gravity;
import android.view.View;

import com.daldevan.anxindainew.ui.GoldMoneyMarketNew_KindActivity;

/**
 * "筛选" opens the filter drawer on the right.
 */
public class FilterClickListener implements View.OnClickListener {
	final GoldMoneyMarketNew_KindActivity activity;

	public FilterClickListener(GoldMoneyMarketNew_KindActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// DrawerLayout throws IllegalArgumentException if the layout has no drawer with right
		// gravity.
		GoldMoneyMarketNew_KindActivity.getDrawerLayout(activity).openDrawer(Gravity.RIGHT);
	}
}
