/*
 * Shows the same bottom toast about the 10000 threshold for interest tickets, but holds
 * InvesDetialDiYaDaiActivity1 directly rather than going through an owning listener.
 */
package unnamed;

import android.view.Gravity;
import android.view.View;

import com.daldevan.anxindainew.InvesDetialDiYaDaiActivity1;

public class InvestThresholdHintClickListener implements
		View.OnClickListener {
	final InvesDetialDiYaDaiActivity1 activity;

	public InvestThresholdHintClickListener(final InvesDetialDiYaDaiActivity1 activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		new ExclamationToast(activity,
				Gravity.BOTTOM, true, "投资10000以上才能使用加息券")
				.showShort();
	}
}
