/*
 * Opens MyIncomeRecordActivity from the sign-in page with the activity's hint and message as the
 * yGold and tGold extras. It then plays the forward transition and logs a coinRecord event.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.daldevan.anxindainew.BbsSignInNewActivity;
import com.daldevan.anxindainew.R;
import com.daldevan.anxindainew.ui.MyIncomeRecordActivity;

/**
 * "收益记录"点击监听。
 */
public class IncomeRecordClickListener implements View.OnClickListener {
	final BbsSignInNewActivity activity;
	
	
	public IncomeRecordClickListener(BbsSignInNewActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(BbsSignInNewActivity.getContext(activity), MyIncomeRecordActivity.class);
		// MonthDataCallback fills hint and message from the fourth and fifth '|' fields of the
		// month response. Before that load they keep the activity's initial values.
		intent.putExtra("yGold", activity.hint);
		intent.putExtra("tGold", activity.message);
		activity.startActivity(intent);
		activity.overridePendingTransition(R.layout.main_in, R.layout.main_out);
		EventTracker.onEvent(BbsSignInNewActivity.getContext(activity), "coinRecord");
	}
}
