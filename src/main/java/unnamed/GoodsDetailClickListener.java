/*
 * One instance is created per bound half. The id is fixed at construction, so a recycled row needs
 * a new listener to open its new good.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.daldevan.anxindainew.R;
import com.daldevan.anxindainew.ui.GoldMoneyMarketNewDetailActivity;

/**
 * A good in the gold shop lists (GoldMarketRecommendAdapter, GoldMarketDoubleAdapter) was tapped:
 * opens its detail screen with the good's id.
 */
public class GoodsDetailClickListener implements View.OnClickListener {
	final Activity activity;
	private final String id;

	public GoodsDetailClickListener(Activity activity, String id) {
		this.activity = activity;
		this.id = id;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity, GoldMoneyMarketNewDetailActivity.class);
		intent.putExtra("id", id);
		activity.startActivity(intent);
		// This must come right after startActivity to change the animation of that switch.
		activity.overridePendingTransition(R.layout.main_in, R.layout.main_out);
	}
}
