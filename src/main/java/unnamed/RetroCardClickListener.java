/*
 * Opens GoldMoneyMarketNewDetailActivity with id "170" and request code 1001, so the result
 * returns to the sign-in page's onActivityResult. It also logs a bbsCoinStoreRetroactiveCard
 * event.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.daldevan.anxindainew.BbsSignInNewActivity;
import com.daldevan.anxindainew.ui.GoldMoneyMarketNewDetailActivity;

/**
 * 补签卡点击监听器。
 */
public class RetroCardClickListener implements View.OnClickListener {
	final BbsSignInNewActivity activity;
	
	
	public RetroCardClickListener(BbsSignInNewActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(BbsSignInNewActivity.getContext(activity),GoldMoneyMarketNewDetailActivity.class);
		intent.putExtra("id", "170");
		// RetroCardPromptListener starts the same screen with the same extra and request code, so
		// one result handler for 1001 serves both paths.
		activity.startActivityForResult(intent, 1001);
		EventTracker.onEvent(BbsSignInNewActivity.getContext(activity), "bbsCoinStoreRetroactiveCard");
	}
}
