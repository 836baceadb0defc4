/*
 * Back button handler for the recharge history screen. It finishes the activity, then applies
 * back_in and back_out as the exit transition.
 */
package unnamed;

import android.view.View;

import com.daldevan.anxindainew.ChongZhiJiLuActivity;
import com.daldevan.anxindainew.R;

public class RechargeHistoryBackListener implements View.OnClickListener {
	final ChongZhiJiLuActivity activity;

	public RechargeHistoryBackListener(final ChongZhiJiLuActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(final View v) {
		this.activity.finish();
		this.activity.overridePendingTransition(R.layout.back_in, R.layout.back_out);
	}
}
